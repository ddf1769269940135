/*
 * Provides the current year and month from the system clock, plus two checks on user-entered text:
 * whether it parses as a number, and whether it is a strict dd/MM/yyyy date. None of these methods
 * touches the database.
 */
package br.com.ralronex.dao.impl;

import br.com.ralronex.dao.RotinasDao;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class RotinasDaoImpl extends SimpleJdbcDaoSupport implements RotinasDao {

	@Override
	public int getAno() {
		Calendar cal = new GregorianCalendar();
		return cal.get(Calendar.YEAR);
	}

	@Override
	public int getMes() {
		Calendar cal = new GregorianCalendar();
		// Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
		return cal.get(Calendar.MONTH) + 1;		
	}

	/**
	 * Accepts any text Double.valueOf can parse once commas become dots, decimals included. "3,5"
	 * becomes "3.5" and passes; "abc" fails, and so does null, because valueOf throws on it.
	 */
	@Override
	public boolean validaInteiro(String vValor) {
		
		boolean retorno = true;
		
		try {
		
			if (vValor != null) {
				
				vValor = vValor.replaceAll(",", ".");
				
			}

			Double.valueOf(vValor);
			
		} catch (Exception e) {
			
			retorno = false;
			
		}
		
		return retorno;
		
	}
	
	@Override
	public boolean validaData(String vValor) {
		
		boolean retorno = true;
		
		Date data = null;
		String dataTexto = vValor;

		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		
		try {
			 
            // Strict parsing rejects impossible days such as day 31 in a 30-day month. The index
            // check also rejects text that is left over after the year.
            format.setLenient(false);
            ParsePosition posicao = new ParsePosition(0);
            data = format.parse(dataTexto, posicao);
            if (data == null || posicao.getIndex() < dataTexto.length()) //nada pode sobrar depois da data
                throw new ParseException(dataTexto, posicao.getIndex());
            retorno = true;
           
        } catch (ParseException e) {

        	retorno = false;
        	
        }
		
		return retorno;

	}

}
