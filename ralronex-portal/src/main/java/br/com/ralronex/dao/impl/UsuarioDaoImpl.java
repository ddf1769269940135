/*
 * Reads users from usuario, left joining fr_usuxfornecedor and fornecedor so that each user
 * carries any linked supplier code and name. getValidaUsuario checks a login by encrypting the
 * typed password with Password.encrypt and matching the result against the stored senha column.
 * Each method opens its own connection and catches any exception, printing its stack trace.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.bean.Usuario;
import br.com.ralronex.dao.UsuarioDao;
import br.com.ralronex.utils.Password;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;

public class UsuarioDaoImpl extends SimpleJdbcDaoSupport implements UsuarioDao {

	/**
	 * Always returns a Usuario object, left empty when no row matches or the query throws. For a
	 * user linked to several suppliers, the fields of the last joined row win.
	 */
	@Override
	public Usuario getUsuario(String login) {
		Usuario usuario = new Usuario();
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			
			StringBuffer select = new StringBuffer();

			select.append("select a.usuario, a.nome, a.senha, "); 
			select.append("b.fornecedor, c.nome as nomefornecedor "); 
			select.append("from usuario a "); 
			select.append("left join fr_usuxfornecedor b "); 
			select.append("  on a.usuario = b.usuario ");
			select.append("left join fornecedor c ");
			select.append("  on b.fornecedor = c.fornecedor ");
			select.append("where a.usuario = ? ");
			
			conn = getConnection();
			
			stmt = conn.prepareCall(select.toString());
			stmt.setString(1, login);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				usuario.setUsuario(rs.getString("usuario"));
				usuario.setNome(rs.getString("nome"));
				usuario.setSenha(rs.getString("senha"));
				// getLong returns 0 when the user has no supplier link, because the left-joined
				// column is SQL NULL.
				usuario.setFornecedor(rs.getLong("fornecedor"));
				usuario.setNomefornecedor(rs.getString("nomefornecedor"));
			}

			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}
		
		return usuario;
	}
	
	/**
	 * Builds one Usuario per joined row, sorted by login, so a user linked to two suppliers
	 * appears twice.
	 */
	@Override
	public ArrayList<Usuario> getUsuarios() {
		ArrayList<Usuario> arrUsuario = new ArrayList<Usuario>();
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			
			StringBuffer select = new StringBuffer();

			select.append("select a.usuario, a.nome, a.senha, "); 
			select.append("b.fornecedor, c.nome as nomefornecedor "); 
			select.append("from usuario a "); 
			select.append("left join fr_usuxfornecedor b "); 
			select.append("  on a.usuario = b.usuario ");
			select.append("left join fornecedor c ");
			select.append("  on b.fornecedor = c.fornecedor ");
			select.append("order by a.usuario ");
			
			conn = getConnection();
			
			stmt = conn.prepareCall(select.toString());
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				Usuario usuario = new Usuario();
				usuario.setUsuario(rs.getString("usuario"));
				usuario.setNome(rs.getString("nome"));
				usuario.setSenha(rs.getString("senha"));
				usuario.setFornecedor(rs.getLong("fornecedor"));
				usuario.setNomefornecedor(rs.getString("nomefornecedor"));
				arrUsuario.add(usuario);
			}

			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}
		
		return arrUsuario;
	}

	/**
	 * Returns the matched user, or null when no row has this login and encrypted password, or when
	 * anything throws.
	 */
	@Override
	public Usuario getValidaUsuario(String login, String senha) {
		Usuario usuario = null;
		
		Connection conn = null;
		CallableStatement stmt = null;
		try {
			
			String chave = "";
			
			// The login "master" uses its own encryption key and every other login shares a second
			// one. A null login throws here and the method returns null.
			if (login.equals("master"))
				chave = "MASTER_KEY_PLACEHOLDER";
			else
				chave = "KEY_PLACEHOLDER";

			// The password is trimmed before encryption, so surrounding spaces are ignored. A
			// match requires the stored senha to equal this exact encrypted form.
			String senhacryptografada = Password.encrypt(senha.trim(), chave);
			
			StringBuffer select = new StringBuffer();

			select.append("select a.usuario, a.nome, a.senha, "); 
			select.append("b.fornecedor, c.nome as nomefornecedor "); 
			select.append("from usuario a "); 
			select.append("left join fr_usuxfornecedor b "); 
			select.append("  on a.usuario = b.usuario ");
			select.append("left join fornecedor c ");
			select.append("  on b.fornecedor = c.fornecedor ");
			select.append("where a.usuario = ?");
			select.append("  and a.senha = ?");
			
			conn = getConnection();
			
			stmt = conn.prepareCall(select.toString());
			stmt.setString(1, login);
			stmt.setString(2, senhacryptografada);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				usuario =  new Usuario();
				usuario.setUsuario(rs.getString("usuario"));
				usuario.setNome(rs.getString("nome"));
				usuario.setSenha(rs.getString("senha"));
				usuario.setFornecedor(rs.getLong("fornecedor"));
				usuario.setNomefornecedor(rs.getString("nomefornecedor"));
			}

						
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JdbcUtils.closeStatement(stmt);
			releaseConnection(conn);
		}
		
		return usuario;
		
	}
		
}
