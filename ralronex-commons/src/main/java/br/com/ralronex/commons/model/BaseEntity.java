/*
 * Gives entities reflection-driven hashCode, equals, compareTo and toString, each reading the
 * values of a list of field names that subclasses supply. hashCodeFields drives hashing and
 * equality, and by default ordering and toString too. The three lists are read once in the
 * constructor and cached.
 */
package br.com.ralronex.commons.model;

import br.com.ralronex.utils.ReflectionUtils;

import java.io.Serializable;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unchecked")
public abstract class BaseEntity implements Comparable, Serializable {

	private String[] hashCodeFields;

	private String[] compareToFields;

	private String[] toStringFields;

	/**
	 * These overridable methods run inside BaseEntity's constructor, before any subclass field
	 * initializers, so their overrides must not depend on subclass instance fields.
	 */
	public BaseEntity() {
		initFields();
	}

	private void initFields() {
		hashCodeFields = hashCodeFields();
		compareToFields = compareToFields();
		toStringFields = toStringFields();
	}

	protected abstract String[] hashCodeFields();

	protected String[] compareToFields() {
		return hashCodeFields();
	}

	protected String[] toStringFields() {
		return hashCodeFields();
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hcb = new HashCodeBuilder();
		hcb.append(ReflectionUtils.getFieldsValues(this, hashCodeFields));
		return hcb.toHashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		// isAssignableFrom also accepts an instance of a subclass of this class; its values are
		// read with this object's field list.
		if (obj == null || !getClass().isAssignableFrom(obj.getClass())) {
			return false;
		}

		Object[] valuesThis = ReflectionUtils.getFieldsValues(this,
				hashCodeFields);
		Object[] valuesOther = ReflectionUtils.getFieldsValues(obj,
				hashCodeFields);

		EqualsBuilder eb = new EqualsBuilder();
		eb.append(valuesThis, valuesOther);
		return eb.isEquals();
	}

	public int compareTo(Object obj) {
		Object[] valuesThis = ReflectionUtils.getFieldsValues(this,
				compareToFields);
		Object[] valuesOther = ReflectionUtils.getFieldsValues(obj,
				compareToFields);

		CompareToBuilder ctb = new CompareToBuilder();
		// The arrays are compared by length first, then element by element, so with fields {id}
		// the ids 3 and 7 give a negative result.
		ctb.append(valuesThis, valuesOther);
		return ctb.toComparison();
	}

	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this);
		try {
			for (int i = 0; i < toStringFields.length; i++) {
				String field = toStringFields[i];
				Object value = ReflectionUtils.getFieldValue(this, field);
				tsb.append(field, value);
			}
		} catch (Exception exc) {
			throw new IllegalArgumentException(exc);
		}
		return tsb.toString();
	}
	
}
