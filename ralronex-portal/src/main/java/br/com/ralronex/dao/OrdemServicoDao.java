package br.com.ralronex.dao;

import br.com.ralronex.bean.OrdemServico;

import java.util.ArrayList;

public interface OrdemServicoDao {
	
	public OrdemServico getOrdemServico(long vOrdem,long vExercicio);
	public ArrayList<OrdemServico> getOrdemServico(Long vExercicio,int vSituacao,Long vOrdem);
	public boolean alteraOrdemServico(Long vOrdem,String vDescricao,Double vValor,String vPneu,Long vExercicio,String vLogin);
	public boolean finalizaOrdem(Long vOrdem,Long vExercicio);

}
