package br.com.ralronex.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

public class ReflectionUtils {

	private static final Map<Class<?>, Class<?>> WRAPPERS;
	static {
		WRAPPERS = new HashMap<Class<?>, Class<?>>();
		WRAPPERS.put(byte.class, Byte.class);
		WRAPPERS.put(short.class, Short.class);
		WRAPPERS.put(char.class, Character.class);
		WRAPPERS.put(int.class, Integer.class);
		WRAPPERS.put(long.class, Long.class);
		WRAPPERS.put(float.class, Float.class);
		WRAPPERS.put(double.class, Double.class);
		WRAPPERS.put(boolean.class, Boolean.class);
	}

	public static Object[] getFieldsValues(Object obj, String[] fieldNames) throws IllegalArgumentException {
		Object[] values = new Object[fieldNames.length];
		try {
			for (int i = 0; i < fieldNames.length; i++) {
				values[i] = PropertyUtils.getProperty(obj, fieldNames[i]);
			}
		} catch (Exception exc) {
			throw new IllegalArgumentException(exc);
		}
		return values;
	}

	public static Object getFieldValue(Object obj, String fieldName) throws IllegalArgumentException {
		Object value = null;
		try {
			value = PropertyUtils.getProperty(obj, fieldName);
		} catch (Exception exc) {
			throw new IllegalArgumentException(exc);
		}
		return value;
	}

	/**
	 * Setar toda propriedade recebendo como argumento uma String
	 * 
	 * @param obj
	 * @param fieldName
	 * @param stringValue
	 */
	public static void setFieldValue(Object obj, String fieldName, String stringValue) {
		try {
			Method getterMethod = resolveGetter(obj.getClass(), fieldName);
			Class<?> fieldType = getterMethod.getReturnType();
			Object value = genericValueOf(fieldType, stringValue);

			PropertyUtils.setProperty(obj, fieldName, value);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Resolver um metodo a partir do seu tipo como a propriedade
	 * 
	 * @param type
	 * @param fieldName
	 * @return
	 */
	public static Method resolveGetter(Class<?> type, String fieldName) {
		String getter = String.format("get%s", StringUtils.capitalize(fieldName));
		try {
			return type.getMethod(getter);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static Method resolveGetter(Object obj, String fieldName) {
		return resolveGetter(obj.getClass(), fieldName);
	}

	/**
	 * Converte uma String em uma objeto equivalente ao tipo passado como parametro.
	 * 
	 * @param obj
	 *            Objeto como a classe que deseja setar o valora
	 * @param stringValue
	 *            valor a ser convertido em uma string
	 * @return A instancia do objeto com o valor do parametro @stringValue
	 * @throws IllegalArgumentException
	 */
	public static Object genericValueOf(Object obj, String stringValue) {
		return genericValueOf(obj.getClass(), stringValue);
	}

	/**
	 * Converte uma String em uma objeto equivalente ao tipo passado como parametro.
	 * 
	 * @param clazz
	 *            Class que deve ser instanciado
	 * @param str
	 *            String a ser convertido
	 * @return A instancia do objeto com o valor do parametro str
	 * @throws IllegalArgumentException
	 */
	public static Object genericValueOf(Class<?> clazz, String str) {
		Object result = null;

		if (!StringUtils.isBlank(str) && clazz != null) {
			if (clazz.isPrimitive())
				clazz = WRAPPERS.get(clazz);

			try {
				if (clazz == String.class)
					result = str;
				else if (clazz == Character.class)
					result = str.charAt(0);
				else if (clazz == BigInteger.class)
					result = new BigInteger(str);
				else if (clazz == BigDecimal.class)
					result = new BigDecimal(str);
				else
					result = clazz.getMethod("valueOf", String.class).invoke(null, str);
			} catch (Exception exc) {
				throw new IllegalArgumentException(exc);
			}
		}
		return result;
	}

	/**
	 * Retorna os campos de um bean determinado pelos métodos get e is.
	 * 
	 * @param clazz
	 * @return
	 */
	public static Field[] getBeanFields(Class<?> clazz) {
		ArrayList<Field> fields = new ArrayList<Field>();
		Method[] methods = clazz.getMethods();

		for (int i = 0; i < methods.length; i++) {
			String methodName = methods[i].getName();
			String fieldName = null;

			// a covariant getter also has a bridge method of the same name
			if (methods[i].isBridge()) {
				continue;
			}

			if (methodName.startsWith("get")) {
				fieldName = StringUtils.uncapitalize(methodName.substring(3));
			} else if (methodName.startsWith("is")) {
				fieldName = StringUtils.uncapitalize(methodName.substring(2));
			} else {
				continue;
			}

			Class<?> current = clazz;
			while (current != Object.class) {
				try {
					Field field = current.getDeclaredField(fieldName);
					fields.add(field);
					break;
				} catch (SecurityException e) {
					throw new IllegalArgumentException(e);
				} catch (NoSuchFieldException e) {
					current = current.getSuperclass();
				}
			}
		}

		Field[] result = new Field[fields.size()];
		return fields.toArray(result);
	}

	/**
	 * Retorna o genérico de um tipo, por meio do indice de seus tipos genericos, cria um tipo a partir do tipo da classe herdada
	 * 
	 * @param clazz
	 * @return
	 */
	public static Class getGenericClass(Class clazz) {
		Class entityClass = null;

		Type type = clazz.getGenericSuperclass();

		if (type instanceof ParameterizedType) {
			ParameterizedType paramType = (ParameterizedType) type;
			entityClass = (Class) paramType.getActualTypeArguments()[0];
		}
		return entityClass;
	}

}
