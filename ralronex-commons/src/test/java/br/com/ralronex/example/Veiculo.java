/*
 * An entity with a Long id plus placa, ano and aquisicao. The no-argument constructor lets
 * Hibernate build instances, and the other constructor fills the three fields.
 */
package br.com.ralronex.example;

import br.com.ralronex.commons.model.Entity;

import java.util.Date;

/** A caller's entity: a vehicle of the fleet. */
public class Veiculo extends Entity<Long> {

	private String placa;
	private int ano;
	private Date aquisicao;

	public Veiculo() {
	}

	public Veiculo(String placa, int ano, Date aquisicao) {
		this.placa = placa;
		this.ano = ano;
		this.aquisicao = aquisicao;
	}

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public Date getAquisicao() {
		return aquisicao;
	}

	public void setAquisicao(Date aquisicao) {
		this.aquisicao = aquisicao;
	}

	/**
	 * Leaves out aquisicao, so for id 5 toString ends with [id=5,placa=B,ano=2020].
	 */
	@Override
	protected String[] toStringFields() {
		return new String[] { "id", "placa", "ano" };
	}
}
