package br.com.ralronex.example;

import br.com.ralronex.commons.model.Entity;

/** A caller's entity with a composite id. */
public class Lotacao extends Entity<LotacaoId> {

	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
