/*
 * Joins a list of strings with commas by appending a comma after each element and cutting the last
 * one, so [a, b] gives a,b and an empty list gives the empty string.
 */
package br.jus.tse.sepel1.divulgacao.comum.util;

import java.util.Iterator;
import java.util.List;

public class ManipuladorListaString {
	public static String converterListParaString( List<String> lista){
		String retorno = "";
		
		if(!lista.isEmpty()) { 
			for (Iterator<String> it = lista.iterator(); it.hasNext();) {
		        retorno += it.next() + ",";
		    }
		    
		    retorno = retorno.substring(0, retorno.length()-1);		    
		}
		
	    return retorno; 
	}
}
