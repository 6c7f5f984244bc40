/*
 * Keeps a shared pause flag that is read and written between the mutex semaphore's P and V calls,
 * and builds the semaphores and two helper threads; inicializar must run first, or mutex is still
 * null when setVariable or getVariable uses it.
 */
package com.lordatia.briscApp.threading;

import android.app.Activity;

public class VariableControl {
	public static boolean en_pausa;
	public static Semaforo mutex;
	public static Semaforo pausa, finalizar;
	
	public static HiloGestor h_gestor;
	public static HiloSoporteEsperas h_pausas;
	
	public static void inicializar(Activity a){
		System.out.println("Inicializando VariableControl");
		en_pausa=false;
		mutex= new Semaforo(1);
		pausa= new Semaforo(0);
		finalizar= new Semaforo(-1);
		
		h_gestor= new HiloGestor(a);
		h_pausas= new HiloSoporteEsperas(a, HiloSoporteEsperas.PAUSE);
	}
	
	public static void setVariable(boolean b) {
		mutex.P();
		en_pausa=b;
		System.out.println("variable set to: "+en_pausa);
		mutex.V();
	}
	
	/**
	 * The flag is copied into res before V, so the value returned is the one read while the mutex
	 * was held.
	 */
	public static boolean getVariable() {
		mutex.P();
		boolean res= en_pausa;
		System.out.println("variable is: "+en_pausa);
		mutex.V();
		return res;
	}

}
