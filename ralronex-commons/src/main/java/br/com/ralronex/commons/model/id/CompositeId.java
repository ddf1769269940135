/*
 * Stores a multi-field key as one text form and rebuilds it from that text by reflection over the
 * names returned by hashCodeFields. getAsText writes name=value pairs joined by FIELDS_SEPARATOR
 * in that order, and setAsText splits the same form and sets each property from its string, so the
 * two round-trip.
 */
package br.com.ralronex.commons.model.id;

import br.com.ralronex.commons.model.BaseEntity;
import br.com.ralronex.utils.ReflectionUtils;

import java.util.regex.Pattern;

public abstract class CompositeId extends BaseEntity {

	public static final String FIELDS_SEPARATOR = ":KF:";
	public static final String FIELD_VALUE_SEPARATOR = "=";

	public int fieldsCount() {
		return hashCodeFields().length;
	}

	/**
	 * At least one key field is required, since fields[0] is read unconditionally. For fields a=1
	 * and b=2 the result is "a=1:KF:b=2".
	 */
	public String getAsText() {
		String[] fields = hashCodeFields();
		Object[] values = ReflectionUtils.getFieldsValues(this, fields);

		StringBuilder result = new StringBuilder();
		result.append(fields[0]);
		result.append(FIELD_VALUE_SEPARATOR);
		result.append(values[0]);
		for (int i = 1; i < fields.length; i++) {
			result.append(FIELDS_SEPARATOR);
			result.append(fields[i]);
			result.append(FIELD_VALUE_SEPARATOR);
			result.append(values[i]);
		}
		return result.toString();
	}

	public void setAsText(String text) {
		// the separator is a whole string, not a set of delimiter characters
		String[] tokens = text.split(Pattern.quote(FIELDS_SEPARATOR));
		try {
			for (String token : tokens) {
				// Empty tokens, such as the one a leading separator produces, are skipped. Any
				// failure while setting a property is rethrown as IllegalArgumentException.
				if (token.isEmpty()) {
					continue;
				}
				//field=value
				String[] fieldValue = token.split(FIELD_VALUE_SEPARATOR);
				ReflectionUtils.setFieldValue(this, fieldValue[0], fieldValue[1]);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
	
	public Object[] values() {
		String[] fields = hashCodeFields();
		return ReflectionUtils.getFieldsValues(this, fields);
	}
	
	@SuppressWarnings("unchecked")
	public abstract boolean isNew();

	public abstract Object getSeq();

	public abstract void setSeq(Object seq);

}
