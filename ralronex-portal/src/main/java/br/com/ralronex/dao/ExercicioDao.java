/*
 * Declares a lookup of one Exercicio by number and a listing of all of them.
 */
package br.com.ralronex.dao;

import br.com.ralronex.bean.Exercicio;

import java.util.ArrayList;

public interface ExercicioDao {

	public Exercicio getExercicio(Long vExercicio);
	public ArrayList<Exercicio> getExercicios();

}
