/*
 * Implements Dao on Spring's HibernateTemplate for one entity class. Every list variant builds a
 * DetachedCriteria and runs it through findByCriteria with an offset and a row limit. Deletes by
 * id first fetch each row under an upgrade lock. save picks insert or update from the entity's
 * isNew and runs the pluggable IdGenerator only before inserts. The template comes from
 * HibernateDaoSupport, so a SessionFactory or template must be set before use.
 */
package br.com.ralronex.commons.dao.hibernate;

import br.com.ralronex.commons.dao.Dao;
import br.com.ralronex.commons.dao.id.BlankIdGenerator;
import br.com.ralronex.commons.dao.id.IdGenerator;
import br.com.ralronex.commons.flex.Filter;
import br.com.ralronex.commons.model.Entity;
import br.com.ralronex.utils.ReflectionUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ClassUtils;
import org.hibernate.LockMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class HibernateDao<T extends Entity<?>> extends HibernateDaoSupport implements Dao<T> {

	private Class<T> entityClass;

	private IdGenerator idGenerator = new BlankIdGenerator();
	
	public HibernateDao(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	@SuppressWarnings("unchecked")
	public HibernateDao() {
		entityClass = (Class<T>)ReflectionUtils.getGenericClass(getClass());
	}
	
	/**
	 * A null argument restores the no-op generator, so save never finds idGenerator null.
	 */
	public void setIdGenerator(IdGenerator idGenerator) {
		if (idGenerator == null) {
			this.idGenerator = new BlankIdGenerator();
		} else {
			this.idGenerator = idGenerator;
		}
	}
	
	private T selectImpl(Serializable id, boolean lock) {
		Object result;
		if (lock) {
			// UPGRADE asks Hibernate for a pessimistic row lock that lasts until the transaction
			// ends; get returns null when no row has the id.
			result = getHibernateTemplate().get(entityClass, id, LockMode.UPGRADE);
		} else {
			result = getHibernateTemplate().get(entityClass, id);
		}
		return (T)result;
	}
	
	@SuppressWarnings("unchecked")
	private List<T> listImpl(String[] fieldsOnAscOrder, String[] fieldsOnDescOrder, int first, int limit) {
		// Ascending orders are added before descending ones, but the public overloads pass only
		// one of the two arrays, so all fields share one direction. Null entries are skipped.
		DetachedCriteria filtro = DetachedCriteria.forClass(entityClass);
		if (!ArrayUtils.isEmpty(fieldsOnAscOrder)) {
			for (String field : fieldsOnAscOrder) {
				if (field != null) {
					filtro.addOrder(Order.asc(field));
				}
			}
		}
		if (!ArrayUtils.isEmpty(fieldsOnDescOrder)) {
			for (String field : fieldsOnDescOrder) {
				if (field != null) {
					filtro.addOrder(Order.desc(field));
				}
			}		
		}
		// Spring's template applies the offset only when it is zero or more and the limit only
		// when it is positive, so first 0 and limit 0 return every row.
		return getHibernateTemplate().findByCriteria(filtro, first, limit);
	}
	
	public List<T> list() {
		return listImpl(null, null, 0, 0);
	}
	
	public List<T> list(int firstResult, int maxResults) {
		return listImpl(null, null, firstResult, maxResults);
	}
	
	public List<T> list(boolean ascOrder, String... fields) {
		return list(0, 0, ascOrder, fields);
	}

	public List<T> list(int firstResult, int maxResults, boolean ascOrder, String...fields) {
		return ascOrder ? listImpl(fields, null, firstResult, maxResults) : listImpl(null, fields, firstResult, maxResults);
	}
	
	public List<T> list(Filter filter) {
		DetachedCriteria filtro = DetachedCriteria.forClass(entityClass);
		
		// Primitive return types are wrapped so int or long properties count as numeric. Numeric
		// properties match exactly, the value converted to the property's own type, and a
		// non-numeric value makes the conversion throw. Other
		// properties use a case-insensitive like with the value as given, so any wildcards must
		// come from the caller.
		Method getter = ReflectionUtils.resolveGetter(entityClass, filter.getField());
		Class<?> c = getter.getReturnType();
		if (c.isPrimitive()) {
			c = ClassUtils.primitiveToWrapper(c);
		}
		boolean isNumber = Number.class.isAssignableFrom(c);
		if (isNumber) {
			Number n = (Number) ReflectionUtils.genericValueOf(c, filter.getValue());
			filtro.add(Restrictions.eq(filter.getField(), n));
		} else {
			filtro.add(Restrictions.ilike(filter.getField(), filter.getValue()));
		}
		
		// The filter's own first result and fetch size page the matches; a fetch size of 0 means
		// no limit.
		return getHibernateTemplate().findByCriteria(filtro, filter.getFirstResult(), filter.getFetchSize());
	}

	public T select(Serializable id) {
		return selectImpl(id, false);
	}

	public T selectForUpdate(Serializable id) {
		return selectImpl(id, true);
	}

	public void delete(T obj) {
		getHibernateTemplate().delete(obj);
	}
	
	/**
	 * A null or empty array does nothing. Each row is locked with selectForUpdate before it is
	 * deleted; an id with no row is skipped.
	 */
	public void delete(Serializable...ids) {
		if (ids != null) {
			if (ids.length == 1) {
				T obj = selectForUpdate(ids[0]);
				if (obj != null)
					delete(obj);
			} else if (ids.length > 1) {
				ArrayList<T> objetos = new ArrayList<T>(ids.length);
				for (Serializable pk : ids) {
					T obj = selectForUpdate(pk);
					if (obj != null)
						objetos.add(obj);
				}
				// This runs even when no id matched, and then the list is empty.
				deleteAll(objetos);
			}
		}
	}

	public void deleteAll(Collection<T> objects) {
		getHibernateTemplate().deleteAll(objects);
	}

	public void save(T object) {
		// A new entity gets its id from idGenerator before save inserts it; any other entity goes
		// to update as an existing row.
		if (object.isNew()) {
			idGenerator.generate(object);
			getHibernateTemplate().save(object);
		} else {
			getHibernateTemplate().update(object);
		}
	}
	
	public void saveAll(Collection<T> objects) {
		// Each element goes through save, so one collection may mix inserts and updates.
		for (T elem : objects) {
			save(elem);
		}
	}

	public DetachedCriteria getCriteria() {
		return DetachedCriteria.forClass(entityClass);
	}

	public List<T> find(T example) {
		return find(example, 0, 0);
	}
	@SuppressWarnings("unchecked")
	public List<T> find(T example, int firstResult, int maxResults) {
		// Uses Hibernate's query by example with the same paging rules as listImpl.
		return getHibernateTemplate().findByExample(example, firstResult, maxResults);
	}
	
	@SuppressWarnings("unchecked")
	public int count() {
		// The HQL names the entity by its simple class name, so the mapped entity name must match
		// it. The result's string form is parsed, so a count above Integer.MAX_VALUE makes
		// parseInt throw.
		String hql = String.format("select count(p) from %s p", entityClass.getSimpleName());
		String s = getHibernateTemplate().find(hql).get(0).toString();
		return Integer.parseInt(s);
	}
	
	public Class<T> getEntityClass() {
		return entityClass;
	}
	
}
