package br.com.ralronex.dao;

import br.com.ralronex.bean.OrdemServicoItem;

import java.util.ArrayList;

public interface OrdemServicoItemDao {
	
	public OrdemServicoItem getOrdemServicoItem(long vOrdem,String vItem,long vSequencia);
	public ArrayList<OrdemServicoItem> getOrdemServicoItem(long vOrdem,long vExercicio);
	public boolean InsereOrdemServicoItem(Long vOrdem,String vItem,String vNome,Double vQuantidade,Double vPrecoMedio,String vLote,long vExercicio);
	public boolean excluiOrdemServicoItem(Long vOrdem,String vItem,long vSequencia);

}
