/*
 * Writes one hbm.xml file per run. It wraps the element a ClassMapper produces in a fresh
 * hibernate-mapping root, carrying field access and the mapped class's package, and saves it under
 * the output folder, named after the class.
 */
package br.com.ralronex.utils.hibernate;

import br.com.ralronex.utils.Dom4jUtils;

import org.dom4j.Document;
import org.dom4j.Element;

public class HbmGenerator {
	private static final String DEFAULT_PATH = "C:/";

	/** documento XML gerado */
	private Document xmlDoc;

	private String outputFolder;
	
	private Class<?> currentClass;
	

	public HbmGenerator() {
		this( DEFAULT_PATH );
	}

	public HbmGenerator(String outputFolder) {
		this.outputFolder = outputFolder;
	}
	
	//## GENERATE METHODS
	
	public ClassMapper getClassMapper( Class<?> clazz ){
		return MapperFactory.getInstance().getClassMapper(clazz);
	}
	
	/**
	 * Roda o mapper e gera seu arquivo HBM.
	 * 
	 * @param cm
	 *            ClassMapper usado no mapeamento
	 */
	public void run(ClassMapper cm) {
		// currentClass must be set first, because both the package attribute on the root and the
		// file name read it.
		currentClass = cm.getMappedClass();
		Element root = createHibernateMapping();
		root.add( cm.run() );
		Dom4jUtils.writeXml( resolveFileName(), xmlDoc );
	}
	
		
	private String resolveFileName() {
		// The folder is prefixed as is, so it needs a trailing separator: out/ and Person give
		// out/Person.hbm.xml.
		StringBuilder fileName = new StringBuilder( this.outputFolder );
		fileName.append( currentClass.getSimpleName() );
		fileName.append( ".hbm.xml" );
		return fileName.toString();
	}
	
	private Element createHibernateMapping(){
		xmlDoc = Dom4jUtils.createHibernateDocument();
		Element root = xmlDoc.addElement("hibernate-mapping");

		root.addAttribute( Hbm.DEFAULT_ACCESS, Hbm.ACCESS_FIELD);
		root.addAttribute( "package" , currentClass.getPackage().getName() );

		return root;
	}
}
