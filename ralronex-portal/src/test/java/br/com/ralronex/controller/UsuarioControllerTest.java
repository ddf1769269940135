/*
 * Logs a supplier in through UsuarioController, checks what the session holds afterwards, and
 * lists and finalises that supplier's orders. Login stores the user and the chosen exercício in
 * the session, and the order list filters by supplier, month and exercício.
 */
package br.com.ralronex.controller;

import static org.junit.Assert.*;

import br.com.ralronex.PortalTestSupport;
import br.com.ralronex.bean.Exercicio;
import br.com.ralronex.bean.OrdemServico;
import br.com.ralronex.bean.Usuario;
import br.com.ralronex.dao.impl.ExercicioDaoImpl;
import br.com.ralronex.dao.impl.OrdemServicoDaoImpl;

import java.util.List;

import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

public class UsuarioControllerTest extends PortalTestSupport {

	private UsuarioController controller = new UsuarioController();

	@Test
	public void loginKeepsUserAndExercicioInTheSession() throws Exception {
		List<Exercicio> exercicios = ((ExercicioDaoImpl) bean("ExercicioDaoImpl")).getExercicios();
		// The first exercício returned is 2026 although 2025 also exists, so the list comes newest
		// first.
		assertEquals(Long.valueOf(2026), exercicios.get(0).getExercicio());

		// There is no login() call here: the controller's login operation itself must fill the
		// session.
		ModelAndView mav = send(controller, "nome", "fornecedor", "senha", "senha123", "exercicio", "2026", "operacao", "login");

		assertEquals("web/index.jsp", mav.getViewName());
		Usuario usuario = (Usuario) session.getAttribute("usuario");
		assertEquals(10, usuario.getFornecedor());
		assertEquals("Oficina", usuario.getNomefornecedor());
		assertEquals(Long.valueOf(2026), ((Exercicio) session.getAttribute("exercicio")).getExercicio());
	}

	@Test
	public void wrongOrEmptyPasswordShowsLoginInvalido() throws Exception {
		// Both passwords run against the same session, and neither may leave a user in it.
		for (String senha : new String[] { "errada", "" }) {
			ModelAndView mav = send(controller, "nome", "fornecedor", "senha", senha, "exercicio", "2026", "operacao", "login");
			assertEquals("web/login.jsp", mav.getViewName());
			assertEquals("login invalido", model(mav).get("mensagem"));
			assertNull(session.getAttribute("usuario"));
		}
	}

	@Test
	public void indexListsTheSuppliersOrdersNewestFirstByMonth() throws Exception {
		// Order 3 belongs to supplier 99, so supplier 10's list must leave it out.
		jdbc.update("insert into fr_ordemservico (entidade, exercicio, numero, data, fornecedor) values (1, 2026, 3, '2026-03-01', 99)");
		OrdemServicoDaoImpl dao = (OrdemServicoDaoImpl) bean("OrdemServicoDaoImpl");

		// Month -1 lists every month; order 2 comes before order 1, and its situação and vehicle
		// plate are read with it.
		List<OrdemServico> todas = dao.getOrdemServico(10L, -1, 2026L);
		assertEquals(2, todas.size());
		assertEquals(2, todas.get(0).getNumero());
		assertEquals("Aberta", todas.get(0).getSituacao());
		assertEquals("ABC-1234", todas.get(0).getVeiculo());
		// Order 1's total is 90, matching its single item line.
		assertEquals(90.0, todas.get(1).getValortotal(), 0.001);

		// Month 3 keeps only order 1, dated 10/03/2026.
		List<OrdemServico> marco = dao.getOrdemServico(10L, 3, 2026L);
		assertEquals(1, marco.size());
		assertEquals(1, marco.get(0).getNumero());
	}

	@Test
	public void finalizaOrdemFromTheIndex() throws Exception {
		login();
		ModelAndView mav = send(controller, "operacao", "finalizaordem", "numeroordem", "2");
		assertEquals("web/index.jsp", mav.getViewName());
		assertEquals("O", situacao(2));
		// Only the order named in the request changes; order 1 keeps A.
		assertEquals("A", situacao(1));
	}
}
