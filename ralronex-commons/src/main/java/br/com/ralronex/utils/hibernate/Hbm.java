/*
 * Holds the element names, attribute names and attribute values that the mappers write into an
 * hbm.xml document, grouped by the element they belong to.
 */
package br.com.ralronex.utils.hibernate;

public class Hbm {
	
	//## Commom constants
	////## Boolean values
	public static final String TRUE = "true"; 
	public static final String FALSE = "false";

	////## Options values
	public static final String ACCESS_FIELD = "field";
	/**
	 * ACCESS_FIELD is the value HbmGenerator gives default-access on the root, so Hibernate
	 * reaches properties through fields.
	 */
	public static final String ACCESS_PROPERTY = "property";








	//## hibernate-mapping
	////## Attributes
	public static final String SCHEMA = "schema";
	public static final String CATALOG = "catalog";
	public static final String DEFAULT_ACCESS = "default-access";
	public static final String AUTO_IMPORT = "auto-import";
	 



	//## hibernate-mapping -> class
	////## Attributes
	public static final String CLASS = "class";
	/**
	 * CLASS serves both as the class element name and as the class attribute of composite-id and
	 * of the entry inside a collection.
	 */
	public static final String NAME = "name";
	public static final String TABLE = "table";
	public static final String MUTABLE = "mutable";	
	/**
	 * CACHE names the cache element and is also the property key under which ClassMapper stores
	 * the chosen usage value.
	 */
	public static final String CACHE = "cache";
	////## cache
	public static final String USAGE ="usage"; 
	public static final String USAGE_R = "read-only";
	/**
	 * ClassMapper.mutable picks USAGE_RW for mutable classes and USAGE_R otherwise.
	 */
	public static final String USAGE_RW = "read-write";


	//## hibernate-mapping -> class -> property
	////## Attributes
	public static final String PROPERTY = "property";
	/**
	 * COLUMN is written as an attribute on property, id and key-property, and as a child element
	 * for association keys.
	 */
	public static final String COLUMN = "column";
	public static final String TYPE = "type";
	public static final String NOT_NULL = "not-null";


	//## hibernate-mapping -> class -> id
	public static final String ID = "id";
	public static final String COMPOSITE_ID = "composite-id";
	public static final String KEY_PROPERTY = "key-property";
	
	
	//## hibernate-mapping -> class -> many-to-one
	public static final String MANY_TO_ONE = "many-to-one";
	public static final String FETCH = "fetch";
	////## fetch values
	public static final String FETCH_JOIN = "join";
	public static final String FETCH_SUB_SELECT = "subselect";
	////## modifiers
	public static final String UPDATE = "update";
	public static final String INSERT = "insert";
	public static final String UNIQUE = "unique";
	////## policy in violation of relationship
	public static final String NOT_FOUND = "not-found";
	////## violation policies
	public static final String NOT_FOUND_IGNORE = "ignore";
	public static final String NOT_FOUND_EXCEPTION = "exception";


	//## hibernate-mapping -> class -> set
	public static final String SET = "set";
	/**
	 * ONE_TO_MANY and MANY_TO_MANY name the child element written inside a set, which carries the
	 * element class.
	 */
	public static final String ONE_TO_MANY = "one-to-many";
	public static final String LAZY = "lazy";
	public static final String INVERSE = "inverse";
	////## sorting
	public static final String SORT = "sort";
	public static final String SORT_NATURAL = "natural";
	////## key
	public static final String KEY = "key";
	

	//## hibernate-mapping -> class -> set -> many-to-many
	public static final String MANY_TO_MANY = "many-to-many";	
}
