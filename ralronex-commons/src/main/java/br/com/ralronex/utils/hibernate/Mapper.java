/*
 * Base of all mappers. Each run calls initProps for defaults, creates a new element named by
 * getXmlElementName, then lets doMap fill it, so settings that choose the element name must be
 * made before run.
 */
package br.com.ralronex.utils.hibernate;

import br.com.ralronex.utils.SafeProperties;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;

public abstract class Mapper {

	final Class<?> mappedClass;
	
	final SafeProperties props;

	Element xmlElement;
	
	public Mapper(Class<?> mappedClass) {
		this.mappedClass = mappedClass;
		props = new SafeProperties();
	}

	/**
	 * Faz o mapeamento do campo no XML atual.
	 * 
	 */
	public final Element run() {
		initProps();
		xmlElement = DocumentFactory.getInstance().createElement( getXmlElementName() );
		doMap();
		return xmlElement;
	}	
	
	public Class<?> getMappedClass() {
		return mappedClass;
	}
	
	void initProps() {}
	
	abstract void doMap();

	abstract String getXmlElementName();

}
