/*
 * Holds a fixed-size int array of codes and a fixed-size String array of texts, both sized by the
 * constructor. The constructor fills every text slot with a new String. Positional getters and
 * setters catch out-of-range indexes and print the stack trace. In that case reads return the
 * Constantes error values and writes change nothing.
 */
package com.lordatia.briscApp.brisca;

public class Mensaje {
	private int[] codes_list;
	private String[] texts_list;
	
	public Mensaje(int codes_list_length, int texts_list_length){
		codes_list = new int[codes_list_length];
		texts_list = new String[texts_list_length];
		
		// inicializar is public, so a later call resets every text slot; codes keep their values,
		// starting at zero.
		inicializar();
	}

	public void inicializar() {
		for(int i=0; i<texts_list.length;i++){
			texts_list[i] = new String();
		}
	}

	public int[] getCodes_list() {
		return codes_list;
	}

	public void setCodes_list(int[] codes_list) {
		// Swapping the array reference means later positions are checked against the new array's
		// length.
		this.codes_list = codes_list;
	}

	public String[] getTexts_list() {
		return texts_list;
	}

	public void setTexts_list(String[] texts_list) {
		this.texts_list = texts_list;
	}
	
	public int getCodeFromList(int pos){
		int value;
		try{
			// With a length-3 array, pos 3 or -1 throws here and the method returns
			// Constantes.ERROR_RETURN_INT.
			value = codes_list[pos]; 
		} catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
			value = Constantes.ERROR_RETURN_INT;
		}
		
		return value;
	}
	
	public void setCodeInList(int pos, int code){
		
		try{
			codes_list[pos] = code;
		} catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
		
	}
	
	public String getTextFromList(int pos){
		String value;
		
		try{
			value = texts_list[pos];
		} catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace(); value = Constantes.ERROR_RETURN_STRING; 
		}
		
		return value;
	}
	
	public void setTextInList(int pos, String text){
		
		try{
			texts_list[pos] = text;
		} catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
		
	}
	
}
