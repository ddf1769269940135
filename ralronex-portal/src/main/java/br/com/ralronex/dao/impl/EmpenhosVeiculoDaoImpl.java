/*
 * Lists the empenho rows linked to one order's items for the current entity. It first takes the
 * entity code from the EntidadeDaoImpl bean, then joins fr_itensordemservico to empenho on entity,
 * year and number, summing item totals per empenho. One bean is built per result row, and any
 * failure yields whatever list was built so far.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.bean.EmpenhosVeiculo;
import br.com.ralronex.bean.Entidade;
import br.com.ralronex.dao.EmpenhosVeiculoDao;
import br.com.ralronex.util.Util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

public class EmpenhosVeiculoDaoImpl extends SimpleJdbcDaoSupport implements EmpenhosVeiculoDao {
	

	public ArrayList<EmpenhosVeiculo> getEmpenhosVeiculo(Long vOrdem,Long vExercicio) {
		
		ArrayList<EmpenhosVeiculo> arrEmpenhosVeiculo = new ArrayList<EmpenhosVeiculo>(); 
		
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl) Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer select = new StringBuffer();
			
			select.append(" select a.anoempenho, a.empenho, ");
			// The net empenho value treats nulls as zero: valor 1000, valoranulacoes 200 and
			// valorestanulacoes 50 give 1000 - 200 + 50 = 850.
			select.append("        (coalesce(b.valor,0) - coalesce(b.valoranulacoes,0) + coalesce(b.valorestanulacoes,0)) as valor_empenho, ");
			select.append("        sum(a.valortotal) as valor ");
			select.append(" from fr_itensordemservico a ");
			select.append(" inner join empenho b ");
			select.append("   on  a.entidade = b.entidade ");
			select.append("   and a.anoempenho = b.exercicio ");
			select.append("   and a.empenho = b.empenho ");
			// A null entity from getEntidade makes this line throw inside the try, so the catch
			// returns the still empty list.
			select.append(" where a.entidade = " + Long.toString(entidade.getEntidade()) );
			select.append("   and a.exercicio = " + Long.toString(vExercicio));
			select.append("   and a.numero = " + Long.toString(vOrdem));
			// These checks and the inner join together drop item rows that lack an empenho or have
			// no matching empenho row.
			select.append("   and a.empenho is not null ");
			select.append("   and a.anoempenho is not null ");
			// The net-value expression is grouped on so it can appear beside sum(valortotal) in
			// the select.
			select.append(" group by a.anoempenho, a.empenho, (coalesce(b.valor,0) - coalesce(b.valoranulacoes,0) + coalesce(b.valorestanulacoes,0)) ");
			select.append(" order by a.anoempenho, a.empenho ");
			
			conn = this.getConnection();
			stmt = conn.prepareCall(select.toString());			
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				
				EmpenhosVeiculo empenhosVeiculo = new EmpenhosVeiculo();
				
				empenhosVeiculo.setEmpenho(rs.getLong("empenho"));
				empenhosVeiculo.setAnoempenho(rs.getLong("anoempenho"));
				empenhosVeiculo.setValor(rs.getDouble("valor"));
				empenhosVeiculo.setValor_empenho(rs.getDouble("valor_empenho"));
				arrEmpenhosVeiculo.add(empenhosVeiculo);
				
			}
			
			return(arrEmpenhosVeiculo);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return(arrEmpenhosVeiculo);
			
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

	}

}
