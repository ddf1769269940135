/*
 * Before each test, every subclass gets the Spring context, a JDBC template on the test database
 * and a fresh HTTP session. Every table of the public schema is emptied and refilled with the
 * fixture rows, so tests start from the same data whatever ran before. Helpers then send
 * parameters to a controller in that session, read the "model" map of the result and log in the
 * fixture user. They also count pool connections in use and read an order's situacao.
 */
package br.com.ralronex;

import br.com.ralronex.bean.Usuario;
import br.com.ralronex.util.Util;
import br.com.ralronex.utils.Password;

import java.util.Map;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Before;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * Loads the portal's application context against the test database and lays the rows each test
 * starts from: entity 1, exercício 2026, supplier 10 with user "fornecedor" (password senha123),
 * vehicle 100 with a 10% licitação discount on service type 1, orders 1 (March, type 1, item 1)
 * and 2 (April, type 2), items 1 and 2.
 */
public abstract class PortalTestSupport {

	/**
	 * Static and created on first use, so the context loads once for all tests in the JVM.
	 */
	private static ClassPathXmlApplicationContext context;

	protected static JdbcTemplate jdbc;
	protected MockHttpSession session;

	@Before
	public void prepare() {
		// Created lazily in the per-instance @Before rather than once per class.
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		if (jdbc == null) {
			// the pool hands out connections without auto-commit: the tests' own rows go through one with it
			BasicDataSource pool = (BasicDataSource) context.getBean("dataSource");
			// The last argument keeps the single connection open across calls instead of closing
			// it after each one.
			jdbc = new JdbcTemplate(new SingleConnectionDataSource(pool.getUrl(), pool.getUsername(), pool.getPassword(), true));
		}
		// The tables to empty are read from PostgreSQL's pg_tables for the public schema.
		for (String table : jdbc.queryForList("select tablename from pg_tables where schemaname = 'public'", String.class)) {
			jdbc.execute("delete from " + table);
		}
		// Inserts without column lists fill columns in table order, so these rows follow the table
		// layouts.
		jdbc.update("insert into entidade values (1, 'Prefeitura', 'Cidade', 'SP', 1)");
		jdbc.update("insert into fr_exercicio values (1, 2026)");
		jdbc.update("insert into fornecedor values (10, 'Oficina')");
		// The row holds the encrypted form of the password; login() sends the plain senha123.
		jdbc.update("insert into usuario values ('fornecedor', 'Fornecedor', ?)", Password.encrypt("senha123", "KEY_PLACEHOLDER"));
		jdbc.update("insert into fr_usuxfornecedor values ('fornecedor', 10)");
		jdbc.update("insert into fr_tpordemservico values (1, 'Corretiva'), (2, 'Revisão')");
		jdbc.update("insert into pat_veiculo (entidade, bem, letraplaca, numeroplaca) values (1, 100, 'ABC', '1234')");
		jdbc.update("insert into fr_licitacaoveiculo values (1, 1, 100, 1, '2026-01-01', '2026-12-31', 10)");
		jdbc.update("insert into fr_ordemservico (entidade, exercicio, numero, data, situacao, fornecedor, veiculo, tpordemservico)"
				+ " values (1, 2026, 1, '2026-03-10', 'A', 10, 100, 1), (1, 2026, 2, '2026-04-02', 'A', 10, 100, 2)");
		jdbc.update("insert into est_item (item, descricao, codigonacional, frotas) values ('1', 'Filtro', '7001', 'S'), ('2', 'Pastilha', '7002', 'S')");
		// The numbers agree with the 10% discount: 50 less 10% is 45 a unit, and 45 times quantity
		// 2 is the valortotal of 90.
		jdbc.update("insert into fr_itensordemservico (entidade, exercicio, numero, item, quantidade, valor, valortotal, valorsemdesconto, empenho, anoempenho)"
				+ " values (1, 2026, 1, '1', 2, 45, 90, 50, 300, 2026)");
		// A new session per test, so a login never carries into the next test.
		session = new MockHttpSession();
	}

	protected Object bean(String name) {
		// Works only once prepare has loaded the context, which hands Util its ApplicationContext.
		return Util.getBean(name);
	}

	/** Sends the parameters (name, value, name, value...) to the controller, in the test's session. */
	protected ModelAndView send(Controller controller, String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
		request.setSession(session);
		// Parameters go in pairs; an odd count fails on the last name with
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		ModelAndView mav = controller.handleRequest(request, new MockHttpServletResponse());
		// A mensagem set as a request attribute is copied into the model map, so tests read it
		// there. The view must carry a "model" entry or this put fails.
		if (request.getAttribute("mensagem") != null) {
			model(mav).put("mensagem", request.getAttribute("mensagem"));
		}
		return mav;
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> model(ModelAndView mav) {
		return (Map<String, Object>) mav.getModel().get("model");
	}

	/**
	 * Logs in with the fixture user and year, then returns whatever the controller left under
	 * usuario in the session.
	 */
	protected Usuario login() throws Exception {
		send(new br.com.ralronex.controller.UsuarioController(), "nome", "fornecedor", "senha", "senha123", "exercicio", "2026", "operacao", "login");
		return (Usuario) session.getAttribute("usuario");
	}

	/** Connections the DAOs hold from the pool right now. */
	protected int emUso() {
		// Counts connections borrowed from the pool and not yet returned.
		return ((BasicDataSource) bean("dataSource")).getNumActive();
	}

	protected String situacao(int numero) {
		// Looks up by numero alone, which is enough here because both fixture orders share
		// entidade 1 and exercício 2026.
		return jdbc.queryForObject("select situacao from fr_ordemservico where numero = ?", String.class, numero);
	}
}
