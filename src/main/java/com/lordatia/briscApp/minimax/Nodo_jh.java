/*
 * Tree node for a card played by jh; the single-card constructor sets tipo false, which
 * procesarJugada reads as jh having led.
 */
package com.lordatia.briscApp.minimax;

import com.lordatia.briscApp.brisca.Carta;

public class Nodo_jh extends NodoArbol {
	
	boolean sigueCamino; // No se usa

	public Nodo_jh (NodoArbol padre, NodoArbol hijo1, NodoArbol hijo2,
			 		NodoArbol hijo3, Carta carta)
	{
		super (padre, hijo1, hijo2, hijo3, carta);
		
		sigueCamino = false;
	}
	
	public Nodo_jh(Carta carta)
	{
		super (carta);
		tipo = false;
	}

}
