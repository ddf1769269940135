-- Tables and columns that the portal's DAOs read and write, in their plainest form.

create table entidade (
	entidade integer primary key,
	nome varchar(100),
	cidade varchar(60),
	uf varchar(2),
	entidadeprincipal integer
);

create table fornecedor (
	fornecedor integer primary key,
	nome varchar(100)
);

create table usuario (
	usuario varchar(30) primary key,
	nome varchar(100),
	senha varchar(60)
);

create table fr_usuxfornecedor (
	usuario varchar(30),
	fornecedor integer
);

create table fr_exercicio (
	entidade integer,
	exercicio integer
);

create table est_item (
	item varchar(20) primary key,
	unidade varchar(10),
	modelo integer,
	classificacao varchar(20),
	tipoitemdespesa integer,
	especificacao varchar(255),
	descricao varchar(255),
	codigonacional varchar(30),
	codbarras varchar(30),
	codnumerico integer,
	estocavel varchar(1),
	arquivo varchar(255),
	vencimento varchar(1),
	tipovalidade varchar(1),
	sugerevalidade varchar(1),
	agregamento varchar(1),
	tipoitemma varchar(1),
	grupodespesa integer,
	frotas varchar(1),
	ativoinativoai varchar(1),
	peso numeric,
	pal_lastro numeric,
	pal_camada numeric,
	fator_mae numeric,
	codbarras_mae varchar(30),
	unidade_mae varchar(10),
	qmin_local numeric,
	qmax_local numeric,
	marca varchar(60),
	item_geral varchar(20),
	produtosn varchar(1),
	qmax_local_pick numeric,
	valor numeric,
	itemproducaosn varchar(1)
);

create table fr_ordemservico (
	entidade integer,
	exercicio integer,
	numero integer,
	data date,
	hora time,
	portador varchar(100),
	chapa varchar(20),
	autorizadopor varchar(100),
	emitidopor varchar(100),
	observacoes varchar(255),
	situacao varchar(1),
	fornecedor integer,
	veiculo integer,
	lotacao integer,
	tpordemservico integer,
	justificativa varchar(255),
	medicaoatual numeric,
	dataentrega date,
	nota varchar(30),
	centrocustodestino integer,
	fiscal_responsavel integer,
	desccancelamento varchar(255),
	nrprocesso varchar(20),
	anoprocesso varchar(4),
	tplicproc integer,
	extintorcheck varchar(1),
	chaverodacheck varchar(1),
	estepecheck varchar(1),
	triangulocheck varchar(1),
	macacocheck varchar(1),
	nivelcombustivel varchar(20),
	observacaocheck varchar(255),
	primary key (entidade, exercicio, numero)
);

create table fr_itensordemservico (
	entidade integer,
	exercicio integer,
	numero integer,
	item varchar(20),
	quantidade numeric,
	valor numeric,
	valortotal numeric,
	valorsemdesconto numeric,
	arquivo varchar(255),
	patharquivo varchar(255),
	empenho integer,
	anoempenho integer,
	primary key (entidade, exercicio, numero, item)
);

create table pat_veiculo (
	entidade integer,
	bem integer,
	tipo integer,
	chapa varchar(20),
	letraplaca varchar(3),
	numeroplaca varchar(4),
	anofabr integer,
	anomod integer,
	tipocombustivel integer,
	modeloveiculo integer
);

create table pat_bem (
	entidade integer,
	tipo integer,
	bem integer,
	chapa varchar(20),
	plaquetaant varchar(20),
	descricao varchar(100)
);

create table fr_lotacoes (
	entidade integer,
	codigo integer,
	descricao varchar(100)
);

create table fr_tpordemservico (
	codigo integer primary key,
	descricao varchar(100)
);

create table pat_tipocombustivel (
	tipocombustivel integer primary key,
	descricao varchar(60)
);

create table fr_marcaveiculo (
	marca integer primary key,
	descricao varchar(60)
);

create table fr_modeloveiculo (
	modeloveiculo integer primary key,
	descricao varchar(60),
	marca integer
);

create table est_centrocusto (
	entidade integer,
	centrocusto integer,
	descricao varchar(100)
);

create table pat_responsavel (
	entidade integer,
	responsavel integer,
	nome varchar(100)
);

create table tiposlicitacao (
	tipolicitacao integer primary key,
	descricao varchar(100)
);

create table tiposlicitacaoapice (
	contabilidade integer,
	compras varchar(10)
);

create table fr_licitacaoveiculo (
	entidade integer,
	numero integer,
	veiculo integer,
	tpordemservico integer,
	datainicial date,
	datafinal date,
	desconto numeric
);

create table empenho (
	entidade integer,
	exercicio integer,
	empenho integer,
	valor numeric,
	valoranulacoes numeric,
	valorestanulacoes numeric
);

create table fr_marcapneu (
	marcapneu integer primary key,
	descricao varchar(60)
);

create table fr_posicaopneu (
	posicaopneu integer primary key,
	descricao varchar(60)
);

create table fr_pneu (
	entidade integer,
	identificacao varchar(30),
	veiculoatual integer,
	marcapneu integer,
	posicaopneu integer,
	situacaopneu varchar(1)
);
