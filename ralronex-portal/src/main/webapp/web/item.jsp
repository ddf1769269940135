<%@ page contentType="text/html; charset=ISO-8859-1" pageEncoding="ISO-8859-1"
	import="java.util.Map, br.com.ralronex.dao.impl.ItemDaoImpl, br.com.ralronex.util.Util" %>
<%
	Map model = (Map) request.getAttribute("model");
	String itemaux = request.getParameter("itemaux");
	ItemDaoImpl itemDao = (ItemDaoImpl) Util.getBean("ItemDaoImpl");
%>
<html>
<head><title>Cadastro de Item</title></head>
<body>
<h2>Cadastro de Item</h2>
<form method="post" action="<%= request.getContextPath() %>/item.do">
	<input type="hidden" name="operacao" value="cadastro">
	Descri&ccedil;&atilde;o: <input type="text" name="descricao" size="60"><br>
	C&oacute;digo nacional: <input type="text" name="itemaux"><br>
	<input type="submit" value="Cadastrar">
</form>
<p><%= model == null ? "" : model.get("mensagem") %></p>
<% if (model != null && itemaux != null) {
	if ("".equals(model.get("operacao"))) { %>
<p>C&oacute;digo nacional <%= itemaux %> j&aacute; cadastrado: item n&atilde;o inclu&iacute;do.</p>
<%	} else { %>
<p>Item cadastrado com o c&oacute;digo nacional <%= itemaux %>: <%= itemDao.getDescricaoItem(itemaux) %></p>
<%	}
} %>
<p><a href="<%= request.getContextPath() %>/usuario.do">Voltar</a></p>
</body>
</html>
