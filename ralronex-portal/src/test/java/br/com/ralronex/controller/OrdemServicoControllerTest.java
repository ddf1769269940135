/*
 * Exercises OrdemServicoController and the order DAOs on order 1 of 2026, which starts with one
 * item line, and on order 2, which has another service type. Every test logs in first, then drives
 * the controller with request parameters and checks the stored rows through jdbc, so assertions
 * see what was written rather than what the controller reports. Item prices go through a licitação
 * discount that applies to order 1 and not to order 2, taken from the newest licitação for the
 * vehicle.
 */
package br.com.ralronex.controller;

import static org.junit.Assert.*;

import br.com.ralronex.PortalTestSupport;
import br.com.ralronex.bean.OrdemServico;
import br.com.ralronex.bean.OrdemServicoItem;
import br.com.ralronex.dao.impl.OrdemServicoDaoImpl;
import br.com.ralronex.dao.impl.OrdemServicoItemDaoImpl;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

public class OrdemServicoControllerTest extends PortalTestSupport {

	/**
	 * JUnit builds a new test instance for each test, so each test gets its own controller.
	 */
	private OrdemServicoController controller = new OrdemServicoController();

	@Before
	public void entra() throws Exception {
		// Runs before every test so each request carries a logged-in session.
		login();
	}

	/**
	 * An empty codigo_item with a cons_item looks the item up by its código nacional;
	 * descricaoitem lets an unknown código nacional be registered as a new item.
	 */
	private ModelAndView addItem(String numero, String codigo, String codigoNacional, String quantidade, String valor, String descricao) throws Exception {
		return send(controller, "operacao", "cadastroitem", "numeroordem", numero, "codigo_item", codigo, "cons_item", codigoNacional,
				"quantidade", quantidade, "valorunitario", valor, "descricaoitem", descricao);
	}

	private Map<String, Object> linha(int numero, String item) {
		// queryForMap throws unless exactly one row matches, so each call also asserts that the
		// line exists once.
		return jdbc.queryForMap("select quantidade, valor, valortotal, valorsemdesconto from fr_itensordemservico where numero = ? and item = ?", numero, item);
	}

	@Test
	public void orderPageReadsTheOrderAndItsItems() {
		OrdemServico ordem = ((OrdemServicoDaoImpl) bean("OrdemServicoDaoImpl")).getOrdemServico(1, 2026);
		// The DAO formats the date as DD/MM/YYYY, reads the stored situação A as "Aberta" and
		// gives "" for a missing delivery date.
		assertEquals("10/03/2026", ordem.getData());
		assertEquals("Aberta", ordem.getSituacao());
		assertEquals("Corretiva", ordem.getTiposervico());
		assertEquals("", ordem.getDataentrega());
		// An unknown order number gives null rather than an exception.
		assertNull(((OrdemServicoDaoImpl) bean("OrdemServicoDaoImpl")).getOrdemServico(9, 2026));

		List<OrdemServicoItem> itens = ((OrdemServicoItemDaoImpl) bean("OrdemServicoItemDaoImpl")).getOrdemServicoItem(1, 2026);
		assertEquals(1, itens.size());
		assertEquals("Filtro", itens.get(0).getDescricao());
		assertEquals("7001", itens.get(0).getItemaux());
		assertEquals(90.0, itens.get(0).getValortotal(), 0.001);
	}

	@Test
	public void finalizaOrdemFromTheOrderPage() throws Exception {
		ModelAndView mav = send(controller, "operacao", "finalizaordem", "numeroordem", "1");
		assertEquals("web/ordemservico.jsp", mav.getViewName());
		// The column holds the code O, which the DAO reads back as "Orçamento Finalizado".
		assertEquals("O", situacao(1));
		OrdemServico ordem = ((OrdemServicoDaoImpl) bean("OrdemServicoDaoImpl")).getOrdemServico(1, 2026);
		assertEquals("Orçamento Finalizado", ordem.getSituacao());
	}

	@Test
	public void updatesTheOrderWithADateAndClearsItWithAnEmptyOne() throws Exception {
		// medicao uses a dot as its decimal separator.
		send(controller, "operacao", "cadastro", "numeroordem", "1", "justificativa", "Troca", "medicao", "1500.5",
				"dataentrega", "15/03/2026", "notafiscal", "NF-1");
		Map<String, Object> ordem = jdbc.queryForMap("select justificativa, medicaoatual, nota, to_char(dataentrega, 'DD/MM/YYYY') as entrega from fr_ordemservico where numero = 1");
		assertEquals("Troca", ordem.get("justificativa"));
		assertEquals(1500.5, ((Number) ordem.get("medicaoatual")).doubleValue(), 0.001);
		assertEquals("NF-1", ordem.get("nota"));
		assertEquals("15/03/2026", ordem.get("entrega"));

		// An empty medição is stored as 0 and an empty delivery date as null.
		send(controller, "operacao", "cadastro", "numeroordem", "1", "justificativa", "Troca", "medicao", "", "dataentrega", "", "notafiscal", "NF-1");
		ordem = jdbc.queryForMap("select medicaoatual, dataentrega from fr_ordemservico where numero = 1");
		assertEquals(0, ((Number) ordem.get("medicaoatual")).intValue());
		assertNull(ordem.get("dataentrega"));

		// a date in another format changes nothing and gives its connection back
		int emUso = emUso();
		send(controller, "operacao", "cadastro", "numeroordem", "1", "justificativa", "Outra", "medicao", "", "dataentrega", "15-03-2026", "notafiscal", "NF-1");
		// Troca is still stored, so no field of the request with the wrongly formatted date was
		// written.
		assertEquals("Troca", jdbc.queryForObject("select justificativa from fr_ordemservico where numero = 1", String.class));
		assertEquals(emUso, emUso());
	}

	@Test
	public void addsItemsWithTheLicitacaoDiscountAndUpdatesTheSameItem() throws Exception {
		// The price "100,00" uses a comma; the 10% discount on this order gives 90 per unit, 4 ×
		// 90 = 360, and the undiscounted 100 is kept.
		addItem("1", "2", "", "4", "100,00", "");
		Map<String, Object> linha = linha(1, "2");
		assertEquals(90.0, ((Number) linha.get("valor")).doubleValue(), 0.001);
		assertEquals(360.0, ((Number) linha.get("valortotal")).doubleValue(), 0.001);
		assertEquals(100.0, ((Number) linha.get("valorsemdesconto")).doubleValue(), 0.001);

		// 7002 is item 2's código nacional, so this updates the same line: 5 × 90 = 450, and the
		// order still has two lines, item 1 and item 2.
		addItem("1", "", "7002", "5", "100", "");
		assertEquals(450.0, ((Number) linha(1, "2").get("valortotal")).doubleValue(), 0.001);
		assertEquals(2, jdbc.queryForInt("select count(*) from fr_itensordemservico where numero = 1"));

		// order 2 has another service type: no discount
		addItem("2", "1", "", "1", "50", "");
		assertEquals(50.0, ((Number) linha(2, "1").get("valor")).doubleValue(), 0.001);

		// of two licitações for the vehicle, the newest one's discount applies
		jdbc.update("insert into fr_licitacaoveiculo values (1, 2, 100, 1, '2026-01-01', '2026-12-31', 20)");
		// At 20%, 50 becomes 40, updating item 1's existing line.
		addItem("1", "1", "", "2", "50", "");
		assertEquals(40.0, ((Number) linha(1, "1").get("valor")).doubleValue(), 0.001);
	}

	@Test
	public void unknownCodeWithADescriptionCreatesTheItem() throws Exception {
		// The new item takes code 3; 30 less 10% is 27 for quantity 1.
		addItem("1", "", "7555", "1", "30", "Correia");
		assertEquals("Correia", jdbc.queryForObject("select descricao from est_item where item = '3' and codigonacional = '7555'", String.class));
		assertEquals(27.0, ((Number) linha(1, "3").get("valortotal")).doubleValue(), 0.001);

		// Without a description an unknown código nacional creates nothing.
		addItem("1", "", "7666", "1", "30", "");
		assertEquals(0, jdbc.queryForInt("select count(*) from est_item where codigonacional = '7666'"));
	}

	@Test
	public void emptyQuantityStaysOnTheForm() throws Exception {
		ModelAndView mav = addItem("1", "2", "", "", "100", "");
		// The form stays on cadastroitem and the order keeps only its original line.
		assertEquals("cadastroitem", model(mav).get("operacao"));
		assertEquals(1, jdbc.queryForInt("select count(*) from fr_itensordemservico where numero = 1"));
	}

	@Test
	public void deletesAnItem() throws Exception {
		ModelAndView mav = send(controller, "operacao", "deletaitem", "numeroordem", "1", "codigo_item", "1");
		// Deleting item 1 removes the order's only line.
		assertEquals("Deletou item", model(mav).get("mensagem"));
		assertEquals(0, jdbc.queryForInt("select count(*) from fr_itensordemservico where numero = 1"));
	}
}
