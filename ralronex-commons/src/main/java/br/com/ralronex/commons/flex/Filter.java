package br.com.ralronex.commons.flex;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Criteria sent by the Flex client: a field and the value it must hold, and the page to read.
 */
public class Filter implements Serializable {

	private String field;
	private String value;
	private int firstResult;
	private int fetchSize;

	public boolean isValid() {
		return StringUtils.isNotEmpty(field) && StringUtils.isNotEmpty(value);
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(int firstResult) {
		this.firstResult = firstResult;
	}

	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}

}
