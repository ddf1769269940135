package br.com.ralronex.utils;

import java.util.Properties;

/**
 * Classe de wrapper para propriedades. Permitindo a sua reescrita ou não.
 *
 */
public class SafeProperties {

	private Properties props;

	public SafeProperties() {
		props = new Properties();
	}
	
	public SafeProperties(Properties defaults) {
		props = new Properties(defaults);
	}

	/** Escrever caso chave não exista */
	public void unsafeWrite(String key, String value) {
		if (!props.containsKey(key)) {
			props.setProperty(key, value);
		}
	}

	/** Escrever/Forçar escrita independente de ja exitir chave */
	public void safeWrite(String key, String value) {
		props.setProperty(key, value);
	}

	/** Ler uma chave */
	public String read(String key) {
		return props.getProperty(key);
	}
	
	public String read(String key, String defaultValue){
		return props.getProperty(key, defaultValue);
	}
}
