/*
 * Spring MVC controller that handles login and the index page. It first fixes the session
 * Exercicio from the exercicio parameter or the session, then takes any session Usuario, whose
 * stored password replaces the request's senha. With no logged-in user it validates nome and senha
 * through UsuarioDaoImpl and, on operacao login, stores the user in the session; otherwise it
 * shows the index page and can finalize an order.
 */
package br.com.ralronex.controller;

import br.com.ralronex.bean.Exercicio;
import br.com.ralronex.bean.Usuario;
import br.com.ralronex.dao.impl.OrdemServicoDaoImpl;
import br.com.ralronex.dao.impl.UsuarioDaoImpl;
import br.com.ralronex.util.Util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class UsuarioController implements Controller  {
				
	/**
	 * login and index are set by their setters but never read in handleRequest.
	 */
	protected String  login;
	protected String  index;
	private String pagina = "";
	
	public String getPagina() {
		return pagina;
	}

	public void setPagina(String pagina) {
		this.pagina = pagina;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> model = new HashMap<String, Object>();
		// Parameters are decoded as UTF-8 here, while the other controllers use ISO-8859-1.
		request.setCharacterEncoding("UTF-8");
		String pagina = "web/index.jsp"; // one for each request: the controller is shared
		Usuario usuario = new Usuario();
		UsuarioDaoImpl usuarioDAO = (UsuarioDaoImpl) Util.getBean("usuarioDaoImpl");
		String operacao = request.getParameter("operacao");
		String nome = request.getParameter("nome");
		String senha = request.getParameter("senha");
		String numero = request.getParameter("numeroordem");
		String mensagem = "";
		Exercicio exercicio = new Exercicio();
		// A request parameter overrides and replaces the session Exercicio, and a non-numeric
		// value makes Long.valueOf throw.
		if(request.getParameter("exercicio")!= null){
			Long numero_exercicio = Long.valueOf(request.getParameter("exercicio"));
			exercicio.setExercicio(numero_exercicio);
			request.getSession().setAttribute("exercicio", exercicio);
			
		}else if(request.getSession().getAttribute("exercicio")!=null){
			exercicio = (Exercicio)request.getSession().getAttribute("exercicio");
		}
		
		if (request.getSession().getAttribute("usuario") != null) {
			usuario = (Usuario) request.getSession().getAttribute("usuario");
			senha = usuario.getSenha();
		}
		// ----------- Evento item a escusão padrão Controle de Usuarios -------------------
		if (operacao == null) {
			operacao = "";
		}
		// -----------  Validação do Usuário na Base ----------------
		if (usuario.getUsuario() == null) {
			// If nome or senha is missing or empty, the DAO is skipped and usuario keeps the
			// object built above. It is then not null, so the operacao checks decide.
			if (nome != null && nome.length() > 0 && senha != null && senha.length() > 0) {
				usuario = usuarioDAO.getValidaUsuario(nome, senha);
			}
			if (usuario == null) {
				pagina = "web/login.jsp";
				operacao = "login";
				mensagem = "login invalido";
			} else	// ---------- Login Valido-----------------
				
				if (operacao.equals("login")){	
					// -----------  Valida usuario e senha---------------
					if (usuarioDAO.getValidaUsuario(nome, senha) == null) {
						// This is reached when a second getValidaUsuario call with the same nome
						// and senha returns null.
						pagina ="web/login.jsp";
						operacao = "login";
						mensagem = "login invalido";
					}else{							
						if (usuario != null) {
							// Storing the user in the session sends later requests to the
							// logged-in branch.
							request.getSession().setAttribute("usuario", usuario);
							}
						pagina = "web/index.jsp";
						operacao = "index";
						mensagem = "index";								
					}
				} else {
					// Any operacao other than login, with no user in the session, goes back to the
					// login page.
					pagina = "web/login.jsp";
					operacao = "login";
					mensagem = "login invalido";
				}
		} else {			
			if(operacao.equalsIgnoreCase("finalizaordem")){
				OrdemServicoDaoImpl OSdao =(OrdemServicoDaoImpl) Util.getBean("OrdemServicoDaoImpl");
				
				// Both outcomes render index and leave mensagem empty.
				if(OSdao.finalizaOrdem(Long.valueOf(numero), exercicio.getExercicio())){
					pagina = "web/index.jsp";
					operacao = "index";
				}
				
				else{
					pagina = "web/index.jsp";
					operacao = "index";
				}
			}else{
				pagina = "web/index.jsp";
				operacao = "index";
				mensagem = "index";	
			}
		}
		model.put("operacao", operacao);
		model.put("mensagem", mensagem);
		return new ModelAndView(pagina, "model", model);
	}
}
