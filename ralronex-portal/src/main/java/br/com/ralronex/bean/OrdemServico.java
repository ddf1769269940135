/*
 * Serializable bean holding one service order record: its number, dates and times as text, the
 * people involved, process data, vehicle identification and description, a current reading, a
 * total value and a set of checklist entries. Nearly all values are Strings, so no format, range
 * or date parsing happens here. The only numeric fields are numero, medicaoatual, valortotal,
 * anofabr and anomod. Each field has one getter and one setter that copy the value unchanged, with
 * no cross-field rules and no required call order.
 */
package br.com.ralronex.bean;

import java.io.Serializable;

public class OrdemServico implements Serializable{
	
	/**
	 * This is a primitive long, so an order built without setNumero reports 0 rather than null.
	 */
	private long numero;
	/**
	 * The date is kept as caller-supplied text, so whatever format the source uses passes through
	 * untouched, and null stays null.
	 */
	private String data;
	private String portador;
	private String autorizadopor;
	private String emitidopor;
	private String observacoes;
	private String situacao;
	private String nrfrota;
	private String chapa;
	private String veiculo;
	private String lotacao;
	private String centroconsumo;
	private String notafiscal;
	private String fiscal;
	/**
	 * The hour is stored apart from data, as its own String.
	 */
	private String hora;
	private String processo;
	private String anoprocesso;
	private String tipoprocesso;
	private String cancelamento;
	private String tiposervico;
	private String justificativa;
	/**
	 * This is a primitive double defaulting to 0.0, so a missing reading and a reading of zero
	 * look the same to callers.
	 */
	private double medicaoatual;
	private String dataentrega;
	/**
	 * The total is stored as given, and nothing here sums item amounts into it.
	 */
	private double valortotal;
	private String desc_veiculo;
	/**
	 * anofabr and anomod are longs, while anoprocesso above is a String, so comparing these values
	 * needs a conversion.
	 */
	private long anofabr;
	private long anomod;
	private String tipocom_bustivel;
	private String modelo_veiculo;
	private String marca_veiculo;
	
	/**
	 * The checklist entries are free Strings rather than booleans, so any marker value, including
	 * null, is accepted.
	 */
	private String extintorcheck;
	private String chaverodacheck;
	private String estepecheck;
	private String triangulocheck;
	private String macacocheck;
	/**
	 * nivelcombustivel is text too, so no numeric range is enforced on it.
	 */
	private String nivelcombustivel;
	private String observacaocheck;
	
	/**
	 * The accessor pairs are not in field order. Each getter returns its field and each setter
	 * overwrites it, with no trimming, validation or null check.
	 */
	public double getValortotal() {
		return valortotal;
	}
	public void setValortotal(double valortotal) {
		this.valortotal = valortotal;
	}
	public String getAutorizadopor() {
		return autorizadopor;
	}
	public void setAutorizadopor(String autorizadopor) {
		this.autorizadopor = autorizadopor;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getDataentrega() {
		return dataentrega;
	}
	public void setDataentrega(String dataentrega) {
		this.dataentrega = dataentrega;
	}
	public String getEmitidopor() {
		return emitidopor;
	}
	public void setEmitidopor(String emitidopor) {
		this.emitidopor = emitidopor;
	}
	public String getJustificativa() {
		return justificativa;
	}
	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}
	public String getLotacao() {
		return lotacao;
	}
	public void setLotacao(String lotacao) {
		this.lotacao = lotacao;
	}
	public double getMedicaoatual() {
		return medicaoatual;
	}
	public void setMedicaoatual(double medicaoatual) {
		this.medicaoatual = medicaoatual;
	}
	public long getNumero() {
		return numero;
	}
	public void setNumero(long numero) {
		this.numero = numero;
	}
	public String getObservacoes() {
		return observacoes;
	}
	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}
	public String getPortador() {
		return portador;
	}
	public void setPortador(String portador) {
		this.portador = portador;
	}
	public String getSituacao() {
		return situacao;
	}
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
	public String getTiposervico() {
		return tiposervico;
	}
	public void setTiposervico(String tiposervico) {
		this.tiposervico = tiposervico;
	}
	
	/**
	 * The vehicle is described by several independent Strings (veiculo, nrfrota, chapa,
	 * desc_veiculo and the modelo and marca fields), and setting one never updates the others.
	 */
	public String getVeiculo() {
		return veiculo;
	}
	public void setVeiculo(String veiculo) {
		this.veiculo = veiculo;
	}
	public String getNrfrota() {
		return nrfrota;
	}
	public void setNrfrota(String nrfrota) {
		this.nrfrota = nrfrota;
	}
	public String getChapa() {
		return chapa;
	}
	public void setChapa(String chapa) {
		this.chapa = chapa;
	}
	public long getAnofabr() {
		return anofabr;
	}
	public void setAnofabr(long anofabr) {
		this.anofabr = anofabr;
	}
	public long getAnomod() {
		return anomod;
	}
	public void setAnomod(long anomod) {
		this.anomod = anomod;
	}
	public String getDesc_veiculo() {
		return desc_veiculo;
	}
	public void setDesc_veiculo(String desc_veiculo) {
		this.desc_veiculo = desc_veiculo;
	}
	public String getMarca_veiculo() {
		return marca_veiculo;
	}
	public void setMarca_veiculo(String marca_veiculo) {
		this.marca_veiculo = marca_veiculo;
	}
	public String getModelo_veiculo() {
		return modelo_veiculo;
	}
	public void setModelo_veiculo(String modelo_veiculo) {
		this.modelo_veiculo = modelo_veiculo;
	}
	/**
	 * The accessor names keep the field's split spelling, so property lookups by name must use
	 * tipocom_bustivel.
	 */
	public String getTipocom_bustivel() {
		return tipocom_bustivel;
	}
	public void setTipocom_bustivel(String tipocom_bustivel) {
		this.tipocom_bustivel = tipocom_bustivel;
	}
	public String getExtintorcheck() {
		return extintorcheck;
	}
	public void setExtintorcheck(String extintorcheck) {
		this.extintorcheck = extintorcheck;
	}
	public String getChaverodacheck() {
		return chaverodacheck;
	}
	public void setChaverodacheck(String chaverodacheck) {
		this.chaverodacheck = chaverodacheck;
	}
	public String getEstepecheck() {
		return estepecheck;
	}
	public void setEstepecheck(String estepecheck) {
		this.estepecheck = estepecheck;
	}
	public String getTriangulocheck() {
		return triangulocheck;
	}
	public void setTriangulocheck(String triangulocheck) {
		this.triangulocheck = triangulocheck;
	}
	public String getMacacocheck() {
		return macacocheck;
	}
	public void setMacacocheck(String macacocheck) {
		this.macacocheck = macacocheck;
	}
	public String getNivelcombustivel() {
		return nivelcombustivel;
	}
	public void setNivelcombustivel(String nivelcombustivel) {
		this.nivelcombustivel = nivelcombustivel;
	}
	public String getObservacaocheck() {
		return observacaocheck;
	}
	public void setObservacaocheck(String observacaocheck) {
		this.observacaocheck = observacaocheck;
	}
	public String getCentroconsumo() {
		return centroconsumo;
	}
	public void setCentroconsumo(String centroconsumo) {
		this.centroconsumo = centroconsumo;
	}
	
	public String getNotafiscal() {
		return notafiscal;
	}
	public void setNotafiscal(String notafiscal) {
		this.notafiscal = notafiscal;
	}
	public String getFiscal() {
		return fiscal;
	}
	public void setFiscal(String fiscal) {
		this.fiscal = fiscal;
	}
	public String getHora() {
		return hora;
	}
	public void setHora(String hora) {
		this.hora = hora;
	}
	public String getProcesso() {
		return processo;
	}
	public void setProcesso(String processo) {
		this.processo = processo;
	}
	/**
	 * cancelamento is plain text, and nothing here ties it to situacao, so the caller must set
	 * both when an order changes state.
	 */
	public String getCancelamento() {
		return cancelamento;
	}
	public void setCancelamento(String cancelamento) {
		this.cancelamento = cancelamento;
	}
	/**
	 * anoprocesso and tipoprocesso sit beside processo but are stored separately, with no
	 * consistency check.
	 */
	public String getAnoprocesso() {
		return anoprocesso;
	}
	public void setAnoprocesso(String anoprocesso) {
		this.anoprocesso = anoprocesso;
	}
	public String getTipoprocesso() {
		return tipoprocesso;
	}
	public void setTipoprocesso(String tipoprocesso) {
		this.tipoprocesso = tipoprocesso;
	}
	
	
	

}
