/*
 * Declares a lookup returning PneusVeiculo beans for one vOrdem and vExercicio pair.
 */
package br.com.ralronex.dao;

import br.com.ralronex.bean.PneusVeiculo;

import java.util.ArrayList;

public interface PneusVeiculoDao {

	public ArrayList<PneusVeiculo> getPneusVeiculo(Long vOrdem,Long vExercicio);

}
