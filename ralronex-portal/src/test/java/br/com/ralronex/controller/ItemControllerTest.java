/*
 * Registers a new item through ItemController and checks the code it receives, the refusal of a
 * repeated código nacional and the refusal of one too long for its column.
 */
package br.com.ralronex.controller;

import static org.junit.Assert.*;

import br.com.ralronex.PortalTestSupport;
import br.com.ralronex.dao.impl.ItemDaoImpl;

import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

public class ItemControllerTest extends PortalTestSupport {

	@Test
	public void registersAnItemUnderTheNextCodeAndRefusesAKnownCodigoNacional() throws Exception {
		ItemController controller = new ItemController();
		ItemDaoImpl dao = (ItemDaoImpl) bean("ItemDaoImpl");

		// Items 1 and 2 already exist, so the new item gets code "3"; a successful cadastro leaves
		// "cadastro" as the operation in the model.
		ModelAndView mav = send(controller, "operacao", "cadastro", "descricao", "Amortecedor", "itemaux", "7800");
		assertEquals("cadastro", model(mav).get("operacao"));
		assertEquals("Amortecedor", dao.getDescricaoItem("7800"));
		assertEquals("3", dao.getCodigoItem("7800"));

		mav = send(controller, "operacao", "cadastro", "descricao", "Outro", "itemaux", "7800");
		// A refused registration clears the operation to "", and the count shows the first row
		// stays the only one for 7800.
		assertEquals("", model(mav).get("operacao"));
		assertEquals(1, jdbc.queryForInt("select count(*) from est_item where codigonacional = '7800'"));

		// a código nacional longer than its column is not stored, and the connection goes back
		int emUso = emUso();
		// This value is 31 characters long.
		mav = send(controller, "operacao", "cadastro", "descricao", "Longo", "itemaux", "1234567890123456789012345678901");
		assertEquals("", model(mav).get("operacao"));
		assertEquals(emUso, emUso());
	}
}
