/*
 * Reads, writes and deletes the items of one service order in fr_itensordemservico, keyed by order
 * number and exercise year. Each method adds the entity returned by EntidadeDaoImpl.getEntidade(),
 * fetched through Util.getBean on every call. The two read methods join est_item to add the item
 * description and national code. InsereOrdemServicoItem first settles which est_item code to use,
 * creating the item through ItemDaoImpl when none exists. It then takes the discount from the
 * vehicle's bid valid on the order date and updates or inserts the row. Every method gets its own
 * connection and catches any exception, printing its stack trace and returning null, an empty list
 * or false.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.bean.Entidade;
import br.com.ralronex.bean.OrdemServicoItem;
import br.com.ralronex.dao.OrdemServicoItemDao;
import br.com.ralronex.util.Util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * getConnection and releaseConnection come from SimpleJdbcDaoSupport, so connections follow the
 * DataSource that Spring configures for this bean.
 */
public class OrdemServicoItemDaoImpl extends SimpleJdbcDaoSupport implements OrdemServicoItemDao {

	/**
	 * Returns the row for this entity, year, order number and item code, or null when none matches
	 * or the query throws. If several rows matched, the loop would keep the last one.
	 */
	@Override
	public OrdemServicoItem getOrdemServicoItem(long numero, String item, long vExercicio) {
		OrdemServicoItem ordemservicoitem = null;
		
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl) Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			
			StringBuffer select = new StringBuffer();
			
			select.append(" select a.numero, a.item, a.quantidade, b.codigonacional, "); 
			select.append("        a.valor, a.valortotal, a.valorsemdesconto, "); 
			select.append("        b.descricao, b.unidade "); 
			select.append(" from fr_itensordemservico a "); 
			select.append(" inner join est_item b ");
			select.append("   on  a.item = b.item ");
			// Entity, year and order number go into the text as literal numbers; only the item
			// code is bound, as parameter 1.
			select.append(" where a.entidade = " + Long.toString(entidade.getEntidade()));
			select.append("   and a.exercicio = " + Long.toString(vExercicio));
			select.append("   and a.numero = " + Long.toString(numero));
			select.append("   and a.item = ? ");

			conn = getConnection();
			
			stmt = conn.prepareCall(select.toString());
			stmt.setString(1, item);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				ordemservicoitem =  new OrdemServicoItem();
				
				ordemservicoitem.setNumero(rs.getLong("numero"));
				ordemservicoitem.setItem(rs.getString("item"));
				ordemservicoitem.setDescricao(rs.getString("descricao"));
				ordemservicoitem.setQuantidade(rs.getDouble("quantidade"));
				ordemservicoitem.setValor(rs.getDouble("valor"));
				ordemservicoitem.setValortotal(rs.getDouble("valortotal"));
				ordemservicoitem.setValorsemdesconto(rs.getDouble("valorsemdesconto"));
				// The est_item national code is stored as itemaux, the same value
				// InsereOrdemServicoItem accepts as its other way to find an item.
				ordemservicoitem.setItemaux(rs.getString("codigonacional"));
			}


		} catch (Exception e) {
				e.printStackTrace();
		} finally {
			// Closing the statement also closes its result set under JDBC, and this runs whether
			// or not the query failed.
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}
		
		return ordemservicoitem;
	}

	
	
	/**
	 * Returns every item of the order in whatever order the database yields, since there is no
	 * ORDER BY. The list is empty when the order has no items or the query throws.
	 */
	@Override
	public ArrayList<OrdemServicoItem> getOrdemServicoItem(long numero, long vExercicio) {
		ArrayList<OrdemServicoItem> arrOrdemServicoItem = new ArrayList<OrdemServicoItem>();
		
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl) Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			
			StringBuffer select = new StringBuffer();
			
			select.append(" select a.numero, a.item, a.quantidade, b.codigonacional, "); 
			select.append("        a.valor, a.valortotal, a.valorsemdesconto, "); 
			select.append("        b.descricao, b.unidade "); 
			select.append(" from fr_itensordemservico a "); 
			select.append(" inner join est_item b ");
			select.append("   on  a.item = b.item ");
			select.append(" where a.entidade  = " + Long.toString(entidade.getEntidade()));
			select.append("   and a.exercicio = " + Long.toString(vExercicio));
			select.append("   and a.numero = " + Long.toString(numero));

			conn = getConnection();
			
			stmt = conn.prepareCall(select.toString());
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				OrdemServicoItem ordemservicoitem =  new OrdemServicoItem();
				
				ordemservicoitem.setNumero(rs.getLong("numero"));
				ordemservicoitem.setItem(rs.getString("item"));
				ordemservicoitem.setDescricao(rs.getString("descricao"));
				ordemservicoitem.setQuantidade(rs.getDouble("quantidade"));
				ordemservicoitem.setValor(rs.getDouble("valor"));
				ordemservicoitem.setValortotal(rs.getDouble("valortotal"));
				ordemservicoitem.setValorsemdesconto(rs.getDouble("valorsemdesconto"));
				ordemservicoitem.setItemaux(rs.getString("codigonacional"));
				arrOrdemServicoItem.add(ordemservicoitem);
			}


		} catch (Exception e) {
				e.printStackTrace();
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

		return arrOrdemServicoItem;
	}


	/**
	 * Returns true only when the final update or insert changes exactly one row. It returns false
	 * when no item can be found or created, or when any step throws.
	 */
	@Override
	public boolean InsereOrdemServicoItem(Long numero, String itemaux, String item,
			Double quantidade, Double valorsemdesconto, String descricaoitem, long vExercicio) {
		
		boolean retorno = false;
		
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl) Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		
		double desconto = 0;
		double valorcomdesconto = 0;
		double valortotal = 0;
		
		boolean bexisteitem = false;
		boolean bexisteitemmov = false;
		
		Connection conn = null;
		try {
			conn = getConnection();
			
			StringBuffer select1 = new StringBuffer();
			String valorFiltro;
			
			select1.append(" select item from est_item ");
			
			// A non-empty item code wins; otherwise itemaux is matched against codigonacional.
			// Either way only est_item rows with frotas = 'S' count.
			if (item != null && !item.equals("")) {
				select1.append(" where item = ? ");
				valorFiltro = item;
			} else {
				select1.append(" where codigonacional = ? ");
				valorFiltro = itemaux;
			}
			
			select1.append(" and frotas = 'S' ");
			
			CallableStatement stmt1 = conn.prepareCall(select1.toString());
			stmt1.setString(1, valorFiltro);
			ResultSet rs1 = stmt1.executeQuery();
			
			// From here on, item holds the est_item code found in the database rather than the
			// caller's value. When several rows match, it holds the last one read.
			while (rs1.next()) {
				bexisteitem = true;
				item = rs1.getString("item");
			}
			
			stmt1.close();

			// With no existing item, a new one is created from descricaoitem and itemaux, but only
			// when a description is given. If insereItem returns an empty string, nothing is
			// written and the method returns false. A null descricaoitem throws here, which the
			// catch below turns into false.
			if (!bexisteitem) {
			  ItemDaoImpl idao = (ItemDaoImpl) Util.getBean("ItemDaoImpl");
			  
			  if (!descricaoitem.equals("")) {
					String aux = idao.insereItem(descricaoitem, itemaux);
					if (!aux.equals("")) {
						bexisteitem = true;
						item = aux;
					}
			  }
			}
				
			if (bexisteitem) { //caso o material/servico exista na base obtem o desconto previsto...
			
				//Consulta o percentual de desconto concedido ao material/servico para a OS informada...
				StringBuffer select2 = new StringBuffer();
				
				// The four subqueries all read the same FR_ORDEMSERVICO row. They pick the bid for
				// the order's vehicle and order type whose DATAINICIAL..DATAFINAL range contains
				// the order date.
				select2.append(" SELECT A.DESCONTO ");
				select2.append(" FROM FR_LICITACAOVEICULO A ");
				select2.append(" WHERE A.ENTIDADE = " + Long.toString(entidade.getEntidade()));
				select2.append("    AND A.VEICULO = ( SELECT B.VEICULO FROM FR_ORDEMSERVICO B ");
				select2.append("                      WHERE B.ENTIDADE = " + Long.toString(entidade.getEntidade()));
				select2.append("                        AND B.EXERCICIO = " + String.valueOf(vExercicio) + " ");
				select2.append("                        AND B.NUMERO = " + String.valueOf(numero) + ") ");
				select2.append("   AND A.TPORDEMSERVICO = ( SELECT C.TPORDEMSERVICO FROM FR_ORDEMSERVICO C ");
				select2.append("                            WHERE C.ENTIDADE = " + Long.toString(entidade.getEntidade()));
				select2.append("                              AND C.EXERCICIO = " + String.valueOf(vExercicio) + " ");
				select2.append("                              AND C.NUMERO = " + String.valueOf(numero) + ") ");
				select2.append(" AND A.DATAINICIAL <= ( SELECT D.DATA FROM FR_ORDEMSERVICO D ");
				select2.append("                        WHERE D.ENTIDADE = " + Long.toString(entidade.getEntidade()));
				select2.append("                          AND D.EXERCICIO = " + String.valueOf(vExercicio) + " ");
				select2.append("                          AND D.NUMERO = " + String.valueOf(numero) + ") ");
				select2.append(" AND A.DATAFINAL >= ( SELECT E.DATA FROM FR_ORDEMSERVICO E ");
				select2.append("                      WHERE E.ENTIDADE = " + Long.toString(entidade.getEntidade()));
				select2.append("                        AND E.EXERCICIO = " + String.valueOf(vExercicio) + " ");
				select2.append("                        AND E.NUMERO = " + String.valueOf(numero) + ") ");
				select2.append(" ORDER BY A.NUMERO DESC ");
			
				CallableStatement stmt2 = conn.prepareCall(select2.toString());
				ResultSet rs2 = stmt2.executeQuery();
				
				// With no matching bid, desconto stays 0 and the price is used as given.
				if (rs2.next()) { //a licitacao mais recente vem primeiro
					desconto = rs2.getDouble("DESCONTO");
				}
				
				stmt2.close();
			
				// Starting from the undiscounted price means a zero or negative discount leaves it
				// unchanged.
				valorcomdesconto = valorsemdesconto;
				
				if (desconto > 0) //aplica o desconto definido na licitacao do veiculo...
					valorcomdesconto = valorsemdesconto - ((valorsemdesconto * (desconto / 100)));
				
				// Example: valorsemdesconto 200 and desconto 15 give valorcomdesconto 200 - 200 *
				// 0.15 = 170; with quantidade 3, valortotal is 510. A null quantidade or
				// valorsemdesconto throws on unboxing and the method returns false.
				valortotal = quantidade * valorcomdesconto;
				
				StringBuffer select3 = new StringBuffer();
				
				// Uses the resolved item code to check whether this order already has the item,
				// which decides between update and insert.
				select3.append(" select entidade from fr_itensordemservico ");
				select3.append(" where entidade = " + Long.toString(entidade.getEntidade()));
				select3.append("   and exercicio = " + String.valueOf(vExercicio) + " ");
				select3.append("   and numero = " + String.valueOf(numero) + " ");
				select3.append("   and item = ? ");
				
				CallableStatement stmt3 = conn.prepareCall(select3.toString());
				stmt3.setString(1, item);
				ResultSet rs3 = stmt3.executeQuery();
				
				while (rs3.next())
					bexisteitemmov = true;
				
				stmt3.close();
				
				if (bexisteitemmov) { //já existe o tipo de material/servico neste cadastro, atualiza...
					
					StringBuffer update = new StringBuffer();
					
					update.append(" update fr_itensordemservico ");
					update.append("   set quantidade = ?, ");
					update.append("       valor = ?, ");
					update.append("       valortotal = ?, ");
					update.append("       valorsemdesconto = ? ");
					update.append(" where entidade = " + Long.toString(entidade.getEntidade()));
					update.append("   and exercicio = " + String.valueOf(vExercicio) + " ");
					update.append("   and numero = " + String.valueOf(numero) + " ");
					update.append("   and item = ? ");
					
					CallableStatement stmt4 = conn.prepareCall(update.toString());
					
					// The update overwrites quantity and prices instead of adding to them. Sending
					// the same item again replaces its earlier values.
					stmt4.setDouble(1, quantidade.doubleValue());
					stmt4.setDouble(2, valorcomdesconto);
					stmt4.setDouble(3, valortotal);
					stmt4.setDouble(4, valorsemdesconto);
					stmt4.setString(5, item);
					
					if (stmt4.executeUpdate() == 1)
						retorno = true;
					stmt4.close();
					
				} else { //não existe o tipo de material/servico neste cadastro, insere...
					
					StringBuffer insert = new StringBuffer();
					
					insert.append(" insert into fr_itensordemservico ");
					insert.append(" ( entidade, exercicio, numero, item, quantidade, ");
					insert.append("   valor, valortotal, arquivo, patharquivo, valorsemdesconto ) ");
					// The entity is a literal, so the seven placeholders run from exercise (1) to
					// valorsemdesconto (7). arquivo and patharquivo start as null.
					insert.append(" values ( " + Long.toString(entidade.getEntidade()) + ", ?, ?, ?, ?, ?, ?, null, null, ? ) ");
					
					CallableStatement stmt5 = conn.prepareCall(insert.toString());

					// Exercise and order number are bound with setDouble, so the long values are
					// widened to double.
					stmt5.setDouble(1, vExercicio);
					stmt5.setDouble(2, numero);
					stmt5.setString(3, item);
					stmt5.setDouble(4, quantidade);
					stmt5.setDouble(5, valorcomdesconto);
					stmt5.setDouble(6, valortotal);
					stmt5.setDouble(7, valorsemdesconto);
					
					if (stmt5.executeUpdate() == 1)
						retorno = true;
					stmt5.close();
				}

				// Commits the update or insert on this connection. When no item was resolved,
				// nothing was written and the commit is skipped.
				conn.commit();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// stmt1 to stmt5 are closed inline as each step ends; only the connection is released
			// here, whether the method succeeded or threw.
			releaseConnection(conn);
		}
		
		return retorno;
	}


	/**
	 * Deletes the item from the order and commits. Returns true only when exactly one row was
	 * removed, so an item that isn't in the order gives false.
	 */
	@Override
	public boolean excluiOrdemServicoItem(Long numero, String item,
			long vExercicio) {
		boolean retorno = false;
		
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl) Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer delete = new StringBuffer();
			delete.append(" delete from fr_itensordemservico ");
			delete.append(" where entidade = " + Long.toString(entidade.getEntidade()));
			delete.append(" and exercicio = " + Long.toString(vExercicio));
			delete.append("   and numero = " + Long.toString(numero));
			delete.append(" and item = ? ");
			
			conn = getConnection();
			
			stmt = conn.prepareCall(delete.toString());
			stmt.setString(1, item);
			
			
			if (stmt.executeUpdate() == 1)
				retorno = true;
			
			conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}
		return retorno;
	}

}
