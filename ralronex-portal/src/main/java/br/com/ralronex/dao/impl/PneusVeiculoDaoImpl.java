/*
 * Lists the tyres mounted on the vehicle of one service order. fr_pneu is linked to the order
 * through entity and veiculoatual, and brand and position descriptions are added, with the entity
 * taken from EntidadeDaoImpl on each call.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.bean.Entidade;
import br.com.ralronex.bean.PneusVeiculo;
import br.com.ralronex.dao.PneusVeiculoDao;
import br.com.ralronex.util.Util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

public class PneusVeiculoDaoImpl extends SimpleJdbcDaoSupport implements PneusVeiculoDao {

	/**
	 * Returns one PneusVeiculo per tyre, sorted by position. The list is empty when the order
	 * doesn't exist or anything throws, including a null vOrdem or vExercicio unboxed inside the
	 * try.
	 */
	@Override
	public ArrayList<PneusVeiculo> getPneusVeiculo(Long vOrdem, Long vExercicio) {
		
		ArrayList<PneusVeiculo> arrPneusVeiculo = new ArrayList<PneusVeiculo>();
		
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl) Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			
			StringBuffer select = new StringBuffer();
			
			select.append(" select pp.posicaopneu posicao, pp.descricao, fp.identificacao, fm.descricao marca "); 
			select.append(" from fr_pneu fp ");
			select.append(" inner join fr_ordemservico os ");
			select.append(" on  os.entidade = fp.entidade ");
			select.append(" and os.veiculo = fp.veiculoatual ");
			// Left joins keep tyres that have no brand or position; marca, posicao and descricao
			// then come back null.
			select.append(" left join fr_marcapneu fm on fm.marcapneu = fp.marcapneu ");
			select.append(" left join fr_posicaopneu pp on pp.posicaopneu = fp.posicaopneu ");
			select.append(" where os.entidade = " + Long.toString(entidade.getEntidade()));
			select.append("   and os.exercicio = " + Long.toString(vExercicio.longValue()));
			select.append("   and os.numero = " + Long.toString(vOrdem.longValue()));
			select.append("   and fp.situacaopneu <> 'B' "); //desconsidera os pneus com situacao 'B'
			select.append(" order by fp.posicaopneu ");

			conn = getConnection();
			
			stmt = conn.prepareCall(select.toString());
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				PneusVeiculo pneusVeiculo = new PneusVeiculo();
						
				pneusVeiculo.setPosicao(rs.getString("posicao"));
				pneusVeiculo.setDescricao(rs.getString("descricao"));
				pneusVeiculo.setIdentificacao(rs.getString("identificacao"));
				pneusVeiculo.setMarca(rs.getString("marca"));
				arrPneusVeiculo.add(pneusVeiculo);
			}


		} catch (Exception e) {
				e.printStackTrace();
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

		return arrPneusVeiculo;
	}

}
