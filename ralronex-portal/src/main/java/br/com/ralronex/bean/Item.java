/*
 * A serializable data holder of three texts, item, descricao and itemaux, each with a getter and a
 * setter and nothing else. All three start null.
 */
package br.com.ralronex.bean;

import java.io.Serializable;

public class Item implements Serializable {

	private String item;
	private String descricao;
	private String itemaux;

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

	public String getItemaux() {
		return itemaux;
	}

	public void setItemaux(String itemaux) {
		this.itemaux = itemaux;
	}

}
