/*
 * Exposes a Dao as a Flex data-service assembler for the subclass's entity type. fill turns the
 * client's first parameter into a Filter and lists, getItem loads by the "id" key, updateItem
 * saves the new version, and count returns the total.
 */
package br.com.ralronex.commons.flex;

import br.com.ralronex.commons.dao.Dao;
import br.com.ralronex.commons.dao.DaoFactory;
import br.com.ralronex.commons.model.Entity;
import br.com.ralronex.utils.ReflectionUtils;

import flex.data.assemblers.AbstractAssembler;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DaoAssembler<T extends Entity<?>> extends AbstractAssembler {

	@SuppressWarnings("unchecked")
	protected Dao<T> dao = DaoFactory.getInstance().getDao(ReflectionUtils.getGenericClass(getClass()));
	
	public List listar(Filter filter) {
		// A filter that reports itself valid is matched on its field; otherwise only its paging is
		// used.
		return filter.isValid() ? dao.list(filter) : dao.list(filter.getFirstResult(), filter.getFetchSize());
	}
	
	public Collection fill(List fillParameters) {
		Filter filter = null;
		if (!fillParameters.isEmpty()) {
			filter = (Filter)fillParameters.get(0);
		} else {
			// With no parameters the listing starts at 0 with fetch size 0, so it has no limit.
			filter = new Filter();
			filter.setFirstResult(0);
			filter.setFetchSize(0);
		}
		return listar(filter);
	}

	public Object getItem(Map identity) {
		Serializable id = (Serializable)identity.get("id");
		return dao.select(id);
	}
	
	@SuppressWarnings("unchecked")
	public void updateItem(Object newVersion, Object previousVersion, List changes) {
		dao.save((T)newVersion);
	}
	
	public int count(List countParameters) {
		return dao.count();
	}
	
}
