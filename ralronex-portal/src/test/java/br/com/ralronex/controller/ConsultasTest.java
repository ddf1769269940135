/*
 * Checks the reads behind the order data page and the consultation page, and a set of other DAO
 * calls, using send to drive controllers with alternating name/value parameters and jdbc to add
 * rows first. Each page test checks the controller's view name before inserting its rows. It then
 * reads through the DAO bean fetched by name, so the two checks do not depend on each other.
 */
package br.com.ralronex.controller;

import static org.junit.Assert.*;

import br.com.ralronex.PortalTestSupport;
import br.com.ralronex.bean.EmpenhosVeiculo;
import br.com.ralronex.bean.Item;
import br.com.ralronex.bean.PneusVeiculo;
import br.com.ralronex.dao.impl.*;

import java.util.List;

import org.junit.Test;

/** The reads behind the order data page and the consultation page, and the other DAO calls. */
public class ConsultasTest extends PortalTestSupport {

	@Test
	public void dadosOrdemShowsTheVehiclesTyres() throws Exception {
		assertEquals("web/dadosordem.jsp", send(new DadosOrdemController(), "numeroordem", "1").getViewName());
		jdbc.update("insert into fr_marcapneu values (1, 'Pirelli')");
		jdbc.update("insert into fr_posicaopneu values (1, 'Dianteiro'), (2, 'Traseiro')");
		// The three tyres differ in the fifth value (1 or 2, matching the two fr_posicaopneu rows)
		// and in the last column. Only P0 has 'B', and the read is expected to leave it out,
		// giving two rows.
		jdbc.update("insert into fr_pneu values (1, 'P2', 100, 1, 2, 'A'), (1, 'P1', 100, 1, 1, 'A'), (1, 'P0', 100, 1, 1, 'B')");

		List<PneusVeiculo> pneus = ((PneusVeiculoDaoImpl) bean("PneusVeiculoDaoImpl")).getPneusVeiculo(1L, 2026L);
		assertEquals(2, pneus.size());
		// P1 comes first although P2 was inserted before it, so the rows must come back with
		// position 1 ahead of position 2.
		assertEquals("P1", pneus.get(0).getIdentificacao());
		assertEquals("Dianteiro", pneus.get(0).getDescricao());
		assertEquals("Pirelli", pneus.get(1).getMarca());
	}

	@Test
	public void ordemConsultaShowsTheEmpenhos() throws Exception {
		assertEquals("web/ordemconsulta.jsp", send(new OrdemConsultaController(), "numeroordem", "1").getViewName());
		jdbc.update("insert into empenho values (1, 2026, 300, 1000, 100, 50)");

		List<EmpenhosVeiculo> empenhos = ((EmpenhosVeiculoDaoImpl) bean("EmpenhosVeiculoDaoImpl")).getEmpenhosVeiculo(1L, 2026L);
		assertEquals(1, empenhos.size());
		assertEquals(300, empenhos.get(0).getEmpenho());
		// 950 matches none of the inserted numbers, so the DAO computes this value rather than
		// copying a column; the test pins the exact result.
		assertEquals(950.0, empenhos.get(0).getValor_empenho(), 0.001);
		assertEquals(90.0, empenhos.get(0).getValor(), 0.001);
	}

	@Test
	public void otherDaoCalls() {
		UsuarioDaoImpl usuarios = (UsuarioDaoImpl) bean("usuarioDaoImpl");
		assertEquals("Oficina", usuarios.getUsuario("fornecedor").getNomefornecedor());
		assertEquals(1, usuarios.getUsuarios().size());

		ItemDaoImpl itens = (ItemDaoImpl) bean("ItemDaoImpl");
		assertEquals("7002", itens.getItem("2").getItemaux());
		// getItens appends the given text to its query, so the filter is a raw SQL fragment
		// beginning with " and ".
		List<Item> filtrados = itens.getItens(" and descricao like 'P%' ");
		assertEquals(1, filtrados.size());
		assertEquals("2", filtrados.get(0).getItem());
		// An empty filter yields an empty list, not every item.
		assertTrue(itens.getItens("").isEmpty());

		assertEquals(45.0, ((OrdemServicoItemDaoImpl) bean("OrdemServicoItemDaoImpl")).getOrdemServicoItem(1, "1", 2026).getValor(), 0.001);
		assertEquals(Long.valueOf(2025), ((ExercicioDaoImpl) bean("ExercicioDaoImpl")).getExercicio(2025L).getExercicio());
		assertEquals("Prefeitura", ((EntidadeDaoImpl) bean("EntidadeDaoImpl")).getEntidade().getNome());

		RotinasDaoImpl rotinas = (RotinasDaoImpl) bean("RotinasDaoImpl");
		// getMes and getAno follow the clock, so only ranges can be asserted.
		assertTrue(rotinas.getMes() >= 1 && rotinas.getMes() <= 12);
		assertTrue(rotinas.getAno() >= 2026);
		// A comma decimal counts as valid here.
		assertTrue(rotinas.validaInteiro("12,5"));
		assertFalse(rotinas.validaInteiro("doze"));
		// 2028 is a leap year, so 29 February passes, while 30 February fails in any year.
		assertTrue(rotinas.validaData("29/02/2028"));
		assertFalse(rotinas.validaData("30/02/2026"));
	}
}
