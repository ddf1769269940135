/*
 * Reads the entity row whose code appears as some entity's entidadeprincipal and returns it as an
 * Entidade bean, using one statement and releasing the connection in all cases.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.bean.Entidade;
import br.com.ralronex.dao.EntidadeDao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

public class EntidadeDaoImpl extends SimpleJdbcDaoSupport implements EntidadeDao {

	public Entidade getEntidade() {
		
		Entidade entidade = null;
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer select = new StringBuffer();
			
			select.append(" select entidade, nome, cidade, uf ");
			select.append(" from entidade where entidade in (select distinct entidadeprincipal from entidade) ");
			select.append(" order by entidade desc ");
			
			conn = this.getConnection();
			stmt = conn.prepareCall(select.toString());			
			ResultSet rs = stmt.executeQuery();

			// Each row overwrites the previous bean, so with the descending order the lowest
			// qualifying code wins: codes 7 and 2 return 2.
			while (rs.next()) {
				
				entidade = new Entidade();
				
				entidade.setEntidade(rs.getLong("entidade"));
				entidade.setNome(rs.getString("nome"));				
				entidade.setCidade(rs.getString("cidade"));				
				entidade.setUf(rs.getString("uf"));			
						
			}
			
			return(entidade);
			
		} catch (Exception e) {
			
			// With no rows, or a failure before the first row, the result is null, and callers
			// that dereference it must handle that.
			e.printStackTrace();
			return(entidade);
			
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

	}

}
