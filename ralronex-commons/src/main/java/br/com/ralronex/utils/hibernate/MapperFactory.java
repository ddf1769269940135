package br.com.ralronex.utils.hibernate;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of mappers, so settings made through the fluent methods persist until the
 * mapper is run.
 */
public class MapperFactory {

	// Static

	private static volatile MapperFactory factory;

	private Map<Class<?>, ClassMapper> classMappers;
	private Map<String, FieldMapper> fieldMappers;

	private MapperFactory() {/* singleton */}

	public static MapperFactory getInstance() {
		// Double-checked creation. The volatile field makes a fully built instance visible to
		// other threads.
		if (factory == null) {
			synchronized (MapperFactory.class) {
				if (factory == null)
					factory = new MapperFactory();
			}
		}
		return factory;
	}

	//## FACTORY METHODS
	
	public ClassMapper getClassMapper(Class<?> clazz) {
		if (classMappers == null)
			classMappers = new HashMap<Class<?>, ClassMapper>();

		ClassMapper cm = classMappers.get(clazz);
		if (cm == null) {
			cm = new ClassMapper(clazz);
			classMappers.put(clazz, cm);
		}
		return cm;
	}

	public FieldMapper getFieldMapper(Field field, Class<?> clazz) {
		if (fieldMappers == null)
			fieldMappers = new HashMap<String, FieldMapper>();

		// Mappers are keyed by mapped class and field, since a field inherited from a superclass
		// (such as Entity's id) is mapped in each subclass on its own terms.
		String key = clazz.getName() + "#" + field.getName();
		FieldMapper fm = fieldMappers.get(key);
		if (fm == null) {
			// The id name is checked first, so a field named "id" never becomes an association or
			// a property.
			if (IdMapper.isIdentifier(field))
				fm = new IdMapper(field, clazz);
			else if (AssociationMapper.isAssociation(field))
				fm = new AssociationMapper(field, clazz);
			else
				fm = new PropertyMapper(field, clazz);
			
			fieldMappers.put(key, fm);
		}
		return fm;
	}
}
