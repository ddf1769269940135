/*
 * Builds the Hibernate class element for one entity. At construction it asks MapperFactory for a
 * mapper per bean field and keeps the id mapper apart from the rest, which are keyed by field
 * name. Fluent calls adjust class settings or hand out those same field mappers for tuning, and
 * run then emits the class attributes, a cache element and each field's element.
 */
package br.com.ralronex.utils.hibernate;

import br.com.ralronex.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ClassMapper extends Mapper {
	
	private IdMapper identifier;
	private Map<String, FieldMapper> fields;
	private Field beanFields[];
	
	ClassMapper(Class<?> clazz) {
		super(clazz);	
		resolveMappers();
	}

	private void resolveMappers(){
		fields = new HashMap<String, FieldMapper>();
		beanFields = ReflectionUtils.getBeanFields(mappedClass);
		
		MapperFactory mf = MapperFactory.getInstance();
		
		for( Field field : beanFields ) {
			FieldMapper fm = mf.getFieldMapper(field, this.mappedClass);
			// The id mapper is held apart so it can be emitted first, and every other mapper goes
			// into the map under its field name.
			if( fm instanceof IdMapper )
				identifier = (IdMapper)fm;
			else 
				fields.put( field.getName() , fm );
		}
	}
	
	@Override
	void initProps(){
		// Defaults come from the simple class name: Person gives name Person and table PERSON,
		// with a mutable class and a read-write cache.
		String className = mappedClass.getSimpleName();
		props.unsafeWrite( Hbm.NAME , className );
		props.unsafeWrite( Hbm.TABLE , className.toUpperCase() );
		props.unsafeWrite( Hbm.MUTABLE , Hbm.TRUE );
		props.unsafeWrite( Hbm.CACHE , Hbm.USAGE_RW );
	}
	
	//##
	//## FLUENT INTERFACE METHODS
	//##
	
	public ClassMapper mutable( boolean value){
		props.safeWrite( Hbm.MUTABLE , String.valueOf( value ));
		// Cache usage follows mutability, so false gives read-only and true gives read-write.
		props.safeWrite( Hbm.CACHE , ( value ? Hbm.USAGE_RW : Hbm.USAGE_R ));
		return this;
	}
	
	public ClassMapper table(String tableName){
		 props.safeWrite( Hbm.TABLE , tableName );
		 return this;
	}
	
	public IdMapper id(){
		return identifier;
	}
	
	public PropertyMapper property(String fieldName){
		FieldMapper fm = fields.get(fieldName);
		// The looked-up mapper is cast, so a name mapped as another kind throws
		// ClassCastException, and an unknown name returns null.
		return (PropertyMapper) fm;
	}
	
	public AssociationMapper association(String fieldName){
		FieldMapper fm = fields.get(fieldName);
		return (AssociationMapper) fm;
	}
	
	//##
	//## RUN METHODS
	//##
	
	@Override
	void doMap() {
		doMapClass();
		doMapFields();
	}

	private void doMapClass() {
		xmlElement.addAttribute( Hbm.NAME , props.read(Hbm.NAME) );
		xmlElement.addAttribute( Hbm.TABLE , props.read( Hbm.TABLE ) );
		xmlElement.addAttribute( Hbm.MUTABLE , props.read(Hbm.MUTABLE) );

		xmlElement.addElement(Hbm.CACHE)
			.addAttribute( Hbm.USAGE , props.read( Hbm.CACHE ) );
	}
	
	private void doMapFields(){
		// The id element is added before the others, and the remaining fields follow in HashMap
		// order rather than declaration order.
		xmlElement.add( identifier.run() );
		
		for( FieldMapper fm : fields.values() )
			xmlElement.add( fm.run() );
	}

	@Override
	String getXmlElementName() {
		return Hbm.CLASS;
	}
}
