/*
 * Checks the utility classes through their results. EloXml writes the same bean as XML or JSON
 * with dates as dd/MM/yyyy. DateUtils parses, formats and validates dates, counts and finds work
 * days given holidays, and stays right when two threads use it at once. The small helpers for
 * arrays, digits, passwords, reflection, properties and dom4j documents behave as shown.
 */
package br.com.ralronex.utils;

import static org.junit.Assert.*;

import br.com.ralronex.example.LotacaoId;
import br.com.ralronex.example.Veiculo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.dom4j.Document;
import org.junit.Test;

/** EloXml, DateUtils and the small utilities. */
public class UtilsTest {

	/**
	 * Takes the month as 1 to 12 and passes month - 1, since Calendar counts months from 0.
	 */
	private static Calendar dia(int ano, int mes, int dia) {
		return new GregorianCalendar(ano, mes - 1, dia);
	}

	@Test
	public void eloXmlWritesXmlAndJsonWithDatesAndAliases() {
		Veiculo veiculo = new Veiculo("ABC1", 2020, DateUtils.parse("dd/MM/yyyy HH:mm", "10/03/2020 14:30"));
		String xml = EloXml.getInstance().toXml(veiculo);
		assertTrue(xml, xml.contains("<placa>ABC1</placa>"));
		// The time 14:30 is dropped; only dd/MM/yyyy is written.
		assertTrue(xml, xml.contains(">10/03/2020</aquisicao>"));
		// The instance with no argument writes the same XML as getInstance(true).
		assertEquals(xml, EloXml.getInstance(true).toXml(veiculo));

		String json = EloXml.getInstance(false).toXml(veiculo);
		assertTrue(json, json.startsWith("{"));
		assertTrue(json, json.contains("\"placa\":\"ABC1\""));
		// The JSON output escapes each slash as \/.
		assertTrue(json, json.contains("\"aquisicao\":\"10\\/03\\/2020\""));

		// The expected text relies on getInstance(true) giving back the instance the classes were
		// registered on.
		EloXml.getInstance(true).setAnnotedClasses(new Class[] { HeaderXML.class });
		assertEquals("<Result>\n  <ResultType>sucess</ResultType>\n  <mensagem></mensagem>\n</Result>", EloXml.getInstance(true).toXml(new HeaderXML()));
	}

	@Test
	public void parsesFormatsAndValidatesDates() {
		// 2028 is a leap year, so 29/02 parses.
		Date data = DateUtils.parse("dd/MM/yyyy", "29/02/2028");
		assertEquals("2028-02-29", DateUtils.format("yyyy-MM-dd", data));
		assertTrue(DateUtils.validate("dd/MM/yyyy", "31/12/2026"));
		// 31/02 is refused, not rolled into March.
		assertFalse(DateUtils.validate("dd/MM/yyyy", "31/02/2026"));
		try {
			// Text that does not parse throws IllegalArgumentException.
			DateUtils.parse("dd/MM/yyyy", "amanha");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/** Parses a text in one pattern and formats it in another, many times over: how often it goes wrong. */
	private static int converte(String de, String texto, String para, String esperado) {
		int erros = 0;
		// Many rounds give the two threads room to overlap.
		for (int i = 0; i < 5000; i++) {
			try {
				if (!esperado.equals(DateUtils.format(para, DateUtils.parse(de, texto))))
					erros++;
			} catch (RuntimeException exc) {
				erros++;
			}
		}
		return erros;
	}

	@Test
	public void parsesAndFormatsDatesFromTwoThreadsAtOnce() throws Exception {
		final AtomicInteger erros = new AtomicInteger();
		// The second thread uses other patterns at the same time, so any state shared between
		// calls would show up as wrong text or an exception.
		Thread outra = new Thread() {
			public void run() {
				erros.addAndGet(converte("yyyy-MM-dd", "2020-03-10", "dd/MM/yyyy", "10/03/2020"));
			}
		};
		outra.start();
		erros.addAndGet(converte("dd/MM/yyyy", "29/02/2028", "yyyy-MM-dd", "2028-02-29"));
		// The thread is joined before reading, so its errors are counted.
		outra.join();
		assertEquals(0, erros.get());
	}

	@Test
	public void countsWorkDaysSkippingWeekendsAndHolidays() {
		// Friday 13/11/2026 to Friday 20/11/2026: 16 to 20 are the work days after the first
		assertEquals(5, DateUtils.workDays(dia(2026, 11, 13), dia(2026, 11, 20)));
		// The holiday is given in 2025 yet still removes 20/11/2026, so holidays match by day and
		// month only.
		assertEquals(4, DateUtils.workDays(dia(2026, 11, 13), dia(2026, 11, 20), Arrays.asList(dia(2025, 11, 20))));
		assertEquals(5, DateUtils.workDays(dia(2026, 11, 13).getTime(), dia(2026, 11, 20).getTime()));
		assertEquals(0, DateUtils.workDays(dia(2026, 11, 13), dia(2026, 11, 13)));
		// A start after the end gives -1.
		assertEquals(-1, DateUtils.workDays(dia(2026, 11, 20), dia(2026, 11, 13)));
		assertFalse(DateUtils.isWorkDay(dia(2026, 11, 14)));
		// The same rule applies here: 25/12 of 2000 makes 25/12/2026 a holiday.
		assertFalse(DateUtils.isWorkDay(dia(2026, 12, 25).getTime(), Arrays.asList(dia(2000, 12, 25))));
		assertTrue(DateUtils.isWorkDay(dia(2026, 12, 24).getTime()));
	}

	@Test
	public void assertWorkDayMovesPastWeekendsAndHolidays() {
		Calendar sabado = dia(2026, 11, 14);
		// Changes the Calendar in place: Saturday 14 moves to Monday 16.
		DateUtils.assertWorkDay(sabado);
		assertEquals(dia(2026, 11, 16), sabado);

		Date sexta = dia(2026, 11, 13).getTime();
		// The Date is changed in place too; a Friday stays as it is.
		DateUtils.assertWorkDay(sexta);
		assertEquals(dia(2026, 11, 13).getTime(), sexta);

		Date feriado = dia(2026, 12, 25).getTime();
		// Friday 25/12/2026 is a holiday and the weekend follows, so the date lands on Monday 28.
		DateUtils.assertWorkDay(feriado, Arrays.asList(dia(2026, 12, 25)));
		assertEquals(dia(2026, 12, 28).getTime(), feriado);
	}

	@Test
	public void smallUtilities() throws Exception {
		// The default separator is #, and the null is skipped rather than left as an empty slot.
		assertEquals("a#c", ArrayUtils.toString(new Object[] { "a", null, "c" }));
		assertEquals("1;2", ArrayUtils.toString(new Object[] { 1, 2 }, ";"));
		assertArrayEquals(new String[] { "a", "b" }, ArrayUtils.fromString("a#b"));

		// Only the digits count: the sign of -123 and the dash of "1-2" are dropped.
		assertArrayEquals(new int[] { 1, 2, 3 }, NumberUtils.toIntArray(-123));
		assertArrayEquals(new int[] { 4, 0 }, NumberUtils.toIntArray("40"));
		assertArrayEquals(new int[] { 1, 2 }, NumberUtils.toIntArray("1-2"));

		// Encrypting again with the same key gives the text back, and without a key the result is
		// the same on each call.
		String cifrada = Password.encrypt("senha123", "CHAVE");
		assertFalse(cifrada.equals("senha123"));
		assertEquals("senha123", Password.encrypt(cifrada, "CHAVE"));
		assertEquals(Password.encrypt("senha123"), Password.encrypt("senha123"));

		LotacaoId id = new LotacaoId();
		// The text "9" is converted to the field's type, Long.
		ReflectionUtils.setFieldValue(id, "seq", "9");
		assertEquals(Long.valueOf(9), ReflectionUtils.getFieldValue(id, "seq"));
		// The primitive int maps to an Integer, and blank text gives null.
		assertEquals(Integer.valueOf(5), ReflectionUtils.genericValueOf(int.class, "5"));
		assertNull(ReflectionUtils.genericValueOf(Integer.class, " "));
		// This is the type argument of the Entity<Long> that Veiculo extends.
		assertEquals(Long.class, ReflectionUtils.getGenericClass(Veiculo.class));
		assertEquals(4, ReflectionUtils.getBeanFields(Veiculo.class).length);

		SafeProperties props = new SafeProperties();
		// unsafeWrite keeps the first value for a key and safeWrite replaces it; read takes a
		// default for a missing key.
		props.unsafeWrite("k", "1");
		props.unsafeWrite("k", "2");
		assertEquals("1", props.read("k"));
		props.safeWrite("k", "3");
		assertEquals("3", props.read("k"));
		assertEquals("d", props.read("x", "d"));

		Document doc = Dom4jUtils.createHibernateDocument();
		doc.addElement("hibernate-mapping");
		File file = File.createTempFile("dom4j", ".xml");
		Dom4jUtils.writeXml(file.getPath(), doc);
		String xml = new String(Files.readAllBytes(file.toPath()), Dom4jUtils.LATIN);
		// The file is declared ISO-8859-1 and carries the Hibernate mapping doctype.
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
		assertTrue(xml, xml.contains("-//Hibernate/Hibernate Mapping DTD//EN"));
	}
}
