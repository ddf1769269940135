/*
 * A serializable data holder with the texts usuario, nome and senha, the long fornecedor and the
 * text nomefornecedor. Each has a getter and a setter, and the long reads 0 until set.
 */
package br.com.ralronex.bean;

import java.io.Serializable;

public class Usuario implements Serializable {

	private String usuario;
	private String nome;
	/**
	 * Holds whatever text is set; the bean neither encrypts nor checks it.
	 */
	private String senha;
	private long fornecedor;
	private String nomefornecedor;

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public long getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(long fornecedor) {
		this.fornecedor = fornecedor;
	}

	public String getNomefornecedor() {
		return nomefornecedor;
	}

	public void setNomefornecedor(String nomefornecedor) {
		this.nomefornecedor = nomefornecedor;
	}

}
