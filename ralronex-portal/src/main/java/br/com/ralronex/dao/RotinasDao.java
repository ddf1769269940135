/*
 * Declares two int getters and two boolean checks on a String value.
 */
package br.com.ralronex.dao;

public interface RotinasDao {

	public int getAno();
	public int getMes();
	public boolean validaInteiro(String vValor);
	public boolean validaData(String vValor);
	
}
