/*
 * Checks HbmGenerator by the text it writes and by loading that text. The options set on a
 * ClassMapper (table, id column, property column and not-null, association kinds) show up as
 * attributes. Properties left alone get an upper-case column and a type taken from the Java field.
 * The composite id and association mappings are then loaded into Hibernate through Exemplo, saved
 * and read back in a new session, which shows they work.
 */
package br.com.ralronex.utils.hibernate;

import static org.junit.Assert.*;

import br.com.ralronex.example.Exemplo;
import br.com.ralronex.example.Lotacao;
import br.com.ralronex.example.LotacaoId;
import br.com.ralronex.example.Motorista;
import br.com.ralronex.example.Multa;
import br.com.ralronex.example.Veiculo;

import java.io.File;
import java.nio.file.Files;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

/** Mappings written by HbmGenerator, then loaded and used in Hibernate. */
public class HbmGeneratorTest {

	/**
	 * Writes into a fresh temporary folder and reads back, as ISO-8859-1, the file named after the
	 * mapped class.
	 */
	private static String write(ClassMapper mapper) throws Exception {
		File folder = Files.createTempDirectory("hbm").toFile();
		new HbmGenerator(folder.getPath() + File.separator).run(mapper);
		return new String(Files.readAllBytes(new File(folder, mapper.getMappedClass().getSimpleName() + ".hbm.xml").toPath()), "ISO-8859-1");
	}

	@Test
	public void writesIdAndPropertiesWithTheirOptions() throws Exception {
		ClassMapper mapper = new HbmGenerator().getClassMapper(Veiculo.class).table("FROTA_VEICULO");
		mapper.id().column("COD_VEICULO");
		mapper.property("placa").column("NR_PLACA").notNull(true);
		String xml = write(mapper);
		assertTrue(xml, xml.contains("<class name=\"Veiculo\" table=\"FROTA_VEICULO\" mutable=\"true\">"));
		assertTrue(xml, xml.contains("<id name=\"id\" column=\"COD_VEICULO\" type=\"long\"/>"));
		assertTrue(xml, xml.contains("<property name=\"placa\" column=\"NR_PLACA\" type=\"string\" not-null=\"true\"/>"));
		// ano is not configured, so it gets column ANO and type integer from its int field.
		assertTrue(xml, xml.contains("<property name=\"ano\" column=\"ANO\" type=\"integer\"/>"));
	}

	@Test
	public void writesACompositeIdThatLoads() throws Exception {
		String xml = write(new HbmGenerator().getClassMapper(Lotacao.class));
		// Lotacao's LotacaoId becomes a composite-id with key-property entries, among them seq as
		// column SEQ of type long.
		assertTrue(xml, xml.contains("<composite-id name=\"id\" class=\"" + LotacaoId.class.getName() + "\">"));
		assertTrue(xml, xml.contains("<key-property name=\"seq\" column=\"SEQ\" type=\"long\"/>"));

		SessionFactory sf = Exemplo.sessionFactory("composta", Lotacao.class);
		Lotacao lotacao = new Lotacao();
		LotacaoId id = new LotacaoId();
		id.setEntidade(1);
		id.setSeq(7L);
		lotacao.setId(id);
		lotacao.setDescricao("Saude");
		Session session = sf.openSession();
		session.save(lotacao);
		// The session is flushed before it closes, so the insert reaches the database.
		session.flush();
		session.close();
		// A new session reads from the database, not from the first session's cache.
		session = sf.openSession();
		assertEquals("Saude", ((Lotacao) session.get(Lotacao.class, id)).getDescricao());
		session.close();
	}

	@Test
	public void writesEachAssociationKindThatLoads() throws Exception {
		ClassMapper mapper = new HbmGenerator().getClassMapper(Motorista.class);
		// required writes not-null="true" and ignorable writes not-found="ignore".
		mapper.association("veiculo").column("VEICULO_ID").required().ignorable();
		// A set of Multa with a key column becomes a one-to-many.
		mapper.association("multas").column("MOTORISTA_ID");
		mapper.association("habilitados").manyToMany().table("MOTORISTA_VEICULO");
		String xml = write(mapper);
		assertTrue(xml, xml.contains("<many-to-one name=\"veiculo\" not-null=\"true\" not-found=\"ignore\">"));
		assertTrue(xml, xml.contains("<one-to-many class=\"" + Multa.class.getName() + "\"/>"));
		assertTrue(xml, xml.contains("<set name=\"habilitados\" table=\"MOTORISTA_VEICULO\">"));
		assertTrue(xml, xml.contains("<many-to-many class=\"" + Veiculo.class.getName() + "\"/>"));

		// Veiculo and Multa are mapped too, since Motorista refers to both.
		SessionFactory sf = Exemplo.sessionFactory("associacoes", Veiculo.class, Multa.class, Motorista.class);
		Session session = sf.openSession();
		Veiculo onibus = new Veiculo("ONI1", 2020, null);
		onibus.setId(1L);
		Veiculo van = new Veiculo("VAN2", 2021, null);
		van.setId(2L);
		Multa multa = new Multa();
		multa.setId(1L);
		Motorista motorista = new Motorista();
		motorista.setId(1L);
		motorista.setVeiculo(onibus);
		motorista.getMultas().add(multa);
		motorista.getHabilitados().add(onibus);
		motorista.getHabilitados().add(van);
		// Ids are set by hand because no generator is wired here. The Veiculo and Multa rows are
		// saved before the Motorista that refers to them.
		session.save(onibus);
		session.save(van);
		session.save(multa);
		session.save(motorista);
		session.flush();
		session.close();

		session = sf.openSession();
		// Reading in a new session checks all three associations against the stored rows.
		Motorista lido = (Motorista) session.get(Motorista.class, 1L);
		assertEquals("ONI1", lido.getVeiculo().getPlaca());
		assertEquals(1, lido.getMultas().size());
		assertEquals(2, lido.getHabilitados().size());
		session.close();
	}
}
