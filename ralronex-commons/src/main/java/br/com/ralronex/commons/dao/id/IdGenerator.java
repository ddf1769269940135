/*
 * Assigns an id to an entity before its first save.
 */
package br.com.ralronex.commons.dao.id;

import br.com.ralronex.commons.model.Entity;

public interface IdGenerator {
	
	void generate(Entity<?> objeto);
	
}
