/*
 * Declares Usuario lookups by login, as a full list, and by login together with a password.
 */
package br.com.ralronex.dao;

import br.com.ralronex.bean.Usuario;

import java.util.ArrayList;

public interface UsuarioDao {

	public Usuario getUsuario(String vLogin);
	public ArrayList<Usuario> getUsuarios();
	public Usuario getValidaUsuario(String vLogin,String vSenha);

}
