/*
 * Maps a plain field to a property element, with an optional column override and not-null flag.
 */
package br.com.ralronex.utils.hibernate;

import java.lang.reflect.Field;

public class PropertyMapper extends FieldMapper {

	PropertyMapper(Field field, Class<?> mappedClass) {
		super(field, mappedClass);
	}

	@Override
	void doMap() {
		super.doMap();
		// not-null is written only after notNull was called, whether with true or false.
		String notNull = props.read( Hbm.NOT_NULL );
		if( notNull != null )
			xmlElement.addAttribute( Hbm.NOT_NULL, notNull );
	}


	@Override
	String getXmlElementName() {
		return Hbm.PROPERTY;
	}
	
	
	public PropertyMapper column(String name) {
		props.safeWrite( Hbm.COLUMN , name );
		return this;
	}
	
	public PropertyMapper notNull(boolean value) {
		props.safeWrite( Hbm.NOT_NULL, ( value ? Hbm.TRUE : Hbm.FALSE ) );
		return this;
	}

}
