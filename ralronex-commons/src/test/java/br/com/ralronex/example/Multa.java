/*
 * An entity with a Long id and a single double field, valor.
 */
package br.com.ralronex.example;

import br.com.ralronex.commons.model.Entity;

public class Multa extends Entity<Long> {

	private double valor;

	public double getValor() {
		return valor;
	}

	public void setValor(double valor) {
		this.valor = valor;
	}
}
