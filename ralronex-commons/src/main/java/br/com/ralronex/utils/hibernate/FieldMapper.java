/*
 * Shared base for the mappers of one bean field. It records the field's name and type and resolves
 * a Hibernate basic type name for it, which decides whether the name, column and type attributes
 * are all written or only the name.
 */
package br.com.ralronex.utils.hibernate;

import java.lang.reflect.Field;

import org.hibernate.type.Type;
import org.hibernate.type.TypeFactory;

public abstract class FieldMapper extends Mapper {
	
	public static String resolveType( Class<?> fieldType ) {
		String fieldTypeName = fieldType.getName(); 
		@SuppressWarnings("rawtypes")
		Type t = TypeFactory.basic( fieldTypeName );
		// Returns null when Hibernate has no basic type for the class, which marks the field as
		// non-basic.
		return ( t == null ? null : t.getName() );
	}

	
	Field field;
	final String fieldName;
	Class<?> fieldType;
	String hibTypeName;

	FieldMapper(Field field, Class<?> mappedClass) {
		super( mappedClass );
		
		this.field = field;
		fieldName = this.field.getName();
		fieldType = this.field.getType();
		
		hibTypeName = resolveType( fieldType );
	}

	@Override
	void doMap() {
		xmlElement.addAttribute(Hbm.NAME, props.read( Hbm.NAME ) );
		if( isBasic() ){
			xmlElement.addAttribute(Hbm.COLUMN, props.read( Hbm.COLUMN ) );
			xmlElement.addAttribute(Hbm.TYPE, props.read( Hbm.TYPE ) );
		}
	}
	
	@Override
	void initProps() {
		props.unsafeWrite(Hbm.NAME, fieldName);
		if( isBasic() ) {
			props.unsafeWrite(Hbm.TYPE, hibTypeName);
			props.unsafeWrite(Hbm.COLUMN, fieldName.toUpperCase() );
		}
	}

	boolean isBasic() {
		return hibTypeName != null;
	}	
}
