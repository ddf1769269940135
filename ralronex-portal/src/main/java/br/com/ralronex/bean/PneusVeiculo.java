/*
 * A serializable data holder of four texts, posicao, descricao, identificacao and marca, with a
 * getter and a setter each and no logic. Unset fields stay null.
 */
package br.com.ralronex.bean;

import java.io.Serializable;

public class PneusVeiculo implements Serializable {

	private String posicao;
	private String descricao;
	private String identificacao;
	private String marca;

	public String getPosicao() {
		return posicao;
	}

	public void setPosicao(String posicao) {
		this.posicao = posicao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

}
