/*
 * Supplies Exercicio beans, either one built directly from a given number or the distinct
 * exercicio values stored for the current entity, newest first. The entity code comes from the
 * EntidadeDaoImpl bean, whose lookup runs on its own connection before this one is taken.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.bean.Entidade;
import br.com.ralronex.bean.Exercicio;
import br.com.ralronex.dao.ExercicioDao;
import br.com.ralronex.util.Util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

public class ExercicioDaoImpl extends SimpleJdbcDaoSupport implements ExercicioDao {

	/**
	 * No database access here; the bean only carries vExercicio, even when it is null.
	 */
	public Exercicio getExercicio(Long vExercicio) {
		
		Exercicio exercicio = new Exercicio();
		
		exercicio.setExercicio(vExercicio);
		
		return(exercicio);
		
	}
	
	public ArrayList<Exercicio> getExercicios() {
		
		ArrayList<Exercicio> arrExercicio = new ArrayList<Exercicio>(); 
		
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl) Util.getBean("EntidadeDaoImpl");		
		Entidade entidade = entidadeDao.getEntidade();
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer select = new StringBuffer();
			
			select.append(" select distinct exercicio from fr_exercicio ");
			// If getEntidade returned null, this call throws inside the try and the method returns
			// the empty list.
			select.append(" where entidade = " + Long.toString(entidade.getEntidade()) );
			select.append(" order by exercicio desc ");
			
			conn = this.getConnection();
			stmt = conn.prepareCall(select.toString());			
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				Exercicio exercicio = new Exercicio();
				
				exercicio.setExercicio(rs.getLong("exercicio"));
				
				arrExercicio.add(exercicio);
			}
			
			return(arrExercicio);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return(arrExercicio);
			
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

	}

}
