/*
 * Spring MVC controller that always renders web/dadosordem.jsp with operacao set to cadastro and
 * an empty mensagem, whatever the request sends.
 */
package br.com.ralronex.controller;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class DadosOrdemController implements Controller {

	/**
	 * cadastro and consulta are only stored by their setters, and handleRequest never reads them.
	 */
	protected String cadastro;
	protected String consulta;
	private String pagina = "";

	public void setCadastro(String cadastro) {
		this.cadastro = cadastro;
	}

	public void setConsulta(String consulta) {
		this.consulta = consulta;
	}

	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		// The encoding is set before any getParameter call, since the servlet container applies it
		// only to parameters not yet parsed.
		request.setCharacterEncoding("ISO-8859-1");
		// Pagina de cadastro padrão
		pagina = "web/dadosordem.jsp";
		String operacao = request.getParameter("operacao");
		String mensagem = "";
		// Both branches pick the same page and operation, so any operacao value, including none,
		// ends in the cadastro view.
		if (operacao == null) {
			pagina = "web/dadosordem.jsp";
			operacao = "cadastro";
		} else {
			pagina = "web/dadosordem.jsp";
			operacao = "cadastro";
		}
		model.put("operacao", operacao);
		model.put("mensagem", mensagem);
		return new ModelAndView(pagina, "model", model);
	}

}
