-- Sample rows to try the portal with: one entity, its exercício, a supplier and its user
-- (login fornecedor, password senha123, stored as Password.encrypt gives it with the key that
-- UsuarioDaoImpl names), two vehicles' service orders, items and a licitação discount.

insert into entidade values (1, 'Prefeitura Municipal', 'Cidade', 'SP', 1);
insert into fr_exercicio values (1, 2026);
insert into fornecedor values (10, 'Auto Peças Exemplo');
insert into usuario values ('fornecedor', 'Usuário Fornecedor', '8.%#*zyx');
insert into fr_usuxfornecedor values ('fornecedor', 10);

insert into fr_tpordemservico values (1, 'Manutenção corretiva'), (2, 'Revisão');
insert into fr_lotacoes values (1, 1, 'Secretaria de Saúde');
insert into pat_tipocombustivel values (1, 'Diesel');
insert into fr_marcaveiculo values (1, 'Volvo');
insert into fr_modeloveiculo values (1, 'B270F', 1);
insert into pat_bem values (1, 1, 100, '100', 'F-100', 'Ônibus escolar');
insert into pat_veiculo values (1, 100, 1, '100', 'ABC', '1234', 2020, 2021, 1, 1);
insert into est_centrocusto values (1, 5, 'Transporte');
insert into pat_responsavel values (1, 7, 'Fiscal da Frota');
insert into tiposlicitacao values (1, 'Pregão');
insert into tiposlicitacaoapice values (1, '3');
insert into fr_licitacaoveiculo values (1, 1, 100, 1, '2026-01-01', '2026-12-31', 10);

insert into fr_ordemservico (entidade, exercicio, numero, data, hora, portador, chapa, autorizadopor,
	emitidopor, situacao, fornecedor, veiculo, lotacao, tpordemservico, medicaoatual, centrocustodestino,
	fiscal_responsavel, nrprocesso, anoprocesso, tplicproc, extintorcheck, estepecheck, nivelcombustivel)
values (1, 2026, 1, '2026-03-10', '08:30', 'João', '100', 'Diretor', 'Frota', 'A', 10, 100, 1, 1, 120500,
	5, 7, '15', '2026', 3, 'E', 'A', '1/2'),
	(1, 2026, 2, '2026-04-02', '14:05', 'Maria', '100', 'Diretor', 'Frota', 'A', 10, 100, 1, 2, 121000,
	5, 7, '15', '2026', 3, 'E', 'E', '3/4');

insert into est_item (item, unidade, descricao, codigonacional, frotas)
values ('1', 'UND', 'Filtro de óleo', '7001', 'S'), ('2', 'UND', 'Pastilha de freio', '7002', 'S'),
	('3', 'H', 'Mão de obra', '9001', 'S');
insert into fr_itensordemservico values (1, 2026, 1, '1', 2, 45, 90, 50, null, null, 300, 2026);
insert into empenho values (1, 2026, 300, 1000, 0, 0);
insert into fr_marcapneu values (1, 'Pirelli');
insert into fr_posicaopneu values (1, 'Dianteiro esquerdo'), (2, 'Dianteiro direito');
insert into fr_pneu values (1, 'PN-001', 100, 1, 1, 'A'), (1, 'PN-002', 100, 1, 2, 'A');
