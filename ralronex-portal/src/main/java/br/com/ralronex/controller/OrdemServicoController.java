/*
 * Spring MVC controller behind web/ordemservico.jsp that dispatches on operacao to update an
 * order's header fields, finalize an order, add an item or delete an item. The order number comes
 * from numeroordem and the exercicio key from the session Exercicio that UsuarioController sets,
 * and both go to DAO beans fetched through Util.getBean. Each DAO call returns a boolean that
 * picks the operacao echoed back, and every path renders the same JSP.
 */
package br.com.ralronex.controller;

import br.com.ralronex.bean.Exercicio;
import br.com.ralronex.dao.impl.OrdemServicoDaoImpl;
import br.com.ralronex.dao.impl.OrdemServicoItemDaoImpl;
import br.com.ralronex.util.Util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class OrdemServicoController implements Controller {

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
		request.setCharacterEncoding("ISO-8859-1");
		// Pagina de cadastro padrão
		pagina = "web/ordemservico.jsp";
		// Without a session Exercicio this empty instance is used, so getExercicio() passes null
		// to every DAO call below.
		Exercicio exercicio = new Exercicio();
		if(request.getSession().getAttribute("exercicio")!=null){
			exercicio = (Exercicio)request.getSession().getAttribute("exercicio");
			
		}
		
		
		String numero = request.getParameter("numeroordem");
		String medicao =request.getParameter("medicao");
		String justificativa=request.getParameter("justificativa");
		String dataentrega=request.getParameter("dataentrega");
		String notafiscal=request.getParameter("notafiscal");
		
		String item=request.getParameter("codigo_item");
		String itemaux =request.getParameter("cons_item");
		String quantidade=request.getParameter("quantidade");
		String valorunitario =request.getParameter("valorunitario");
		String descricaoitem = request.getParameter("descricaoitem");
		
		
		// Commas become dots so Double.valueOf can parse the values; for example, 12,5 becomes
		// 12.5. This runs only when item, quantidade and valorunitario are all present.
		if(item!=null   && quantidade!=null  && valorunitario!=null){
			quantidade=quantidade.replaceAll(",", ".");
			valorunitario = valorunitario.replaceAll(",", ".");
		}
		String operacao = request.getParameter("operacao");
		String mensagem = "";
		if (operacao == null) {
			pagina = "web/ordemservico.jsp";
			operacao = "cadastro";
		} else if(operacao.equalsIgnoreCase("cadastro")){
			// A blank medicao is sent as 0. numero must be a numeric string, or Long.valueOf
			// throws before the DAO is reached.
			if(medicao.equals("")){
				medicao="0";
			}
				OrdemServicoDaoImpl OSdao =(OrdemServicoDaoImpl) Util.getBean("OrdemServicoDaoImpl");
				
				// A true result keeps the page in cadastro mode, and false clears operacao.
				if(OSdao.alteraOrdemServico(Long.valueOf(numero), justificativa,Double.valueOf(medicao) , dataentrega, exercicio.getExercicio(), notafiscal)){
					pagina = "web/ordemservico.jsp";
					operacao = "cadastro";
				}
				
				else{
					pagina = "web/ordemservico.jsp";
					operacao = "";
				}
				
		} else if(operacao.equalsIgnoreCase("finalizaordem")){
			OrdemServicoDaoImpl OSdao =(OrdemServicoDaoImpl) Util.getBean("OrdemServicoDaoImpl");
			
			if(OSdao.finalizaOrdem(Long.valueOf(numero), exercicio.getExercicio())){
				pagina = "web/ordemservico.jsp";
				operacao = "cadastro";
			}
			
			else{
				pagina = "web/ordemservico.jsp";
				operacao = "";
			}
				
		} else if(operacao.equalsIgnoreCase("cadastroitem")){
			// Saving needs either itemaux or item, plus non-empty quantidade and valorunitario;
			// otherwise the item form is shown again without saving.
			if((itemaux.equals("")&&item.equals(""))  || quantidade.equals("") || valorunitario.equals("")){
				pagina = "web/ordemservico.jsp";
				operacao = "cadastroitem";
			}else{
				OrdemServicoItemDaoImpl OSdaoItem =(OrdemServicoItemDaoImpl) Util.getBean("OrdemServicoItemDaoImpl");
			
				if(OSdaoItem.InsereOrdemServicoItem(Long.valueOf(numero),itemaux, item, Double.valueOf(quantidade), Double.valueOf(valorunitario), descricaoitem, exercicio.getExercicio())){
					pagina = "web/ordemservico.jsp";
					operacao = "cadastroitem";
				}else{
					pagina = "web/ordemservico.jsp";
					operacao = "";
				}
			}
		}
		else if(operacao.equalsIgnoreCase("deletaitem")){
			// Without an item code the page returns to deletaitem mode without calling the DAO.
			if(item != null){
				OrdemServicoItemDaoImpl OSdaoItem =(OrdemServicoItemDaoImpl) Util.getBean("OrdemServicoItemDaoImpl");
				if(OSdaoItem.excluiOrdemServicoItem(Long.valueOf(numero), item,exercicio.getExercicio())){
					pagina = "web/ordemservico.jsp";
					operacao = "deletaitem";
					// Only a successful delete sets a message.
					mensagem ="Deletou item";
				}
				else{
					pagina = "web/ordemservico.jsp";
					operacao = "";
				}
			}else{
				pagina = "web/ordemservico.jsp";
				operacao = "deletaitem";
			}
		}
		
		else {
			pagina = "web/ordemservico.jsp";
			operacao = "cadastro";
		}
		model.put("operacao", operacao);
		// mensagem goes into request scope rather than into the model map as in the other
		// controllers, so the page must read it from there.
		request.setAttribute("mensagem", mensagem);
		return new ModelAndView(pagina, "model", model);
	}

}
