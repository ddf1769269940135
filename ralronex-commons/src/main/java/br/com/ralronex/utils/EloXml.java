package br.com.ralronex.utils;

import br.com.ralronex.xstrem.converters.DateConverter;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.Annotations;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;

import java.util.Locale;

/**
 * Componente util para parse JSON/XML
 * 
 */
public class EloXml {

	private static EloXml instance = null;	
	private static EloXml jsonInstance = null;
	protected XStream parser;

	
	private EloXml(boolean xml) {
		if (!xml){
			parser = new XStream(new JettisonMappedXmlDriver());			
		}else {
			parser = new XStream();			
		}
			
		
	}
	
	// Parser padrao
	public static EloXml getInstance(boolean XMLformat) {
		// XML and JSON each keep their own parser
		EloXml current = XMLformat ? instance : jsonInstance;
		if (current == null) {
			current = new EloXml(XMLformat);
			//Permite registrar o tratamento des datas de acordo com a localidade Brasileira
			current.parser.registerConverter(new DateConverter(new Locale("pt", "br")));
			if (XMLformat) {
				instance = current;
			} else {
				jsonInstance = current;
			}
		}
		return current;
	}
	
	
	public static EloXml getInstance() {
		return getInstance(true);
	}

	/**
	 * Registrar as classes ancotadas para serem tratadas pelo XStream
	 * 
	 * @param classes
	 *            - Classes que serão tratadas pelo XStream
	 */
	public void setAnnotedClasses(Class[] classes) {
		Annotations.configureAliases(parser, classes);
	}

	/**
	 * Converte Objeto para XML/JSON
	 * 
	 * @param obj
	 * @return String - XML/JSON
	 */
	public String toXml(Object obj) {
		return parser.toXML(obj);
	}

}
