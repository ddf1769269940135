/*
 * Maps the field named id. Its type comes from ReflectionUtils.getGenericClass on the mapped class
 * rather than from the field itself. A basic type gives an id element, and any other type gives a
 * composite-id with one key-property per bean field of that key class.
 */
package br.com.ralronex.utils.hibernate;

import br.com.ralronex.utils.ArrayUtils;
import br.com.ralronex.utils.ReflectionUtils;

import java.lang.reflect.Field;

import org.dom4j.Element;

public class IdMapper extends FieldMapper {
	
	/** default id field name */	
	private static final String DEFAULT_NAME = "id";
	

	public static boolean isIdentifier( Field field ) {
		return DEFAULT_NAME.equals( field.getName() );
	}
	
	
	IdMapper(Field field, Class<?> mappedClass) {
		super(field, mappedClass);
		
		fieldType = ReflectionUtils.getGenericClass(mappedClass);
		hibTypeName = resolveType( fieldType );
	}

	@Override
	void doMap() {
		super.doMap();
		
		if( isBasic() ) 
			mapSimpleId();
		 else
			mapCompositeId(); 
	}
	
	private void mapSimpleId() {
		//TODO Generator id	
	}
	
	private void mapCompositeId() {
		xmlElement.addAttribute( Hbm.CLASS, fieldType.getName() );
		
		Field[] keyFields = ReflectionUtils.getBeanFields(fieldType);
		String[] columns = null;
		
		String c = props.read(Hbm.COLUMN);
		if(c != null)
			columns = ArrayUtils.fromString( c );
			
		for (int i = 0; i < keyFields.length; i++) {
			Element key = xmlElement.addElement(Hbm.KEY_PROPERTY);
			key.addAttribute(Hbm.NAME, keyFields[i].getName());
			//TODO Validar se o conjunto de columns tem o tamanho esperado
			try {
				// With no column set, columns is null, and with too few names the index runs past
				// the end; either exception falls back to the key field's name in upper case, so
				// column A for fields a and b gives A, then B.
				key.addAttribute(Hbm.COLUMN, columns[i]);
			} catch (Exception exc) {
				key.addAttribute(Hbm.COLUMN, keyFields[i].getName()
						.toUpperCase());
			}
			key.addAttribute(Hbm.TYPE, resolveType( keyFields[i].getType() ) );
		}	
	}
	
	@Override
	String getXmlElementName() {
		return ( isBasic() ? Hbm.ID : Hbm.COMPOSITE_ID );
	}
	
	//##
	//## FLUENT INTERFACE METHODS
	//##
	
	/** se a coluna for nula ele assume o nome do field uppercase*/
	public IdMapper column(String... name) {
		// A basic id takes only the first name, so a call with no names throws
		// ArrayIndexOutOfBoundsException.
		if( isBasic() )
			props.safeWrite( Hbm.COLUMN , name[0] );
		else
			props.safeWrite( Hbm.COLUMN , ArrayUtils.toString( name ) );
		return this;
	}
}
