/*
 * Bundles a Jugador, a human flag, an index and a card int; the fields have no modifier, so only
 * this package reads them.
 */
package com.lordatia.briscApp.brisca;

import com.lordatia.briscApp.jugadores.Jugador;

public class PaqueteCartaMano {
	Jugador j;
	boolean humano;
	int index;
	int carta;
	
	public PaqueteCartaMano(Jugador j, boolean humano, int index, int carta){
		this.j =j;
		this.humano=humano;
		this.index=index;
		this.carta=carta;
	}
}
