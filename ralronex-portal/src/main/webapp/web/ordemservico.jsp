<%@ page contentType="text/html; charset=ISO-8859-1" pageEncoding="ISO-8859-1"
	import="br.com.ralronex.bean.*, br.com.ralronex.dao.impl.*, br.com.ralronex.util.Util" %>
<%
	Exercicio exercicio = (Exercicio) session.getAttribute("exercicio");
	if (exercicio == null) {
%><jsp:forward page="login.jsp" /><%
	}
	String numero = request.getParameter("numeroordem");
	OrdemServicoDaoImpl ordemDao = (OrdemServicoDaoImpl) Util.getBean("OrdemServicoDaoImpl");
	OrdemServicoItemDaoImpl itemDao = (OrdemServicoItemDaoImpl) Util.getBean("OrdemServicoItemDaoImpl");
	OrdemServico ordem = ordemDao.getOrdemServico(Long.parseLong(numero), exercicio.getExercicio());
	String ctx = request.getContextPath();
	String acao = ctx + "/ordemservico.do";
%>
<html>
<head><title>Ordem de Servi&ccedil;o <%= numero %></title></head>
<body>
<h2>Ordem de Servi&ccedil;o <%= numero %> / <%= exercicio.getExercicio() %></h2>
<p><%= request.getAttribute("mensagem") == null ? "" : request.getAttribute("mensagem") %></p>
<% if (ordem == null) { %>
<p>Ordem n&atilde;o encontrada.</p>
<% } else { %>
<p>Data: <%= ordem.getData() %> <%= ordem.getHora() %> - Situa&ccedil;&atilde;o: <%= ordem.getSituacao() %><br>
Ve&iacute;culo: <%= ordem.getVeiculo() %> (frota <%= ordem.getNrfrota() %>) - Lota&ccedil;&atilde;o: <%= ordem.getLotacao() %><br>
Tipo de servi&ccedil;o: <%= ordem.getTiposervico() %> - Portador: <%= ordem.getPortador() %><br>
Autorizado por: <%= ordem.getAutorizadopor() %> - Emitido por: <%= ordem.getEmitidopor() %><br>
Observa&ccedil;&otilde;es: <%= ordem.getObservacoes() == null ? "" : ordem.getObservacoes() %><br>
Valor total: <%= String.format("%.2f", ordem.getValortotal()) %></p>

<h3>Dados da ordem</h3>
<form method="post" action="<%= acao %>">
	<input type="hidden" name="operacao" value="cadastro">
	<input type="hidden" name="numeroordem" value="<%= numero %>">
	Justificativa: <input type="text" name="justificativa" size="60" value="<%= ordem.getJustificativa() == null ? "" : ordem.getJustificativa() %>"><br>
	Medi&ccedil;&atilde;o atual: <input type="text" name="medicao" value="<%= ordem.getMedicaoatual() %>"><br>
	Data de entrega (dd/mm/aaaa): <input type="text" name="dataentrega" value="<%= ordem.getDataentrega() %>"><br>
	Nota fiscal: <input type="text" name="notafiscal" value="<%= ordem.getNotafiscal() == null ? "" : ordem.getNotafiscal() %>"><br>
	<input type="submit" value="Gravar">
</form>

<h3>Itens</h3>
<table border="1">
	<tr><th>Item</th><th>C&oacute;digo nacional</th><th>Descri&ccedil;&atilde;o</th><th>Quantidade</th><th>Valor sem desconto</th><th>Valor</th><th>Valor total</th><th></th></tr>
<% for (OrdemServicoItem item : itemDao.getOrdemServicoItem(Long.parseLong(numero), exercicio.getExercicio())) { %>
	<tr>
		<td><%= item.getItem() %></td><td><%= item.getItemaux() %></td><td><%= item.getDescricao() %></td>
		<td><%= item.getQuantidade() %></td><td><%= String.format("%.2f", item.getValorsemdesconto()) %></td>
		<td><%= String.format("%.2f", item.getValor()) %></td><td><%= String.format("%.2f", item.getValortotal()) %></td>
		<td><a href="<%= acao %>?operacao=deletaitem&numeroordem=<%= numero %>&codigo_item=<%= item.getItem() %>">Excluir</a></td>
	</tr>
<% } %>
</table>

<h3>Incluir item</h3>
<form method="post" action="<%= acao %>">
	<input type="hidden" name="operacao" value="cadastroitem">
	<input type="hidden" name="numeroordem" value="<%= numero %>">
	C&oacute;digo do item: <input type="text" name="codigo_item"> ou c&oacute;digo nacional: <input type="text" name="cons_item"><br>
	Descri&ccedil;&atilde;o (item novo): <input type="text" name="descricaoitem" size="60"><br>
	Quantidade: <input type="text" name="quantidade">
	Valor unit&aacute;rio: <input type="text" name="valorunitario"><br>
	<input type="submit" value="Incluir">
</form>

<form method="post" action="<%= acao %>">
	<input type="hidden" name="operacao" value="finalizaordem">
	<input type="hidden" name="numeroordem" value="<%= numero %>">
	<input type="submit" value="Finalizar or&ccedil;amento">
</form>
<% } %>
<p><a href="<%= ctx %>/usuario.do">Voltar</a></p>
</body>
</html>
