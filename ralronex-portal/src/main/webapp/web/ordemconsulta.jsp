<%@ page contentType="text/html; charset=ISO-8859-1" pageEncoding="ISO-8859-1"
	import="br.com.ralronex.bean.*, br.com.ralronex.dao.impl.*, br.com.ralronex.util.Util" %>
<%
	Exercicio exercicio = (Exercicio) session.getAttribute("exercicio");
	if (exercicio == null) {
%><jsp:forward page="login.jsp" /><%
	}
	Long numero = Long.valueOf(request.getParameter("numeroordem"));
	OrdemServicoItemDaoImpl itemDao = (OrdemServicoItemDaoImpl) Util.getBean("OrdemServicoItemDaoImpl");
	EmpenhosVeiculoDaoImpl empenhosDao = (EmpenhosVeiculoDaoImpl) Util.getBean("EmpenhosVeiculoDaoImpl");
%>
<html>
<head><title>Consulta da Ordem <%= numero %></title></head>
<body>
<h2>Consulta da Ordem de Servi&ccedil;o <%= numero %> / <%= exercicio.getExercicio() %></h2>
<h3>Itens</h3>
<table border="1">
	<tr><th>Item</th><th>C&oacute;digo nacional</th><th>Descri&ccedil;&atilde;o</th><th>Quantidade</th><th>Valor</th><th>Valor total</th></tr>
<% for (OrdemServicoItem item : itemDao.getOrdemServicoItem(numero, exercicio.getExercicio())) { %>
	<tr>
		<td><%= item.getItem() %></td><td><%= item.getItemaux() %></td><td><%= item.getDescricao() %></td>
		<td><%= item.getQuantidade() %></td><td><%= String.format("%.2f", item.getValor()) %></td>
		<td><%= String.format("%.2f", item.getValortotal()) %></td>
	</tr>
<% } %>
</table>
<h3>Empenhos</h3>
<table border="1">
	<tr><th>Empenho</th><th>Ano</th><th>Valor do empenho</th><th>Valor na ordem</th></tr>
<% for (EmpenhosVeiculo empenho : empenhosDao.getEmpenhosVeiculo(numero, exercicio.getExercicio())) { %>
	<tr>
		<td><%= empenho.getEmpenho() %></td><td><%= empenho.getAnoempenho() %></td>
		<td><%= String.format("%.2f", empenho.getValor_empenho()) %></td><td><%= String.format("%.2f", empenho.getValor()) %></td>
	</tr>
<% } %>
</table>
<p><a href="<%= request.getContextPath() %>/usuario.do">Voltar</a></p>
</body>
</html>
