package br.com.ralronex.commons.dao.id;

import br.com.ralronex.commons.model.Entity;

/**
 * Gerador <i>Nulo</i> de IDs. Assim, o valor de ID será <b>conscientemente</b> gerenciado
 * pela aplicação, e não por esta infra.
 */
public class BlankIdGenerator implements IdGenerator {

	public void generate(Entity<?> objeto) {
		// nao gera id
	}

}
