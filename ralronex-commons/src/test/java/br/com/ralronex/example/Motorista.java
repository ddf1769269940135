/*
 * Holds one Veiculo and two sets, multas and habilitados, which HbmGeneratorTest maps as
 * many-to-one, one-to-many and many-to-many. The sets start empty and have no setters, so callers
 * add to the sets the getters return.
 */
package br.com.ralronex.example;

import br.com.ralronex.commons.model.Entity;

import java.util.HashSet;
import java.util.Set;

/** A caller's entity with each kind of association. */
public class Motorista extends Entity<Long> {

	private String nome;
	private Veiculo veiculo;
	private Set<Multa> multas = new HashSet<Multa>();
	private Set<Veiculo> habilitados = new HashSet<Veiculo>();

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}

	public Set<Multa> getMultas() {
		return multas;
	}

	public Set<Veiculo> getHabilitados() {
		return habilitados;
	}
}
