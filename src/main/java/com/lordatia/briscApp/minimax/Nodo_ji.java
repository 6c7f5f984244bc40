/*
 * Tree node for a card played by ji; both constructors set tipo true, so getTipo reports ji.
 */
package com.lordatia.briscApp.minimax;

import com.lordatia.briscApp.brisca.Carta;

public class Nodo_ji extends NodoArbol {

	public Nodo_ji (NodoArbol padre, NodoArbol hijo1, NodoArbol hijo2,
			 		NodoArbol hijo3, Carta carta)
	{
		super (padre, hijo1, hijo2, hijo3, carta);
		
		tipo = true;
	}
	
	public Nodo_ji (Carta carta)
	{
		super (carta);
		tipo = true;
	}

}
