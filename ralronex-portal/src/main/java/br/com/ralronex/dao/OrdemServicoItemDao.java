/*
 * Declares reading OrdemServicoItem beans either singly by vOrdem, vItem and vExercicio or as a
 * list per vOrdem and vExercicio, plus insert and delete methods that report success as a boolean.
 */
package br.com.ralronex.dao;

import br.com.ralronex.bean.OrdemServicoItem;

import java.util.ArrayList;

public interface OrdemServicoItemDao {
	
	public OrdemServicoItem getOrdemServicoItem(long vOrdem,String vItem,long vExercicio);
	public ArrayList<OrdemServicoItem> getOrdemServicoItem(long vOrdem,long vExercicio);
	public boolean InsereOrdemServicoItem(Long vOrdem,String vItemaux,String vItem,Double vQuantidade,Double vValorsemdesconto,String vDescricaoitem,long vExercicio);
	public boolean excluiOrdemServicoItem(Long vOrdem,String vItem,long vExercicio);

}
