/*
 * Adds a typed id to BaseEntity, and equality, hashing and ordering rest on that id alone.
 */
package br.com.ralronex.commons.model;

import br.com.ralronex.commons.model.id.CompositeId;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public abstract class Entity<ID extends Serializable & Comparable> extends
		BaseEntity {

	private ID id;

	public Entity() {}

	public ID getId() {
		return id;
	}

	public void setId(ID id) {
		this.id = id;
	}

	/**
	 * Sub-classes poderiam redefinir este metodo para criar um novo ID e
	 * inicializar algumas variaveis não-persistentes.
	 */
	public void create() {
	}

	/**
	 * A non-string id is judged by its string form read as a number. Long 0 or -1 is new and 7 is
	 * not. A form that does not parse becomes 0.0 and counts as new.
	 */
	public boolean isNew() {
		if (id == null) {
			return true;
		} else if (id instanceof CompositeId) {
			return ((CompositeId) id).isNew();
		} else if (id instanceof String) {
			return StringUtils.isBlank(id.toString());
		} else {
			double value = NumberUtils.toDouble(id.toString());
			return value <= 0;
		}
	}

	@Override
	protected String[] hashCodeFields() {
		return new String[] { "id" };
	}
	
	@Override
	protected String[] toStringFields() {
		return new String[] { "id", "new" };
	}
	
}
