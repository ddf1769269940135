/*
 * A serializable data holder for one item line. It has the long numero, the texts item, descricao
 * and itemaux, and the doubles quantidade, valor, valortotal and valorsemdesconto.
 */
package br.com.ralronex.bean;

import java.io.Serializable;

public class OrdemServicoItem implements Serializable {

	private long numero;
	private String item;
	private String descricao;
	private double quantidade;
	private double valor;
	/**
	 * Each value is kept exactly as set. Nothing here derives valortotal from quantidade and valor
	 * or checks the values against each other, so whoever fills the bean must keep them in step.
	 */
	private double valortotal;
	private double valorsemdesconto;
	private String itemaux;

	public long getNumero() {
		return numero;
	}

	public void setNumero(long numero) {
		this.numero = numero;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(double quantidade) {
		this.quantidade = quantidade;
	}

	public double getValor() {
		return valor;
	}

	public void setValor(double valor) {
		this.valor = valor;
	}

	public double getValortotal() {
		return valortotal;
	}

	public void setValortotal(double valortotal) {
		this.valortotal = valortotal;
	}

	public double getValorsemdesconto() {
		return valorsemdesconto;
	}

	public void setValorsemdesconto(double valorsemdesconto) {
		this.valorsemdesconto = valorsemdesconto;
	}

	public String getItemaux() {
		return itemaux;
	}

	public void setItemaux(String itemaux) {
		this.itemaux = itemaux;
	}

}
