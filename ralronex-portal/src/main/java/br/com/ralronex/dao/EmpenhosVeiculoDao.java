/*
 * Declares a lookup returning EmpenhosVeiculo beans for one vOrdem and vExercicio pair.
 */
package br.com.ralronex.dao;

import br.com.ralronex.bean.EmpenhosVeiculo;

import java.util.ArrayList;

public interface EmpenhosVeiculoDao {

	public ArrayList<EmpenhosVeiculo> getEmpenhosVeiculo(Long vOrdem,Long vExercicio);

}
