/*
 * Holds one difficulty level's match statistics as a single serializable record. DataStoreHelper
 * writes and reads a whole instance per level file and, after each game, raises these counters
 * through the getter and setter pairs, which do no checking of their own.
 */
package com.lordatia.briscApp.datastore;

import java.io.Serializable;

/**
 * @name EstructuraCampos
 * @about A portion of data composed by different values with a sequential order
 *        following the received inputs.
 */

public class EstructuraCampos implements Serializable {
	
	/**
	 * Saved files keep loading only while this matches the value they were written with; a
	 * mismatch makes recuperarDatos return false.
	 */
	private static final long serialVersionUID = 1L;
	
	/* Constants for each challenge levels */
	final static public int FACIL = 0;
	/**
	 * DataStoreHelper maps each of these three values to its own results file.
	 */
	final static public int MEDIO = 1;
	final static public int DIFICIL = 2;
	
	// Fields
	private int nivel;
	private int num_partidas;
	private int num_partidas_ganadas;
	private int num_partidas_empatadas;
	private int num_partidas_perdidas;
	/**
	 * Wins minus losses; ties leave it alone, so 3 wins, 1 loss and 2 ties give 2.
	 */
	private int balance_partidas;	
	private long puntos_favor;
	private long puntos_contra;
	/**
	 * Running sum of human score minus AI score per game, so a 70 to 50 win adds 20.
	 */
	private int balance_puntos;
	
	// Constructors
	public EstructuraCampos(int nivel) {
		
		// Every counter starts at zero; DataStoreHelper.inicializarDatos uses this for a fresh
		// record.
		this.nivel = nivel;
		num_partidas = 0;
		num_partidas_ganadas = 0;
		num_partidas_empatadas = 0;
		num_partidas_perdidas = 0;
		balance_partidas = 0;
		puntos_favor = 0;
		puntos_contra = 0;
		balance_puntos = 0;
	}

	public int getNivel() {
		return nivel;
	}
	
	public void setNivel(int nivel) {
		this.nivel = nivel;
	}

	public int getNumPartidas() {
		return num_partidas;
	}

	public void setNumPartidas(int num_partidas) {
		this.num_partidas = num_partidas;
	}

	public int getNumPartidasGanadas() {
		return num_partidas_ganadas;
	}

	public void setNumPartidasGanadas(int num_partidas_ganadas) {
		this.num_partidas_ganadas = num_partidas_ganadas;
	}

	public int getNumPartidasEmpatadas() {
		return num_partidas_empatadas;
	}

	public void setNumPartidasEmpatadas(int num_partidas_empatadas) {
		this.num_partidas_empatadas = num_partidas_empatadas;
	}

	public int getNumPartidasPerdidas() {
		return num_partidas_perdidas;
	}

	public void setNumPartidasPerdidas(int num_partidas_perdidas) {
		this.num_partidas_perdidas = num_partidas_perdidas;
	}

	public int getBalancePartidas() {
		return balance_partidas;
	}

	public void setBalancePartidas(int balance_partidas) {
		this.balance_partidas = balance_partidas;
	}

	public long getPuntosFavor() {
		return puntos_favor;
	}

	public void setPuntosFavor(long puntos_favor) {
		this.puntos_favor = puntos_favor;
	}

	public long getPuntosContra() {
		return puntos_contra;
	}

	public void setPuntosContra(long puntos_contra) {
		this.puntos_contra = puntos_contra;
	}

	public int getBalancePuntos() {
		return balance_puntos;
	}

	public void setBalancePuntos(int balance_puntos) {
		this.balance_puntos = balance_puntos;
	}
}
