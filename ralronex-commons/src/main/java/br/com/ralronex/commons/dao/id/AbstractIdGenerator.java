/*
 * Base for id generators that may read from the database. generate runs doBeforeGeneration, the
 * abstract generateId, stores the result on the entity, then runs doAfterGeneration, wrapping any
 * SQLException in a RuntimeException. dataSource is kept for subclasses to use.
 */
package br.com.ralronex.commons.dao.id;

import br.com.ralronex.commons.model.Entity;
import br.com.ralronex.commons.model.id.CompositeId;

import java.io.Serializable;
import java.sql.SQLException;

import javax.sql.DataSource;

public abstract class AbstractIdGenerator implements IdGenerator {

	protected DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * A null id is rejected. For a CompositeId only its sequence part is set and its other parts
	 * are kept.
	 */
	private void setIdValue(Entity obj, Object valor) {
		if (valor == null) {
			throw new IllegalArgumentException("generated id cannot be null!");
		} else {
			if (obj.getId() instanceof CompositeId) {
				((CompositeId)obj.getId()).setSeq(valor);
			} else {
				obj.setId((Serializable)valor);
			}
		}
	}

	protected void doBeforeGeneration(Entity<?> obj) throws SQLException {
	}
	
	protected abstract Object generateId(Entity<?> obj) throws SQLException;
	
	protected void doAfterGeneration(Entity<?> obj) throws SQLException {
	}
	
	public final void generate(Entity<?> obj) {
		try {
			doBeforeGeneration(obj);
			setIdValue(obj, generateId(obj));
			doAfterGeneration(obj);
		} catch (SQLException exc) {
			throw new RuntimeException("Erro ao gerar ID", exc);
		}
	}
	
}
