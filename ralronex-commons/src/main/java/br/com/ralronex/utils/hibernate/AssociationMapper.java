package br.com.ralronex.utils.hibernate;

import br.com.ralronex.utils.ArrayUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.SortedSet;

import org.dom4j.Element;
import org.hibernate.type.Type;
import org.hibernate.type.TypeFactory;

/**
 * Maps an entity or collection field to a many-to-one element or to a set holding one-to-many. The
 * constructor picks the kind from the field type, and the fluent methods can change it before run.
 */
public class AssociationMapper extends FieldMapper {
	
	/**
	 * Verifica se um dado campo é de associação (field de Entidade).
	 * @param field campo
	 * @return Verdadeiro se o campo é de associação
	 */
	@SuppressWarnings("rawtypes")
	public static boolean isAssociation( Field field ){
		Class<?> type = field.getType();
		// A field counts as an association unless TypeFactory knows its type as a basic
		// non-association type. A type it does not know (null) is treated as an association.
		Type hibType = TypeFactory.basic( type.getName() );
		if( hibType != null && !hibType.isAssociationType() )
			return false;
		return true;
	}
	
	private String type = null;

	/**
	 * Cria uma AssociationMapper para a classe e field especificados. Este campo deve ser um campo de associação (entidade).
	 */
	AssociationMapper(Field field, Class<?> mappedClass) {
		super(field, mappedClass);
		
		// Any Collection type becomes one-to-many, and a SortedSet also gets natural sort. Every
		// other type becomes many-to-one.
		if( Collection.class.isAssignableFrom( fieldType ) ) {
			type = Hbm.ONE_TO_MANY;
			if( SortedSet.class.isAssignableFrom( fieldType ) ){
				props.unsafeWrite(Hbm.SORT, Hbm.SORT_NATURAL);
			}
			
		} else 
			type = Hbm.MANY_TO_ONE;
	}

	@Override
	void doMap() {
		super.doMap();
		// A many-to-many set is written as a one-to-many one, with its element named after the kind.
		// The kind is read only at run time, so fluent calls made before run decide which branch
		// maps the element.
		if( Hbm.ONE_TO_MANY.equals(type) || Hbm.MANY_TO_MANY.equals(type) ){
			mapOneToMany();
		} else {
			mapManyToOne();
		}
	}
	
	@Override
	void initProps() {
		super.initProps();
		// The default column is the upper-cased field name, for example "cliente" gives "CLIENTE".
		// It is set here because the superclass sets a column only for basic types.
		props.unsafeWrite( Hbm.COLUMN , fieldName.toUpperCase() );
	}

	@Override
	String getXmlElementName() {
		return Hbm.MANY_TO_ONE.equals(type) 
				? type : Hbm.SET;
	}
		
	private void mapOneToMany() {
		//many-to-one and one to many not needed table name
		
		xmlElement.addAttribute(Hbm.TABLE, props.read(Hbm.TABLE) );
		xmlElement.addAttribute(Hbm.LAZY, props.read(Hbm.LAZY) );
		xmlElement.addAttribute(Hbm.INVERSE, props.read(Hbm.INVERSE) );
		xmlElement.addAttribute(Hbm.SORT, props.read(Hbm.SORT) );
		xmlElement.addAttribute(Hbm.FETCH, props.read(Hbm.FETCH) );
		//TODO mapear fetch profile para fetch="subselect" 
	
		Element key = xmlElement.addElement( Hbm.KEY );
		// One-to-many places its columns under a key child, while many-to-one places them directly
		// on its own element.
		mapColumns(key);
		
		// The element class is the collection's generic argument, for example Set<Item> gives Item.
		Element rel = xmlElement.addElement( type );
		Class<?> elementClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
		rel.addAttribute(Hbm.CLASS, elementClass.getName() );
		rel.addAttribute(Hbm.NOT_FOUND, props.read(Hbm.NOT_FOUND) );	
	}
	
	private void mapManyToOne() {
		xmlElement.addAttribute(Hbm.FETCH, props.read(Hbm.FETCH)  );
		
		xmlElement.addAttribute(Hbm.INSERT, props.read(Hbm.INSERT) );
		xmlElement.addAttribute(Hbm.UPDATE, props.read(Hbm.UPDATE) );
		xmlElement.addAttribute(Hbm.UNIQUE, props.read(Hbm.UNIQUE) );
		xmlElement.addAttribute(Hbm.NOT_NULL, props.read(Hbm.NOT_NULL) );
		xmlElement.addAttribute(Hbm.NOT_FOUND, props.read(Hbm.NOT_FOUND) );
		
		mapColumns(xmlElement);
	}

	private void mapColumns(Element elem){
		// The column property can hold several names joined by ArrayUtils.toString. Each name
		// becomes its own column child, in the order given to column(...).
		String cols[] = ArrayUtils.fromString( props.read( Hbm.COLUMN ) );
		for(String c : cols)
			elem.addElement(Hbm.COLUMN).addAttribute("name", c);
	}
	
	//##
	//## FLUENT INTERFACE METHODS
	//##
	
	public AssociationMapper manyToOne(){
		type = Hbm.MANY_TO_ONE;
		return this;
	}
	
	public AssociationMapper oneToMany(){
		type = Hbm.ONE_TO_MANY;
		return this;
	}
	
	public AssociationMapper manyToMany(){
		type = Hbm.MANY_TO_MANY;
		return this;
	}

	/**
	 * Se a coluna for nula (vários errors no parser) ele assume o nome do field uppercase
	 */
	public AssociationMapper column(String... name) {
		props.safeWrite(Hbm.COLUMN, ArrayUtils.toString(name) );
		return this;
	}
	
	public AssociationMapper fetchJoin(){
		props.safeWrite(Hbm.FETCH, Hbm.FETCH_JOIN );
		return this;
	}
	
	public AssociationMapper fetchSubSelect(){
		props.safeWrite(Hbm.FETCH, Hbm.FETCH_SUB_SELECT );
		return this;
	}
	
	public AssociationMapper keyBinded() {
		// With insert and update both false, Hibernate never writes these columns from this
		// association.
		props.safeWrite(Hbm.INSERT, Hbm.FALSE );
		props.safeWrite(Hbm.UPDATE, Hbm.FALSE );
		return this;
	}
	
	public AssociationMapper unique(){
		props.safeWrite(Hbm.UNIQUE, Hbm.TRUE );
		return this;
	}
	
	public AssociationMapper ignorable() {
		// With not-found="ignore", a missing referenced row loads as null instead of raising an
		// exception.
		props.safeWrite(Hbm.NOT_FOUND, Hbm.NOT_FOUND_IGNORE );
		return this;
	}
	
	public AssociationMapper required() {
		props.safeWrite(Hbm.NOT_NULL, Hbm.TRUE );
		return this;
	}
	
	public AssociationMapper table(String tableName){
		props.safeWrite(Hbm.TABLE, tableName);//in many-to-many
		return this;
	}
	

	public AssociationMapper eager(){
		props.safeWrite(Hbm.LAZY, Hbm.FALSE);
		return this;
	}

	public AssociationMapper inverse() {
		props.safeWrite(Hbm.INVERSE, Hbm.TRUE);
		return this;
	}
}
