<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.util.Map, br.com.ralronex.bean.Exercicio, br.com.ralronex.dao.impl.ExercicioDaoImpl, br.com.ralronex.util.Util" %>
<%
	Map model = (Map) request.getAttribute("model");
	ExercicioDaoImpl exercicioDao = (ExercicioDaoImpl) Util.getBean("ExercicioDaoImpl");
%>
<html>
<head><title>Portal do Fornecedor</title></head>
<body>
<h2>Portal do Fornecedor - Login</h2>
<form method="post" action="<%= request.getContextPath() %>/usuario.do">
	<input type="hidden" name="operacao" value="login">
	Usu&aacute;rio: <input type="text" name="nome"><br>
	Senha: <input type="password" name="senha"><br>
	Exerc&iacute;cio: <select name="exercicio">
<% for (Exercicio exercicio : exercicioDao.getExercicios()) { %>
		<option value="<%= exercicio.getExercicio() %>"><%= exercicio.getExercicio() %></option>
<% } %>
	</select><br>
	<input type="submit" value="Entrar">
</form>
<p><%= model == null ? "" : model.get("mensagem") %></p>
</body>
</html>
