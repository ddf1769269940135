/*
 * Declares reading OrdemServico beans either singly by vOrdem and vExercicio or as a list by
 * vFornecedor, vMesFiltro and vExercicio, plus two updates that report success as a boolean.
 */
package br.com.ralronex.dao;

import br.com.ralronex.bean.OrdemServico;

import java.util.ArrayList;

public interface OrdemServicoDao {
	
	public OrdemServico getOrdemServico(long vOrdem,long vExercicio);
	public ArrayList<OrdemServico> getOrdemServico(Long vFornecedor,int vMesFiltro,Long vExercicio);
	public boolean alteraOrdemServico(Long vOrdem,String vJustificativa,Double vMedicao,String vDataentrega,Long vExercicio,String vNotafiscal);
	public boolean finalizaOrdem(Long vOrdem,Long vExercicio);

}
