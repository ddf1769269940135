package br.com.ralronex.utils;

import java.util.Arrays;

public class NumberUtils {

	/**
	 * Este metodo retorna um vetor de inteiros correspondente aos numeros obtidos de um inteiro. Os num. negativos sao transformados em num. positivos
	 * 
	 * @param numero - inteiro de entrada
	 * @return vetor de inteiros
	 */
	public static int[] toIntArray(int numero) {
		return toIntArray(String.valueOf(Math.abs(numero)));
	}

	/**
	 * Este metodo retorna um vetor de inteiros correspondente aos numeros obtidos de uma String
	 * 
	 * @param numero - string de entrada
	 * @return vetor de inteiros
	 */
	public static int[] toIntArray(String numero) {
		char[] aux = numero.toCharArray();
		int[] result = new int[aux.length];

		int j = 0;
		for (int i=0; i<aux.length; i++) {
			int digit = Character.digit(aux[i], 10);
			if (digit >= 0) {
				result[j++] = digit;
			}
		}

		return Arrays.copyOf(result, j);
	}
}
