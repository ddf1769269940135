/*
 * Declares a single no-argument method that returns one Entidade bean.
 */
package br.com.ralronex.dao;

import br.com.ralronex.bean.Entidade;

public interface EntidadeDao {

	public Entidade getEntidade();

}
