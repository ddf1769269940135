/*
 * Reads and updates service-order rows in fr_ordemservico through plain JDBC, using the connection
 * that Spring's SimpleJdbcDaoSupport provides. Every method first asks the EntidadeDaoImpl bean
 * for the current entity and limits its SQL to that entity and the given exercise year. The two
 * readers build a SELECT with left joins and a subquery that sums item totals, then copy each row
 * into an OrdemServico bean, turning dates into dd/MM/yyyy text. The two writers change editable
 * fields or the status and then commit. In every method the statement is closed and the connection
 * released in finally, and exceptions are printed instead of being thrown.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.bean.Entidade;
import br.com.ralronex.bean.OrdemServico;
import br.com.ralronex.dao.OrdemServicoDao;
import br.com.ralronex.util.Util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Has no fields, so nothing is shared between calls; getConnection and releaseConnection come from
 * SimpleJdbcDaoSupport, and the entity is looked up again on every call.
 */
public class OrdemServicoDaoImpl extends SimpleJdbcDaoSupport implements OrdemServicoDao {

		
	///////////////////////////////////////////////////////////////////////
	/////// ************* METODO PARA CARREGAR UMA ORDEM DE SERVIÇO ***////
	///////////////////////////////////////////////////////////////////////															   

	@Override
	public OrdemServico getOrdemServico(long numero,long vExercicio) {

		// Stays null when no row matches, so a caller gets null for an unknown number.
		OrdemServico ordemservico = null;
		//>>> ENTIDADE
		// The entity code from this bean goes into every WHERE clause below.
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl)Util.getBean("EntidadeDaoImpl");
		// The entity is read before the try block, so a failure here propagates to the caller
		// instead of being caught and printed below.
		Entidade entidade = entidadeDao.getEntidade();
				
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer select = new StringBuffer();
			// Status codes become Portuguese labels in the SQL itself, so callers never see the
			// raw letter; an unknown code comes back as an empty string.
			select.append(" select a.numero, a.data, a.portador, a.chapa, ");
			select.append(" a.autorizadopor, a.emitidopor, a.observacoes, ");
			select.append(" (case when a.situacao = 'N' then 'Não Completada' ");
			select.append("       when a.situacao = 'A' then 'Aberta'");
			select.append("       when a.situacao = 'O' then 'Orçamento Finalizado'");
			select.append("       when a.situacao = 'P' then 'Orçamento Aprovado'");
			select.append("       when a.situacao = 'C' then 'Cancelada'");
			select.append("       when a.situacao = 'F' then 'Fechada Concluída' else '' end) as situacao, ");
			// If no vehicle row joins, the b columns are null, and under standard SQL
			// concatenation the whole plate text is then null as well.
			select.append(" (b.letraplaca||'-'||b.numeroplaca) as veiculo, e.plaquetaant, ");
			select.append(" c.descricao as lotacao, d.descricao as tiposervico, ");
			select.append(" a.justificativa, a.medicaoatual, a.dataentrega, ");
			select.append(" a.nota, i.descricao as centrodestino, j.nome as fiscal, ");
			select.append(" a.desccancelamento, a.hora, a.nrprocesso, a.anoprocesso, ");
			// The correlated subquery adds up the items of this order; with no items SUM yields
			// NULL, which getDouble later turns into 0.0.
			select.append(" ( select sum(f.valortotal) from fr_itensordemservico f ");
			select.append("   where a.entidade = f.entidade ");
			select.append("     and a.exercicio = f.exercicio ");
			select.append("     and a.numero = f.numero ) as valortotal, ");
			select.append(" e.descricao desc_veiculo, b.anofabr, b.anomod, f.descricao tipocom_bustivel, ");
			select.append(" g.descricao modelo_veiculo, h.descricao marca_veiculo, ");
			select.append(" case when extintorcheck = 'E' then 'Existente' ");
			select.append("      when extintorcheck = 'I' then 'Inexistente' ");
			select.append("      when extintorcheck = 'A' then 'Avariado/Incompleto' ");
			select.append("      else 'Não Informado' end extintorcheck, ");
			select.append(" case when chaverodacheck = 'E' then 'Existente' ");
            select.append("      when chaverodacheck = 'I' then 'Inexistente' ");
            select.append("      when chaverodacheck = 'A' then 'Avariado/Incompleto' ");
            select.append("      else 'Não Informado' end chaverodacheck, ");
            select.append(" case when estepecheck = 'E' then 'Existente' ");
            select.append("      when estepecheck = 'I' then 'Inexistente' ");
            select.append("      when estepecheck = 'A' then 'Avariado/Incompleto' ");
            select.append("      else 'Não Informado' end estepecheck, ");
            select.append(" case when triangulocheck = 'E' then 'Existente' ");
            select.append("      when triangulocheck = 'I' then 'Inexistente' ");
            select.append("      when triangulocheck = 'A' then 'Avariado/Incompleto' ");
            select.append("      else 'Não Informado' end triangulocheck, ");
            select.append(" case when macacocheck = 'E' then 'Existente' ");
            select.append("      when macacocheck = 'I' then 'Inexistente' ");
            select.append("      when macacocheck = 'A' then 'Avariado/Incompleto' ");
            select.append("      else 'Não Informado' end macacocheck, ");
            select.append(" nivelcombustivel, observacaocheck, ");
            // Translates a.tplicproc through tiposlicitacaoapice.compras, cast to double to match;
            // the database rejects the query if this scalar subquery yields more than one row, and
            // the catch then leaves the result null.
            select.append(" (select tpl.descricao ");
            select.append("         from tiposlicitacao tpl ");
            select.append("          left join tiposlicitacaoapice tpla ");
            select.append("           on tpl.tipolicitacao = tpla.contabilidade ");
            select.append(" where cast(tpla.compras as double precision) = a.tplicproc) as tipoprocesso ");
            
			// Every join is a left join, so the order row is still returned when any related row
			// is missing, with those columns null.
			select.append(" from fr_ordemservico a ");

			select.append(" left join pat_veiculo b ");
			select.append("  on  a.entidade = b.entidade ");
			select.append("  and a.veiculo = b.bem");

			select.append(" left join fr_lotacoes c ");
			select.append("  on  a.entidade = c.entidade");
			select.append("  and a.lotacao = c.codigo");

			select.append(" left join fr_tpordemservico d");
			select.append("  on  a.tpordemservico = d.codigo ");

			// pat_bem is reached through the vehicle's columns, so without a vehicle row
			// plaquetaant and desc_veiculo are null too.
			select.append(" left join pat_bem e ");
			select.append("  on  b.entidade = e.entidade ");
			select.append("  and b.tipo = e.tipo ");
			select.append("  and b.bem = e.bem ");
			select.append("  and b.chapa = e.chapa ");
			
			select.append(" left join pat_tipocombustivel f ");
            select.append("  on  b.tipocombustivel = f.tipocombustivel ");
            
			select.append(" left join fr_modeloveiculo g ");
            select.append("  on  b.modeloveiculo = g.modeloveiculo ");
			
			// Brand hangs off the model join, so it is null whenever the model is missing.
			select.append(" left join fr_marcaveiculo h ");
            select.append("  on  g.marca = h.marca ");

            select.append(" left join est_centrocusto i ");
            select.append("  on  i.entidade = a.entidade ");
            select.append("  and i.centrocusto = a.centrocustodestino ");

            select.append(" left join pat_responsavel j ");
            select.append("  on  j.entidade = a.entidade ");
            select.append("  and j.responsavel = a.fiscal_responsavel ");
            			
            
			
			// The ids are inlined as decimal text; entity, exercise and number together select the
			// order.
			select.append(" where a.entidade = " + Long.toString(entidade.getEntidade()));
			select.append("   and a.exercicio = " + Long.toString(vExercicio));
			select.append("   and a.numero = " + Long.toString(numero));

			conn = getConnection();
			// prepareCall is used with a plain SELECT and no placeholders, so no parameters are
			// bound before executing.
			stmt = conn.prepareCall(select.toString());

			ResultSet rs = stmt.executeQuery();

			// If several rows matched, each one replaces the previous bean and the last one is
			// returned.
			while (rs.next()) {

				ordemservico = new OrdemServico();
				
				ordemservico.setNumero(rs.getLong("numero"));
				
				// There is no null check on data here, unlike dataentrega; a null value throws
				// inside format, and the catch then returns the bean as filled so far.
				DateFormat data1 = new SimpleDateFormat("dd/MM/yyyy");
	            String dataFormatada1 = data1.format(rs.getDate("data"));				
				ordemservico.setData(dataFormatada1);
				
				ordemservico.setPortador(rs.getString("portador"));
				ordemservico.setAutorizadopor(rs.getString("autorizadopor"));
				ordemservico.setEmitidopor(rs.getString("emitidopor"));
				ordemservico.setObservacoes(rs.getString("observacoes"));
				ordemservico.setSituacao(rs.getString("situacao"));
				ordemservico.setNrfrota(rs.getString("plaquetaant"));
				ordemservico.setVeiculo(rs.getString("veiculo"));
				ordemservico.setChapa(rs.getString("chapa"));
				ordemservico.setLotacao(rs.getString("lotacao"));
				ordemservico.setTiposervico(rs.getString("tiposervico"));
				ordemservico.setJustificativa(rs.getString("justificativa"));
				// getDouble returns 0.0 for SQL NULL, so a missing reading cannot be told apart
				// from zero.
				ordemservico.setMedicaoatual(rs.getDouble("medicaoatual"));
				ordemservico.setNotafiscal(rs.getString("nota"));
				ordemservico.setCentroconsumo(rs.getString("centrodestino"));
				ordemservico.setFiscal(rs.getString("fiscal"));
				ordemservico.setCancelamento(rs.getString("desccancelamento"));
								
				//+++ DATA DE ENTREGA
	            String dataFormatada2;
	            // An empty string stands for no delivery date; a date of 2023-03-05 becomes
	            // "05/03/2023".
	            if (rs.getDate("dataentrega") == null){
	                dataFormatada2 = "";
	            }else{
	                DateFormat data2 = new SimpleDateFormat("dd/MM/yyyy");
		            dataFormatada2 = data2.format(rs.getDate("dataentrega"));
	            }
	            ordemservico.setDataentrega(dataFormatada2);
	            
	            //+++ DADOS DA LICITACAO
	            ordemservico.setProcesso(rs.getString("nrprocesso"));
	            ordemservico.setAnoprocesso(rs.getString("anoprocesso"));
	            ordemservico.setTipoprocesso(rs.getString("tipoprocesso"));
	            
	            //+++ HORA 
                String horaFormatada;
                // Only hours and minutes are kept, so 14:07:30 is shown as "14:07".
                if (rs.getTime("hora") == null){
                    horaFormatada = "";
                }else{
                    DateFormat data3 = new SimpleDateFormat("HH:mm");
                    horaFormatada = data3.format(rs.getTime("hora"));
                }
                ordemservico.setHora(horaFormatada);
                
                ordemservico.setValortotal(rs.getDouble("valortotal"));
                
                //+++ DESCRICAO DO VEICULO
                ordemservico.setDesc_veiculo(rs.getString("desc_veiculo"));
                // getLong gives 0 when the year columns are null.
                ordemservico.setAnofabr(rs.getLong("anofabr"));
                ordemservico.setAnomod(rs.getLong("anomod"));
                ordemservico.setTipocom_bustivel(rs.getString("tipocom_bustivel"));
                ordemservico.setModelo_veiculo(rs.getString("modelo_veiculo"));
                ordemservico.setMarca_veiculo(rs.getString("marca_veiculo"));
                
                //+++ DADOS DOS CHECKS 
                ordemservico.setExtintorcheck(rs.getString("extintorcheck"));
                ordemservico.setChaverodacheck(rs.getString("chaverodacheck"));
                ordemservico.setEstepecheck(rs.getString("estepecheck"));
                ordemservico.setTriangulocheck(rs.getString("triangulocheck"));
                ordemservico.setMacacocheck(rs.getString("macacocheck"));
                ordemservico.setNivelcombustivel(rs.getString("nivelcombustivel"));
                ordemservico.setObservacaocheck(rs.getString("observacaocheck"));
				
			}


			// The finally block still closes the statement and releases the connection before this
			// value reaches the caller.
			return ordemservico;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

		// Reached only after an exception, returning null or a partly filled bean.
		return ordemservico;
	}

	///////////////////////////////////////////////////////////////////////
	/////// ************* METODO PARA LISTAR AS ORDENS DE SERVIÇOS DO FORNECEDOR POR EXERCICIO ***////
	///////////////////////////////////////////////////////////////////////															   

	@Override
	public ArrayList<OrdemServico> getOrdemServico(Long fornecedor, int vMesFiltro,Long vExercicio) {

		// Returned as is when nothing matches, so callers get an empty list rather than null.
		ArrayList<OrdemServico> arrOrdemServico = new ArrayList<OrdemServico>();
		//>>> ENTIDADE
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl)Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		String vFiltroMes = "";
		// -1 means every month of the exercise; any other value, e.g. 3, appends "and
		// extract(month from a.data) = 3"; no range check is made on the number.
		if (vMesFiltro == -1){
			vFiltroMes = "";
		}else{
			vFiltroMes = " and extract(month from a.data) = " + String.valueOf(vMesFiltro);
		}
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer select = new StringBuffer();
			select.append(" select a.numero, a.data, a.portador, a.chapa, ");
			select.append(" a.autorizadopor, a.emitidopor, a.observacoes, ");
			select.append(" (case when a.situacao = 'N' then 'Não Completada' ");
			select.append("       when a.situacao = 'A' then 'Aberta'");
			select.append("       when a.situacao = 'O' then 'Orçamento Finalizado'");
			select.append("       when a.situacao = 'P' then 'Orçamento Aprovado'");
			select.append("       when a.situacao = 'C' then 'Cancelada'");
			select.append("       when a.situacao = 'F' then 'Fechada Concluída' else '' end) as situacao, ");
			select.append(" (b.letraplaca||'-'||b.numeroplaca) as veiculo, e.plaquetaant, ");
			select.append(" c.descricao as lotacao, d.descricao as tiposervico, ");
			select.append(" a.justificativa, a.medicaoatual, a.dataentrega, ");
			// This list query fetches only the summary columns; detail fields such as hora, nota
			// and the checklist stay unset in these beans.
			select.append(" ( select sum(f.valortotal) from fr_itensordemservico f ");
			select.append("   where a.entidade = f.entidade ");
			select.append("     and a.exercicio = f.exercicio ");
			select.append("     and a.numero = f.numero ) as valortotal ");
			select.append(" from fr_ordemservico a ");

			select.append(" left join pat_veiculo b ");
			select.append("  on  a.entidade = b.entidade ");
			select.append("  and a.veiculo = b.bem ");

			select.append(" left join fr_lotacoes c ");
			select.append("  on  a.entidade = c.entidade ");
			select.append("  and a.lotacao = c.codigo ");

			select.append(" left join fr_tpordemservico d ");
			select.append("  on  a.tpordemservico = d.codigo ");

			select.append(" left join pat_bem e ");
			select.append("  on  b.entidade = e.entidade ");
			select.append("  and b.tipo = e.tipo ");
			select.append("  and b.bem = e.bem ");
			select.append("  and b.chapa = e.chapa ");			
			
			select.append(" where a.entidade = " + Long.toString(entidade.getEntidade()));
			select.append("   and a.exercicio = " + Long.toString(vExercicio));
			// Long.toString unboxes fornecedor and vExercicio, so a null here throws inside the
			// try and ends with an empty list.
			select.append("   and a.fornecedor = " + Long.toString(fornecedor));			
			select.append(vFiltroMes);
			// Highest order numbers come first.
			select.append(" order by a.numero desc ");

			conn = getConnection();
			stmt = conn.prepareCall(select.toString());
	
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				OrdemServico ordemservico = new OrdemServico();
				
				ordemservico.setNumero(rs.getLong("numero"));
				
				DateFormat data1 = new SimpleDateFormat("dd/MM/yyyy");
                // As in the single-order reader, a null data throws here; the catch then returns
                // only the rows added before it.
                String dataFormatada1 = data1.format(rs.getDate("data"));                
				ordemservico.setData(dataFormatada1);
				
				ordemservico.setPortador(rs.getString("portador"));
				ordemservico.setAutorizadopor(rs.getString("autorizadopor"));
				ordemservico.setEmitidopor(rs.getString("emitidopor"));
				ordemservico.setObservacoes(rs.getString("observacoes"));
				ordemservico.setSituacao(rs.getString("situacao"));
				ordemservico.setNrfrota(rs.getString("plaquetaant"));
				ordemservico.setVeiculo(rs.getString("veiculo"));
				ordemservico.setChapa(rs.getString("chapa"));
				ordemservico.setLotacao(rs.getString("lotacao"));
				ordemservico.setTiposervico(rs.getString("tiposervico"));
				ordemservico.setJustificativa(rs.getString("justificativa"));
				ordemservico.setMedicaoatual(rs.getDouble("medicaoatual"));
				ordemservico.setValortotal(rs.getDouble("valortotal"));				
				//+++ DATA DE ENTREGA
                String dataFormatada2;
                if (rs.getDate("dataentrega") == null){
                    dataFormatada2 = "";
                }else{
                    DateFormat data2 = new SimpleDateFormat("dd/MM/yyyy");
                    dataFormatada2 = data2.format(rs.getDate("dataentrega"));
                }
                ordemservico.setDataentrega(dataFormatada2);
				// Each bean is added only after all of its fields are set, so an exception mid-row
				// never leaves a half-filled entry in the list.
				arrOrdemServico.add(ordemservico);	
			}


			return arrOrdemServico;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}

		return arrOrdemServico;
	}

	///////////////////////////////////////////////////////////////////////
	/////// ************* METODO ALTERAR OS AS ORDENS DE SERVIÇOS ***////
	///////////////////////////////////////////////////////////////////////
	@Override
	public boolean alteraOrdemServico(Long numero,String justificativa,Double medicaoatual,String dataentrega,Long vExercicio,String notafiscal) {

		// Stays false unless exactly one row is updated and no exception follows.
		boolean retorno = false;

		//>>> ENTIDADE
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl)Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			StringBuffer update = new StringBuffer();
			// The first three placeholders are always present, in this order: justificativa,
			// medicaoatual, nota.
			update.append(" update fr_ordemservico set justificativa = ? ");
			update.append("                            ,medicaoatual = ? ");
			update.append("                            ,nota = ? ");
			// An empty dataentrega clears the delivery date. The fourth placeholder exists only in
			// the other branch, so parameter binding below must follow the same test.
			if (dataentrega.equals("")){
				update.append(" ,dataentrega = null ");
			}else{
				update.append(" ,dataentrega = ? ");
			}
			// Ids are inlined, so only the SET values are bound as parameters.
			update.append(" where entidade = " + Long.toString(entidade.getEntidade()));
			update.append("   and exercicio = " + Long.toString(vExercicio));
			update.append("   and numero = " + String.valueOf(numero));
						

			conn = getConnection();
			stmt = conn.prepareCall(update.toString());

			stmt.setString(1, justificativa);
			// setDouble unboxes medicaoatual; a null value throws and the method returns false.
			stmt.setDouble(2, medicaoatual);
			stmt.setString(3,notafiscal);
			if (!dataentrega.equals("")){
				// Parses dd/MM/yyyy, so "05/03/2023" is stored as 2023-03-05; SimpleDateFormat is
				// lenient by default, so "31/02/2023" rolls over to 03/03/2023, and text it cannot
				// parse throws ParseException, making the result false.
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				Date data = new Date(format.parse(dataentrega).getTime());
							
				stmt.setDate(4, data);
			}	

			//Retorna um inteiro para validar se alterou com sucesso;
			int ret = stmt.executeUpdate();

			// Zero rows, meaning no such order, leave the result false, yet the commit below still
			// runs.
			if (ret == 1) {
				retorno = true;
			}
			

			// The commit comes only after executeUpdate; if anything before it throws, the catch
			// skips the commit.
			conn.commit();

		} catch (Exception e) {
			e.printStackTrace();
			retorno = false;
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}
		return retorno;
	}

	///////////////////////////////////////////////////////////////////////
	/////// ************* METODO FINALIZAR OS AS ORDENS DE SERVIÇOS ***////
	///////////////////////////////////////////////////////////////////////

	@Override
	public boolean finalizaOrdem(Long numero,Long vExercicio) {

		boolean retorno = false;

		//>>> ENTIDADE
		EntidadeDaoImpl entidadeDao = (EntidadeDaoImpl)Util.getBean("EntidadeDaoImpl");
		Entidade entidade = entidadeDao.getEntidade();
		
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			
			StringBuffer update = new StringBuffer();

			// 'O' is the code the readers display as 'Orçamento Finalizado'; the current status is
			// not checked, so any matching order, even a cancelled one, is moved to it.
			update.append(" update fr_ordemservico set situacao = 'O' ");
			update.append(" where entidade =  " + Long.toString(entidade.getEntidade()));
			update.append("   and exercicio = " + Long.toString(vExercicio));
			update.append("   and numero = " + String.valueOf(numero));
			

			conn = getConnection();
			stmt = conn.prepareCall(update.toString());

			//Retorna um inteiro para validar se alterou com sucesso;
			int ret = stmt.executeUpdate();

			// True only when exactly one row changed.
			if (ret == 1) {
				retorno = true;
			}

			// Runs only if executeUpdate did not throw, whatever the row count.
			conn.commit();

		} catch (Exception e) {
			e.printStackTrace();
			retorno = false;
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}
		// False either when no row matched or when any exception was caught.
		return retorno;
	}

	
}
