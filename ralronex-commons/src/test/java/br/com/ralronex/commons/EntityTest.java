/*
 * Checks the shared Entity behaviour on the example entities. Equality, hash, ordering and text
 * all follow the id, and isNew reads each kind of id: Long, String and composite. A composite id
 * turns into text and back, and AbstractIdGenerator fills either a whole simple id or only the seq
 * of a composite one. Small factories build entities and ids with chosen values, so each assertion
 * names its own numbers.
 */
package br.com.ralronex.commons;

import static org.junit.Assert.*;

import br.com.ralronex.commons.dao.id.AbstractIdGenerator;
import br.com.ralronex.commons.model.Entity;
import br.com.ralronex.example.Lotacao;
import br.com.ralronex.example.LotacaoId;
import br.com.ralronex.example.Veiculo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Entities, ids and the id generator. */
public class EntityTest {

	/**
	 * An entity with a String id and no fields. It covers the blank-text id case and stands for a
	 * type the generator stub answers null to.
	 */
	static class Texto extends Entity<String> {
	}

	private static Veiculo veiculo(Long id, String placa) {
		Veiculo v = new Veiculo(placa, 2020, null);
		v.setId(id);
		return v;
	}

	private static LotacaoId lotacaoId(Integer entidade, Long seq) {
		LotacaoId id = new LotacaoId();
		id.setEntidade(entidade);
		id.setSeq(seq);
		return id;
	}

	@Test
	public void equalsHashCodeCompareToAndToStringFollowTheirFields() {
		// Only the id counts: 5/"A" equals 5/"B" although the placas differ.
		assertEquals(veiculo(5L, "A"), veiculo(5L, "B"));
		assertEquals(veiculo(5L, "A").hashCode(), veiculo(5L, "B").hashCode());
		assertFalse(veiculo(5L, "A").equals(veiculo(6L, "A")));
		assertFalse(veiculo(5L, "A").equals(new Texto()));

		List<Veiculo> lista = Arrays.asList(veiculo(9L, "C"), veiculo(2L, "A"), veiculo(5L, "B"));
		// Sorting goes by id: ids 9, 2, 5 sort to 2 (A), 5 (B), 9 (C).
		Collections.sort(lista);
		assertEquals("A", lista.get(0).getPlaca());
		assertEquals("C", lista.get(2).getPlaca());
		// Only the end of the text is checked. Veiculo's toStringFields limit it to id, placa and
		// ano, while Texto, which lists no fields, shows id and new.
		assertTrue(veiculo(5L, "B").toString().endsWith("[id=5,placa=B,ano=2020]"));
		assertTrue(new Texto().toString().endsWith("[id=<null>,new=true]"));
	}

	@Test
	public void isNewForEachKindOfId() {
		// A null, zero or negative Long id counts as new.
		assertTrue(veiculo(null, "A").isNew());
		assertTrue(veiculo(0L, "A").isNew());
		assertTrue(veiculo(-1L, "A").isNew());
		assertFalse(veiculo(5L, "A").isNew());

		Texto texto = new Texto();
		// A blank String id counts as new; "abc" does not.
		texto.setId(" ");
		assertTrue(texto.isNew());
		texto.setId("abc");
		assertFalse(texto.isNew());

		Lotacao lotacao = new Lotacao();
		// A composite id is new while seq is null, whatever entidade holds.
		lotacao.setId(lotacaoId(1, null));
		assertTrue(lotacao.isNew());
		lotacao.setId(lotacaoId(1, 3L));
		assertFalse(lotacao.isNew());
	}

	@Test
	public void compositeIdTextRoundTrip() {
		LotacaoId id = lotacaoId(12, 345L);
		// Each field is written as name=value, and the pairs are joined by ":KF:".
		assertEquals("entidade=12:KF:seq=345", id.getAsText());
		assertArrayEquals(new Object[] { 12, 345L }, id.values());
		assertEquals(2, id.fieldsCount());

		LotacaoId copia = new LotacaoId();
		copia.setAsText(id.getAsText());
		assertEquals(id, copia);
		try {
			// A name that is not a field of the id is rejected with IllegalArgumentException.
			copia.setAsText("naoexiste=1");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void generatorFillsASimpleIdOrOnlyTheSeqOfACompositeOne() {
		AbstractIdGenerator generator = new AbstractIdGenerator() {
			@Override
			protected Object generateId(Entity<?> obj) {
				// The stub answers 40 for a Veiculo, 7 for a Lotacao and null for anything else.
				return obj instanceof Veiculo ? (Object) 40L : obj instanceof Lotacao ? (Object) 7L : null;
			}
		};
		Veiculo veiculo = veiculo(null, "A");
		generator.generate(veiculo);
		assertEquals(Long.valueOf(40), veiculo.getId());

		Lotacao lotacao = new Lotacao();
		lotacao.setId(lotacaoId(3, null));
		// Only seq is filled: entidade stays 3 and seq becomes 7.
		generator.generate(lotacao);
		assertEquals(lotacaoId(3, 7L), lotacao.getId());

		try {
			// Texto gets null from the stub, and generate must throw IllegalArgumentException.
			generator.generate(new Texto());
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
