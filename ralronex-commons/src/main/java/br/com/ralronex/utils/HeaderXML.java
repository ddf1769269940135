/*
 * Result header that XStream writes under the element name Result.
 */
package br.com.ralronex.utils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Result")
public class HeaderXML {
	public String ResultType = "sucess";
	public String mensagem = "";
}
