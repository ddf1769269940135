/*
 * Builds empty dom4j documents preset for Hibernate mapping files and writes documents to disk as
 * pretty-printed XML.
 */
package br.com.ralronex.utils;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.DocumentType;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.DefaultDocumentType;

public class Dom4jUtils {

	public static final String LATIN = "ISO-8859-1";
	private static final DocumentType DTD_HIBERNATE = new DefaultDocumentType("hibernate-mapping", "-//Hibernate/Hibernate Mapping DTD//EN", "http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd");

	public static Document createHibernateDocument() {
		Document xmlDoc = DocumentFactory.getInstance().createDocument();
		// Sets the ISO-8859-1 encoding and the Hibernate mapping 3.0 DOCTYPE that mapping files
		// declare.
		xmlDoc.setXMLEncoding(LATIN);
		xmlDoc.setDocType(DTD_HIBERNATE);
		return xmlDoc;
	}

	public static void writeXml(String file, Document xmlDoc) {
		try (OutputStream out = new FileOutputStream(file)) {

			OutputFormat outformat = OutputFormat.createPrettyPrint();
			// Uses the document's own encoding so the bytes written match the encoding the
			// document declares.
			outformat.setEncoding(xmlDoc.getXMLEncoding());

			XMLWriter writer = new XMLWriter(out, outformat);
			writer.write(xmlDoc);
			writer.flush();

		} catch (Exception exc) {
			// Any I/O or write failure is rethrown unchecked, and the stream is closed by
			// try-with-resources in every case.
			throw new IllegalArgumentException(exc);
		}
	}
}
