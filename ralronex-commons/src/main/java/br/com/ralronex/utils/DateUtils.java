/*
 * Parses, formats and validates dates through one shared SimpleDateFormat, strips time-of-day
 * fields, and counts or skips to working days. Saturday, Sunday and any listed holiday count as
 * non-working. Holidays match on day of month and month only, so one entry covers that date in
 * every year. The Date overloads convert through dateToCalendar, and several methods change their
 * Date or Calendar argument in place.
 */
package br.com.ralronex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de manipulacao de datas *
 */
public class DateUtils {

	/**
	 * Shared by parse, format and validate. These methods are synchronized because applyPattern
	 * and setLenient change this single instance, and SimpleDateFormat is not thread-safe.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat();

	public static Date safeCopy(Date date) {
		return date == null ? null : new Date(date.getTime());
	}

	/**
	 * Converte uma string em uma variavel do tipo data
	 * 
	 * @param pattern
	 *            formato de converacao
	 * @param data
	 *            String com a data
	 * @return variavel do tipo Date
	 */
	public static synchronized Date parse(String pattern, String data) {
		try {
			sdf.applyPattern(pattern);
			return sdf.parse(data);
		} catch (Exception exc) {
			throw new IllegalArgumentException(exc);
		}
	}
	
	/**
	 * Converte uma data em uma string 
	 * 
	 * @param pattern formato de converacao
	 * @param date data a ser formatada
	 * @return variavel do tipo String
	 */
	public static synchronized String format(String pattern, Date date) {
		try {
			sdf.applyPattern(pattern);
			return sdf.format(date);
		} catch (Exception exc) {
			throw new IllegalArgumentException(exc);
		}
	}

	/**
	 * Valida uma data conforme o formato dado
	 * 
	 * @param pattern
	 *            padrao de formato de data
	 * @param date
	 *            data a ser validada
	 * @return boolean informando se a data e valida ou nao
	 */
	public static synchronized boolean validate(String pattern, String date) {
		try {
			sdf.applyPattern(pattern);
			// Strict parsing rejects out-of-range values such as month 13, which lenient mode
			// would roll over. The finally block restores lenient mode so that later parse calls
			// keep the default behaviour.
			sdf.setLenient(false);
			sdf.parse(date);
			return true;
		} catch (Exception exc) {
			exc.printStackTrace();
			return false;
		} finally {
			sdf.setLenient(true);
		}
	}
	
	public static Calendar dateToCalendar(Date date){
		return dateToCalendar(date, false);
	}
	
	public static Calendar dateToCalendar(Date date, boolean ignoreTimeFields){
		// Uses the default time zone and locale.
		Calendar result = Calendar.getInstance();
		result.setTime(date);
		
		if ( ignoreTimeFields ) clearTimeFields(result);
		
		return result;
	}
	
	public static void clearTimeFields(Calendar calendar) {
		if (calendar != null) {
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
	}

	public static void clearTimeFields(Date date) {
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			clearTimeFields(calendar);
			// Writes the cleared time back into the caller's Date object instead of returning a
			// new one.
			date.setTime(calendar.getTime().getTime());
		}
	}
	
	public static int workDays(Calendar begin, Calendar end) {
		return workDays(begin, end, null);
	}
	
	public static int workDays(Calendar begin, Calendar end, Collection<Calendar> holidays) {
		// Clones the calendars so the caller's objects are not advanced by workDaysImpl. Unlike
		// the Date overload, this one keeps the time fields.
		Calendar _begin = (Calendar) begin.clone();
		Calendar _end = (Calendar) end.clone();

		return workDaysImpl(_begin, _end, holidays);
	}
	
	public static int workDays(Date begin, Date end) {
		return workDays(begin, end, null);
	}
	
	public static int workDays(Date begin, Date end, List<Calendar> holidays) {
		// Time fields are cleared so that the time of day does not affect the after() comparisons.
		Calendar inicio = dateToCalendar(begin, true);
		Calendar fim = dateToCalendar(end, true);

		return workDaysImpl(inicio, fim, holidays);
	}
	

	public static boolean isWorkDay(Date date) {
		return isWorkDay(date, null);
	}
	
	public static boolean isWorkDay(Date date, Collection<Calendar> holidays) {
		return isWorkDay(dateToCalendar(date, false), holidays);
	}
	
	public static boolean isWorkDay(Calendar date) {
		return isWorkDay(date, null);
	}
	
	public static boolean isWorkDay(Calendar date, Collection<Calendar> holidays) {
		int weekDay = date.get(Calendar.DAY_OF_WEEK);

		if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY) {
			if ( holidays != null ) {
				Iterator<Calendar> iterator = holidays.iterator();
				while (iterator.hasNext()) {
					Calendar c = iterator.next();
					if (c.get(Calendar.DATE) == date.get(Calendar.DATE)
							&& c.get(Calendar.MONTH) == date.get(Calendar.MONTH))
						return false;
				}
			}
			
			return true;
		}
		return false;
	}
	
	public static void assertWorkDay(Calendar date){
		assertWorkDay(date, null);
	}
	
	public static void assertWorkDay(Calendar date, Collection<Calendar> holidays){
		// Moves the calendar forward one day at a time until it lands on a work day. A date that
		// is already a work day is left unchanged.
		while(!isWorkDay(date, holidays)){
			date.add(Calendar.DATE, 1);
		}
	}
	
	public static void assertWorkDay(Date date){
		assertWorkDay(date, null);
	}
	
	public static void assertWorkDay(Date date, Collection<Calendar> holidays){
		Calendar c = dateToCalendar(date, false);
		assertWorkDay(c, holidays);
		// Copies the result back so the caller's Date is updated in place.
		date.setTime(c.getTimeInMillis());
	}
	

	private static int workDaysImpl(Calendar begin, Calendar end, Collection<Calendar> holidays) {
		// Returns -1 when begin is after end. Counting starts on the day after begin and includes
		// end, so Friday to the next Monday checks Saturday, Sunday and Monday and gives 1, while
		// begin equal to end gives 0.
		if (begin.after(end))
			return -1;

		int result = 0;
		
		begin.add(Calendar.DATE, 1);

		while (!begin.after(end)) {
			if (isWorkDay(begin, holidays))
				result++;

			begin.add(Calendar.DATE, 1);
		}
		return result;
	}
}
