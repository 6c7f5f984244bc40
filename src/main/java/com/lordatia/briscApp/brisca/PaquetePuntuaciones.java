/*
 * Pairs two score ints, puntuacion_jh and puntuacion_ji, readable only within this package.
 */
package com.lordatia.briscApp.brisca;

public class PaquetePuntuaciones {
	int puntuacion_jh;
	int puntuacion_ji;
	
	public PaquetePuntuaciones(int puntuacion_jh, int puntuacion_ji){
		this.puntuacion_jh = puntuacion_jh;
		this.puntuacion_ji = puntuacion_ji;
	}
}
