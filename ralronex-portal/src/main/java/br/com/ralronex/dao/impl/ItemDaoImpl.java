/*
 * Reads and creates est_item records. Lookups by item code or by codigonacional keep only the last
 * matching row, and the codigonacional lookups see only rows with frotas = 'S'. insereItem checks
 * whether the codigonacional exists, derives the next numeric item code and inserts a row, using a
 * fresh connection for each of the three steps and committing the insert explicitly. Errors are
 * printed and turned into null, empty-string or partial-list results.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.bean.Item;
import br.com.ralronex.dao.ItemDao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

public class ItemDaoImpl extends SimpleJdbcDaoSupport implements ItemDao {

	/**
	 * Returns null when no est_item row has this item code; if several rows match, the last one
	 * read is kept.
	 */
	public Item getItem(String codigo) {
		
		Item item = null;
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer select = new StringBuffer();
			
			select.append(" select item, descricao, codigonacional ");
			select.append(" from est_item ");
			select.append(" where item = ? ");
			
			conn = this.getConnection();
			stmt = conn.prepareCall(select.toString());			
			stmt.setString(1,codigo);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				
				item = new Item();
				
				item.setItem(rs.getString("item"));				
				item.setDescricao(rs.getString("descricao"));			
				// The bean stores codigonacional as its itemaux.
				item.setItemaux(rs.getString("codigonacional"));
						
			}
			
			return(item);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return(item);
			
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

	}

	/**
	 * Returns "" when no frotas item has this codigonacional, and the last description read when
	 * several do.
	 */
	public String getDescricaoItem(String itemaux) {
		
		String descricao = "";
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer select = new StringBuffer();
			
			select.append(" select item, descricao ");
			select.append(" from est_item ");
			select.append(" where codigonacional = ? ");
			select.append("   and frotas = 'S' ");
			
			conn = this.getConnection();
			stmt = conn.prepareCall(select.toString());			
			stmt.setString(1,itemaux);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				
				descricao = rs.getString("descricao");
						
			}
			
			return(descricao);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return(descricao);
			
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

	}

	/**
	 * Runs the same query as getDescricaoItem but returns the item code, or "" if none matches;
	 * ItemDao does not declare it, so callers need the concrete class.
	 */
	public String getCodigoItem(String itemaux) {
		
		String item = "";
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer select = new StringBuffer();
			
			select.append(" select item ");
			select.append(" from est_item ");
			select.append(" where codigonacional = ? ");
			select.append("   and frotas = 'S' ");
			
			conn = this.getConnection();
			stmt = conn.prepareCall(select.toString());			
			stmt.setString(1,itemaux);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				
				item = rs.getString("item");
						
			}
			
			return(item);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return(item);
			
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

	}
	
	public ArrayList<Item> getItens(String vFiltro) {
		
		ArrayList<Item> arrItem = new ArrayList<Item>(); 
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			
			// A null or empty filter returns an empty list without touching the database, so no
			// unfiltered listing is ever run.
			if ((vFiltro == null) || (vFiltro.equals(""))) {
				return(arrItem);
			}

			StringBuffer select = new StringBuffer();
			
			select.append(" select item, descricao, codigonacional ");
			select.append(" from est_item ");
			select.append(" where frotas = 'S' ");
			// The fragment follows these conditions and precedes order by, so it must begin with a
			// connector such as and.
			select.append("   and codigonacional is not null ");
			// vFiltro is an SQL fragment appended as-is to the where clause
			select.append(vFiltro);
			select.append(" order by descricao ");
			
			conn = this.getConnection();
			stmt = conn.prepareCall(select.toString());
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				
				Item item = new Item();
				
				item.setItem(rs.getString("item"));				
				item.setDescricao(rs.getString("descricao"));			
				item.setItemaux(rs.getString("codigonacional"));
						
				arrItem.add(item);
						
			}
			
			return(arrItem);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return(arrItem);
			
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

	}

	public String insereItem(String descricao,String itemaux) {
		
		String retorno = "";
		int codigo = 0;
		boolean bExisteItemaux = false;
		
		Connection conn1 = null, conn2 = null, conn3 = null;
		CallableStatement stmt1 = null, stmt2 = null, stmt3 = null;
		try {
			
			StringBuffer select1 = new StringBuffer();
			// This existence check ignores frotas, so a codigonacional on any est_item row blocks
			// the insert.
			select1.append(" select item from est_item where codigonacional = ?");
		
			conn1 = this.getConnection();
			stmt1 = conn1.prepareCall(select1.toString());
			stmt1.setString(1,itemaux);
			ResultSet rs1 = stmt1.executeQuery();

			while (rs1.next()) {
				bExisteItemaux = true;
			}
			
			// Each step closes its statement and connection as soon as it finishes, so the three
			// steps never hold more than one connection at a time.
			stmt1.close();
			conn1.close();

			// an existing codigonacional leaves retorno empty
			if (!bExisteItemaux) {
				
				StringBuffer select2 = new StringBuffer();
				
				// Item codes are stored as text and cast to numbers to find the highest: a max of
				// 1520 gives codigo 1521; with no rows the max is null, getInt reads 0 and codigo
				// becomes 1.
				select2.append(" select max(cast(item as double precision)) as codigo from est_item ");
				
				conn2 = this.getConnection();
				stmt2 = conn2.prepareCall(select2.toString());
				ResultSet rs2 = stmt2.executeQuery();
				
				while (rs2.next()) {
					codigo = rs2.getInt("codigo") + 1;
				}
				
				stmt2.close();
				conn2.close();
				
				StringBuffer insert = new StringBuffer();
				
				insert.append(" insert into est_item ( ");
				insert.append("   item, unidade, modelo, classificacao, tipoitemdespesa, ");
				insert.append("   especificacao, descricao, codigonacional, codbarras, ");
				insert.append("   codnumerico, estocavel, arquivo, vencimento, tipovalidade, ");
				insert.append("   sugerevalidade, agregamento, tipoitemma, grupodespesa, ");
				insert.append("   frotas, ativoinativoai, peso, pal_lastro, ");
				insert.append("   pal_camada, fator_mae, codbarras_mae, unidade_mae, ");
				insert.append("   qmin_local, qmax_local, marca, item_geral, produtosn, ");			
				insert.append("   qmax_local_pick, valor, itemproducaosn ) ");			
				insert.append(" values ( ");
				// Only item, descricao, codigonacional and codnumerico are bound; every other
				// column gets a fixed constant or null, with frotas set to 'S' so the new item
				// shows up in the frotas-filtered lookups above.
				insert.append("   ?, 'UND', 1, '99999999', 5, ");
				insert.append("   null, ?, ?, null, ");
				insert.append("   ?, 'S', null, 'N', null, ");
				insert.append("   null, null, 'M', null, ");
				insert.append("   'S', 'I', null, null, ");
				insert.append("   null, null, null, null, ");
				insert.append("   null, null, null, null, null, ");			
				insert.append("   null, null, 'N' ) ");

				conn3 = this.getConnection();
				stmt3 = conn3.prepareCall(insert.toString());
				
				// The same number is stored twice, as text in item and as an integer in
				// codnumerico.
				stmt3.setString(1,String.valueOf(codigo));
				stmt3.setString(2,descricao);
				stmt3.setString(3,itemaux);
				stmt3.setInt(4,codigo);
			
				stmt3.executeUpdate();
				// The insert is committed explicitly here; the two select steps need no commit.
				conn3.commit();
				stmt3.close();
				conn3.close();
				
				// Set only after the commit succeeds, so a failure at any step returns "".
				retorno = String.valueOf(codigo);
				
			}
			
			return(retorno);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return(retorno);
			
		} finally { // after an exception, what is still open
			JdbcUtils.closeStatement(stmt1);
			releaseConnection(conn1);
			JdbcUtils.closeStatement(stmt2);
			releaseConnection(conn2);
			JdbcUtils.closeStatement(stmt3);
			releaseConnection(conn3);
		}
		
	}
	
}
