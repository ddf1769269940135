/*
 * Serializable holder of one nullable Long, which UsuarioController keeps in the session and
 * OrdemServicoController reads.
 */
package br.com.ralronex.bean;

import java.io.Serializable;

public class Exercicio implements Serializable {
	private Long exercicio;

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}
	
	
}
