/*
 * A serializable data holder: a long entidade and the texts nome, cidade and uf, each with a
 * getter and a setter and no other logic. The long reads 0 until set.
 */
package br.com.ralronex.bean;

import java.io.Serializable;

public class Entidade implements Serializable {

	private long entidade;
	private String nome;
	private String cidade;
	private String uf;

	public long getEntidade() {
		return entidade;
	}

	public void setEntidade(long entidade) {
		this.entidade = entidade;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

}
