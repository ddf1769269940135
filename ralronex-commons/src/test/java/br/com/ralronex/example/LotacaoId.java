/*
 * The composite id of Lotacao, made of entidade plus seq. Seq alone decides isNew and is the part
 * an id generator fills.
 */
package br.com.ralronex.example;

import br.com.ralronex.commons.model.id.CompositeId;

public class LotacaoId extends CompositeId {

	private Integer entidade;
	private Long seq;

	@Override
	protected String[] hashCodeFields() {
		return new String[] { "entidade", "seq" };
	}

	@Override
	public boolean isNew() {
		return seq == null;
	}

	public Integer getEntidade() {
		return entidade;
	}

	public void setEntidade(Integer entidade) {
		this.entidade = entidade;
	}

	@Override
	public Long getSeq() {
		return seq;
	}

	public void setSeq(Long seq) {
		this.seq = seq;
	}

	@Override
	public void setSeq(Object seq) {
		setSeq((Long) seq);
	}
}
