/*
 * Declares the generic persistence contract for Entity subclasses. It covers lookup by id with or
 * without a row lock, deletion by object or ids, paged and ordered listing, filtered listing,
 * saving and counting.
 */
package br.com.ralronex.commons.dao;

import br.com.ralronex.commons.flex.Filter;
import br.com.ralronex.commons.model.Entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface Dao<T extends Entity<?>> {

	T select(Serializable id);

	T selectForUpdate(Serializable id);

	void delete(T obj);

	void delete(Serializable... ids);

	void deleteAll(Collection<T> objects);
	
	List<T> list();

	List<T> list(int firstResult, int maxResults);

	List<T> list(boolean ascOrder, String...fields);

	List<T> list(int firstResult, int maxResults, boolean ascOrder, String...fields);
	
	List<T> list(Filter filter);

	void save(T object);

	void saveAll(Collection<T> objects);

	int count();
	
	Class<T> getEntityClass();

}
