/*
 * Declares item lookups by code, by itemaux and by filter, plus an item insertion that returns a
 * String.
 */
package br.com.ralronex.dao;

import br.com.ralronex.bean.Item;

import java.util.ArrayList;

public interface ItemDao {

	public Item getItem(String codigo);
	public String getDescricaoItem(String itemaux);
	public ArrayList<Item> getItens(String vFiltro);
	public String insereItem(String descricao,String itemaux);

}
