package com.lordatia.briscApp.jugadores;

import com.lordatia.briscApp.brisca.Carta;

/**
 * Subclasses fill the three-slot hand and set which slot the next drawn card refills.
 */
public class Jugador {
	
	// Atributos de juego
	String nombre;
	Carta[] mano;
	/**
	 * Slot of the last played card; robarCarta writes the drawn card there.
	 */
	int indice_robar;
	int puntuacion;		// Suma de valores de las cartas acumuladas

	public int getPuntuacion() {
		return puntuacion;
	}
	
	public void setPuntuacion(int p) {
		puntuacion = p;
	}
	
	public Carta[] getMano() {
		return mano;
	}
	
	public String getNombre() {
		return nombre;
	}

	public int getIndiceRobar() {
		return indice_robar;
	}
}
