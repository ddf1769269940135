/*
 * Runs the generic DAO against an in-memory H2 database whose schema comes from HbmGenerator
 * mappings of Veiculo and Multa. One static DAO is built once from the DaoFactory singleton, with
 * ProximoIdGenerator numbering new rows. Before each test every Veiculo row is deleted and three
 * are saved again (ABC1/2020, ABD2/2022, XYZ3/2020), so each test starts from the same plates. The
 * tests then cover save and update, paging and ordering, filters, deletes, find by example and the
 * Flex assembler.
 */
package br.com.ralronex.commons;

import static org.junit.Assert.*;

import br.com.ralronex.commons.dao.Dao;
import br.com.ralronex.commons.dao.DaoFactory;
import br.com.ralronex.commons.dao.hibernate.HibernateDao;
import br.com.ralronex.commons.flex.Filter;
import br.com.ralronex.example.Exemplo;
import br.com.ralronex.example.Multa;
import br.com.ralronex.example.Veiculo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The generic DAO and the Flex assembler over a mapping written by HbmGenerator. */
public class HibernateDaoTest {

	private static Dao<Veiculo> dao;

	@BeforeClass
	public static void factory() throws Exception {
		// The session factory and the id generator go into the singleton before getDao asks it for
		// the Veiculo DAO.
		DaoFactory factory = DaoFactory.getInstance();
		factory.setSessionFactory(Exemplo.sessionFactory("dao", Veiculo.class, Multa.class));
		Exemplo.ProximoIdGenerator ids = new Exemplo.ProximoIdGenerator();
		ids.setDataSource(Exemplo.dataSource("dao"));
		factory.setIdGenerator(ids);
		dao = factory.getDao(Veiculo.class);
	}

	@Before
	public void rows() {
		// The rows to delete come from the list just read, so the table is empty before the three
		// saves. Multa rows are not cleared here.
		dao.deleteAll(dao.list());
		dao.saveAll(Arrays.asList(new Veiculo("ABC1", 2020, null), new Veiculo("ABD2", 2022, null), new Veiculo("XYZ3", 2020, null)));
	}

	/**
	 * Joins the plates with single spaces and trims the trailing one: ABC1 and ABD2 give "ABC1
	 * ABD2".
	 */
	private static String placas(List<Veiculo> veiculos) {
		StringBuilder sb = new StringBuilder();
		for (Veiculo v : veiculos) {
			sb.append(v.getPlaca()).append(' ');
		}
		return sb.toString().trim();
	}

	private static Filter filter(String field, String value, int first, int size) {
		Filter filter = new Filter();
		filter.setField(field);
		filter.setValue(value);
		filter.setFirstResult(first);
		filter.setFetchSize(size);
		return filter;
	}

	@Test
	public void savesWithTheGeneratorThenUpdates() {
		// The generator answers max(ID) + 1. With rows at primeiro, primeiro + 1 and primeiro + 2,
		// the new row gets primeiro + 3.
		long primeiro = dao.list(true, "id").get(0).getId();
		Veiculo veiculo = new Veiculo("NEW9", 2024, null);
		assertTrue(veiculo.isNew());
		dao.save(veiculo);
		assertEquals(Long.valueOf(primeiro + 3), veiculo.getId());

		veiculo.setAno(2025);
		// A second save of an entity that already has an id updates it, so the count stays at 4.
		dao.save(veiculo);
		assertEquals(2025, dao.select(veiculo.getId()).getAno());
		assertEquals(4, dao.count());
		assertEquals("NEW9", dao.selectForUpdate(veiculo.getId()).getPlaca());
	}

	@Test
	public void listsAllPagedAndOrdered() {
		assertEquals(3, dao.list().size());
		// By placa ascending the order is ABC1, ABD2, XYZ3; skipping one and taking one leaves
		// ABD2.
		assertEquals("ABD2", placas(dao.list(1, 1, true, "placa")));
		assertEquals("XYZ3 ABD2", placas(dao.list(0, 2, false, "placa")));
		// The direction holds for every property. Ano descending puts ABD2 (2022) first, then the
		// 2020 tie falls to placa descending, so XYZ3 comes before ABC1.
		assertEquals("ABD2 XYZ3 ABC1", placas(dao.list(false, "ano", "placa")));
		// Skipping 1 of 3 rows with room for 5 leaves 2.
		assertEquals(2, dao.list(1, 5).size());
	}

	@Test
	public void filtersNumericFieldsByEqualityAndTextFieldsByIlike() {
		// A fetch size of 0 sets no limit here, so both 2020 rows come back.
		assertEquals("ABC1 XYZ3", placas(dao.list(filter("ano", "2020", 0, 0))));
		// The text field matches without regard to case, so "ab%" finds ABC1 and ABD2.
		assertEquals("ABC1 ABD2", placas(dao.list(filter("placa", "ab%", 0, 0))));
		assertEquals(1, dao.list(filter("placa", "ab%", 1, 1)).size());

		Dao<Multa> multas = DaoFactory.getInstance().getDao(Multa.class);
		Multa multa = new Multa();
		multa.setValor(150.5);
		multas.save(multa);
		// A double field is compared by equality: 150.5 matches, 150 does not.
		assertEquals(1, multas.list(filter("valor", "150.5", 0, 0)).size());
		assertEquals(0, multas.list(filter("valor", "150", 0, 0)).size());
		assertFalse(filter("placa", "", 0, 0).isValid());
		assertFalse(filter(null, "x", 0, 0).isValid());
	}

	@Test
	public void deletesByObjectByIdsAndFindsByExample() {
		List<Veiculo> todos = dao.list(true, "placa");
		dao.delete(todos.get(0));
		assertEquals(2, dao.count());
		dao.delete(todos.get(1).getId(), todos.get(2).getId());
		assertEquals(0, dao.count());

		rows();
		Veiculo exemplo = new Veiculo("XYZ3", 2020, null);
		// Find by example matches the sample's placa and ano, which gives one row.
		assertEquals(1, ((HibernateDao<Veiculo>) dao).find(exemplo).size());
		dao.delete(dao.list(true, "placa").get(0).getId());
		assertEquals("ABD2 XYZ3", placas(dao.list(true, "placa")));
	}

	@Test
	public void assemblerAnswersTheDataService() {
		Exemplo.VeiculoAssembler assembler = new Exemplo.VeiculoAssembler();
		assertEquals(3, assembler.fill(Collections.emptyList()).size());
		assertEquals(1, assembler.fill(Collections.singletonList(filter("ano", "2022", 0, 0))).size());
		// an invalid filter lists the page it names
		assertEquals(2, assembler.fill(Collections.singletonList(filter("ano", "", 1, 5))).size());

		// ABC1 sorts first by placa; its id is then looked up through the assembler.
		Long id = dao.list(true, "placa").get(0).getId();
		Veiculo veiculo = (Veiculo) assembler.getItem(Collections.singletonMap("id", id));
		assertEquals("ABC1", veiculo.getPlaca());
		veiculo.setPlaca("ABC0");
		assembler.updateItem(veiculo, null, null);
		assertEquals("ABC0", dao.select(id).getPlaca());
		// count(null) counts all three rows.
		assertEquals(3, assembler.count(null));
	}
}
