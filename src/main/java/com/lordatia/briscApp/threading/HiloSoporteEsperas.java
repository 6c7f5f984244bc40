/*
 * Thread with two roles fixed by its constructor. INICIO signals delay1 and waits on delay2. It
 * then releases finalizar twice when VariableControl's flag is false, or once when it is true.
 * PAUSE sets that flag to true, waits on pausa and then releases finalizar once.
 */
package com.lordatia.briscApp.threading;

import android.app.Activity;

public class HiloSoporteEsperas extends Thread{

	Semaforo delay1;
	Semaforo delay2;
	int tipo;
	Activity act;
	public static int INICIO = 0;
	public static int PAUSE = 1;
	
	public HiloSoporteEsperas(Activity a, Semaforo d1, Semaforo d2){
		delay1 = d1;
		delay2 = d2;
		act = a;
		tipo = INICIO;
	}
	
	/**
	 * Leaves delay1 and delay2 null; the PAUSE branch of run does not use them.
	 */
	public HiloSoporteEsperas(Activity a, int tip){
		act = a;
		tipo = PAUSE;
	}
	
	public void run(){
		
		if(tipo == INICIO){
			delay1.V();
			System.out.println("hiloSE tipo INICIO esperando delay");
			delay2.P();
			System.out.println("hiloSE tipo INICIO ha esperado delay");
			// When a PAUSE thread has already set the flag, it adds its own release after pausa,
			// so the total still reaches two.
			if(!VariableControl.getVariable()){
				System.out.println("hiloSE tipo INICIO va a hacer 2 V()");
				VariableControl.finalizar.V();
				VariableControl.finalizar.V();
			}else{
				System.out.println("hiloSE tipo INICIO va a hacer 1 V()");
				VariableControl.finalizar.V();	
			}
		}else{
			if(tipo == PAUSE){
				VariableControl.setVariable(true);
				System.out.println("hiloSE tipo PAUSE espera para hacer P()");
				VariableControl.pausa.P();
				System.out.println("hiloSE tipo PAUSE va a hacer V()");
				VariableControl.finalizar.V();
			}
		}
	}
}
