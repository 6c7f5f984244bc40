/*
 * Pairs a Jugador with a human flag; the fields have no modifier, so only this package reads them.
 */
package com.lordatia.briscApp.brisca;

import com.lordatia.briscApp.jugadores.Jugador;

public class PaqueteSetScore {
	Jugador j;
	boolean humano;

	public PaqueteSetScore(Jugador j, boolean humano){
		this.j = j;
		this.humano = humano;
	}
}
