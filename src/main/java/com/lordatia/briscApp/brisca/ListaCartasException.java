package com.lordatia.briscApp.brisca;

/**
 * Class for an Exception managed from ListaCartas
 * 
 */

public class ListaCartasException extends Exception {
	/**
	 * Fixed so that serialized forms stay compatible.
	 */
	private static final long serialVersionUID = 4462118289374348757L;

	public ListaCartasException(String s) {
		super(s);
	}
}
