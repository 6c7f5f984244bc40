/*
 * Holds the forty cards used in the game as one static array of references to the card constants
 * in Constantes, so entries are the same Carta objects those fields hold.
 */
package com.lordatia.briscApp.brisca;

/**
 * This class defines a deck of cards, i.e.
 * an array with the 40 cards that are used in the game.
 *
 */
public class Baraja {

	/**
	 * Cards are grouped by number in fours, always in suit order oros, copas, espadas, bastos, for
	 * 1 to 7, then sota, caballo and rey, so index 9 is group 2 (tres), position 1 (copas):
	 * tres_copas.
	 */
	public static Carta[] baraja = {
			Constantes.as_oros, Constantes.as_copas, Constantes.as_espadas, Constantes.as_bastos,
			Constantes.dos_oros, Constantes.dos_copas, Constantes.dos_espadas, Constantes.dos_bastos,
			Constantes.tres_oros, Constantes.tres_copas, Constantes.tres_espadas, Constantes.tres_bastos,
			Constantes.cuatro_oros, Constantes.cuatro_copas, Constantes.cuatro_espadas, Constantes.cuatro_bastos,
			Constantes.cinco_oros, Constantes.cinco_copas, Constantes.cinco_espadas, Constantes.cinco_bastos,
			Constantes.seis_oros, Constantes.seis_copas, Constantes.seis_espadas, Constantes.seis_bastos,
			Constantes.siete_oros, Constantes.siete_copas, Constantes.siete_espadas, Constantes.siete_bastos,
			Constantes.sota_oros, Constantes.sota_copas, Constantes.sota_espadas, Constantes.sota_bastos,
			Constantes.caballo_oros, Constantes.caballo_copas, Constantes.caballo_espadas, Constantes.caballo_bastos,
			Constantes.rey_oros, Constantes.rey_copas, Constantes.rey_espadas, Constantes.rey_bastos};

}
