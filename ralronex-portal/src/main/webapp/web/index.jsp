<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.util.Map, br.com.ralronex.bean.*, br.com.ralronex.dao.impl.OrdemServicoDaoImpl, br.com.ralronex.util.Util" %>
<%
	Usuario usuario = (Usuario) session.getAttribute("usuario");
	if (usuario == null) {
%><jsp:forward page="login.jsp" /><%
	}
	Exercicio exercicio = (Exercicio) session.getAttribute("exercicio");
	String mes = request.getParameter("mes");
	int mesFiltro = (mes == null || mes.equals("")) ? -1 : Integer.parseInt(mes);
	OrdemServicoDaoImpl ordemDao = (OrdemServicoDaoImpl) Util.getBean("OrdemServicoDaoImpl");
	String ctx = request.getContextPath();
%>
<html>
<head><title>Ordens de Servi&ccedil;o</title></head>
<body>
<h2>Ordens de Servi&ccedil;o - Exerc&iacute;cio <%= exercicio.getExercicio() %></h2>
<p>Usu&aacute;rio: <%= usuario.getNome() %> - Fornecedor: <%= usuario.getFornecedor() %> <%= usuario.getNomefornecedor() %></p>
<form method="get" action="<%= ctx %>/usuario.do">
	M&ecirc;s: <select name="mes">
		<option value="-1">Todos</option>
<% for (int m = 1; m <= 12; m++) { %>
		<option value="<%= m %>" <%= m == mesFiltro ? "selected" : "" %>><%= m %></option>
<% } %>
	</select>
	<input type="submit" value="Filtrar">
</form>
<table border="1">
	<tr><th>N&uacute;mero</th><th>Data</th><th>Ve&iacute;culo</th><th>Tipo de servi&ccedil;o</th><th>Situa&ccedil;&atilde;o</th><th>Valor total</th><th></th></tr>
<% for (OrdemServico ordem : ordemDao.getOrdemServico(usuario.getFornecedor(), mesFiltro, exercicio.getExercicio())) {
	long numero = ordem.getNumero(); %>
	<tr>
		<td><%= numero %></td><td><%= ordem.getData() %></td><td><%= ordem.getVeiculo() %></td>
		<td><%= ordem.getTiposervico() %></td><td><%= ordem.getSituacao() %></td>
		<td><%= String.format("%.2f", ordem.getValortotal()) %></td>
		<td>
			<a href="<%= ctx %>/ordemservico.do?numeroordem=<%= numero %>">Ordem</a>
			<a href="<%= ctx %>/dadosordem.do?numeroordem=<%= numero %>">Dados</a>
			<a href="<%= ctx %>/ordemconsulta.do?numeroordem=<%= numero %>">Consulta</a>
			<a href="<%= ctx %>/usuario.do?operacao=finalizaordem&numeroordem=<%= numero %>">Finalizar</a>
		</td>
	</tr>
<% } %>
</table>
<p><a href="<%= ctx %>/item.do">Cadastrar item</a></p>
</body>
</html>
