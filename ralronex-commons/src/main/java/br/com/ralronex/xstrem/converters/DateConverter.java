/*
 * XStream converter that writes any Date, subclasses included, as a day/month/four-digit-year
 * string in the locale given at construction, and reads nothing back.
 */
package br.com.ralronex.xstrem.converters;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConverter implements Converter {

	/**
	 * Locale handed to every SimpleDateFormat built in marshal.
	 */
	private Locale local;

	public DateConverter(Locale local) {
		this.local = local;
	}

	@Override
	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
		// A null value makes no setValue call, so no text is written.
		if (value != null) {
			Date date = (Date) value;
			// A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from
			// being shared; the fifth of March gets a zero-padded day and month, 05/03, then the
			// year.
			SimpleDateFormat conversor = new SimpleDateFormat("dd/MM/yyyy", local);
			writer.setValue(conversor.format(date));
			System.out.println("Data Convertida: " + date);
		}
	}

	// Reading dates back is not supported.
	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean canConvert(Class clazz) {
		// isAssignableFrom also accepts subclasses such as java.sql.Date and java.sql.Timestamp,
		// so they are formatted the same way.
		return Date.class.isAssignableFrom(clazz);
	}
}
