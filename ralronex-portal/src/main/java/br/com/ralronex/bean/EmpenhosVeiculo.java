/*
 * Serializable bean carrying two long values and two double amounts through plain getters and
 * setters, with no checks.
 */
package br.com.ralronex.bean;

import java.io.Serializable;

public class EmpenhosVeiculo implements Serializable{
	
	private long empenho;
	private long anoempenho;
	/**
	 * These are primitive fields that default to 0 and 0.0, so an unset amount cannot be told
	 * apart from a zero one.
	 */
	private double valor;
	private double valor_empenho;
	
	public long getEmpenho() {
		return empenho;
	}
	public void setEmpenho(long empenho) {
		this.empenho = empenho;
	}
	public long getAnoempenho() {
		return anoempenho;
	}
	public void setAnoempenho(long anoempenho) {
		this.anoempenho = anoempenho;
	}
	public double getValor() {
		return valor;
	}
	public void setValor(double valor) {
		this.valor = valor;
	}
	public double getValor_empenho() {
		return valor_empenho;
	}
	public void setValor_empenho(double valor_empenho) {
		this.valor_empenho = valor_empenho;
	}
	
	
	
}
