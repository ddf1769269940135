/*
 * Lazily creates one shared factory that hands out a single HibernateDao per entity class, cached
 * in a map. getDao builds a missing DAO with the session factory and id generator held at that
 * moment. Both should therefore be set before the first getDao for a class, since cached DAOs keep
 * earlier values. DAOs registered through setDaos are returned as they are and are never rewired.
 */
package br.com.ralronex.commons.dao;

import br.com.ralronex.commons.dao.hibernate.HibernateDao;
import br.com.ralronex.commons.dao.id.IdGenerator;
import br.com.ralronex.commons.model.Entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.springframework.util.Assert;

public class DaoFactory {

	/**
	 * Must stay volatile for the double-checked locking in getInstance to publish a fully built
	 * instance.
	 */
	private static volatile DaoFactory instance;
	
	private Map<Class, Dao> daos = new HashMap<Class, Dao>();
	
	private SessionFactory sf;
	
	private IdGenerator idGenerator;
	
	public static DaoFactory getInstance() {
		if (instance == null) {
			synchronized (DaoFactory.class) {
				if (instance == null) {
					instance = new DaoFactory();
				}
			}
		}
		return instance;
	}

	public void setSessionFactory(SessionFactory sf) {
		Assert.notNull(sf);
		this.sf = sf;
	}
	
	@SuppressWarnings("unchecked")
	public synchronized <T extends Entity<?>> Dao<T> getDao(Class<T> entityClass) {
		// The method is synchronized, so two threads cannot build two DAOs for one class, and
		// every caller gets the same instance.
		Dao<T> dao = daos.get(entityClass);
		if (dao == null) {
			dao = new HibernateDao<T>(entityClass);
			((HibernateDao)dao).setSessionFactory(sf);
			((HibernateDao)dao).setIdGenerator(idGenerator);
			daos.put(entityClass, dao);
		}
		return dao;
	}
	
	/**
	 * Replaces cached DAOs. Entries without an entity class are skipped.
	 */
	public synchronized <T extends HibernateDao> void setDaos(List<T> daos) {
		if (daos != null) {
			for (T dao : daos) {
				Class entityClass = dao.getEntityClass();
				if (entityClass != null) {
					this.daos.put(entityClass, dao);
				}
			}
		}
	}
	
	public void setIdGenerator(IdGenerator idGenerator) {
		// A null is allowed here; HibernateDao swaps it for a blank generator.
		this.idGenerator = idGenerator;
	}
	
	private DaoFactory() {
	}
	
}
