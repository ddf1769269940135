<%@ page contentType="text/html; charset=ISO-8859-1" pageEncoding="ISO-8859-1"
	import="br.com.ralronex.bean.*, br.com.ralronex.dao.impl.*, br.com.ralronex.util.Util" %>
<%
	Exercicio exercicio = (Exercicio) session.getAttribute("exercicio");
	if (exercicio == null) {
%><jsp:forward page="login.jsp" /><%
	}
	Long numero = Long.valueOf(request.getParameter("numeroordem"));
	OrdemServicoDaoImpl ordemDao = (OrdemServicoDaoImpl) Util.getBean("OrdemServicoDaoImpl");
	PneusVeiculoDaoImpl pneusDao = (PneusVeiculoDaoImpl) Util.getBean("PneusVeiculoDaoImpl");
	OrdemServico ordem = ordemDao.getOrdemServico(numero, exercicio.getExercicio());
%>
<html>
<head><title>Dados da Ordem <%= numero %></title></head>
<body>
<h2>Dados da Ordem de Servi&ccedil;o <%= numero %> / <%= exercicio.getExercicio() %></h2>
<% if (ordem == null) { %>
<p>Ordem n&atilde;o encontrada.</p>
<% } else { %>
<h3>Ve&iacute;culo</h3>
<p>Placa: <%= ordem.getVeiculo() %> - Frota: <%= ordem.getNrfrota() %> - Chapa: <%= ordem.getChapa() %><br>
Descri&ccedil;&atilde;o: <%= ordem.getDesc_veiculo() %><br>
Marca/modelo: <%= ordem.getMarca_veiculo() %> <%= ordem.getModelo_veiculo() %> - Ano: <%= ordem.getAnofabr() %>/<%= ordem.getAnomod() %><br>
Combust&iacute;vel: <%= ordem.getTipocom_bustivel() %> - Medi&ccedil;&atilde;o atual: <%= ordem.getMedicaoatual() %></p>
<h3>Check-list</h3>
<p>Extintor: <%= ordem.getExtintorcheck() %><br>
Chave de roda: <%= ordem.getChaverodacheck() %><br>
Estepe: <%= ordem.getEstepecheck() %><br>
Tri&acirc;ngulo: <%= ordem.getTriangulocheck() %><br>
Macaco: <%= ordem.getMacacocheck() %><br>
N&iacute;vel de combust&iacute;vel: <%= ordem.getNivelcombustivel() %><br>
Observa&ccedil;&atilde;o: <%= ordem.getObservacaocheck() == null ? "" : ordem.getObservacaocheck() %></p>
<h3>Processo</h3>
<p>Processo: <%= ordem.getProcesso() %>/<%= ordem.getAnoprocesso() %> - Tipo: <%= ordem.getTipoprocesso() %></p>
<h3>Fiscaliza&ccedil;&atilde;o</h3>
<p>Fiscal: <%= ordem.getFiscal() %> - Centro de custo: <%= ordem.getCentroconsumo() %><br>
Nota fiscal: <%= ordem.getNotafiscal() == null ? "" : ordem.getNotafiscal() %> - Data de entrega: <%= ordem.getDataentrega() %><br>
Cancelamento: <%= ordem.getCancelamento() == null ? "" : ordem.getCancelamento() %></p>
<h3>Pneus do ve&iacute;culo</h3>
<table border="1">
	<tr><th>Posi&ccedil;&atilde;o</th><th>Descri&ccedil;&atilde;o</th><th>Identifica&ccedil;&atilde;o</th><th>Marca</th></tr>
<% for (PneusVeiculo pneu : pneusDao.getPneusVeiculo(numero, exercicio.getExercicio())) { %>
	<tr><td><%= pneu.getPosicao() %></td><td><%= pneu.getDescricao() %></td><td><%= pneu.getIdentificacao() %></td><td><%= pneu.getMarca() %></td></tr>
<% } %>
</table>
<% } %>
<p><a href="<%= request.getContextPath() %>/usuario.do">Voltar</a></p>
</body>
</html>
