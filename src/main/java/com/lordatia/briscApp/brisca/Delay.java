package com.lordatia.briscApp.brisca;

import android.app.Activity;

import com.lordatia.briscApp.threading.Semaforo;

/**
 * Thread that waits until delay1 is signalled, sleeps for a fixed time
 * and then signals delay2.
 * 
 */
public class Delay extends Thread{
	/**
	 * Milliseconds. Each thread serves only one delay: run waits once, then ends.
	 */
	private final int WAIT = 1500; // Desired delay time
	/**
	 * Both semaphores start at 0, so run blocks until some caller does V on delay1. The caller
	 * then waits with P on delay2.
	 */
	Semaforo delay1; // Semaphore that requests the delay
	Semaforo delay2; // Semaphore signalled once the delay has elapsed
	Activity tablero; // The current activity on which the given delays are being implemented.

	public Delay(Tablero1 tablero) {
		this.delay1 = new Semaforo(0);
		this.delay2 = new Semaforo(0);
		this.tablero = tablero;
	}
	
	public Delay(Tablero2 tablero) {
		this.delay1 = new Semaforo(0);
		this.delay2 = new Semaforo(0);
		this.tablero = tablero;
	}
	
	public Delay(Tablero3 tablero) {
		this.delay1 = new Semaforo(0);
		this.delay2 = new Semaforo(0);
		this.tablero = tablero;
	}
	


	@Override
	public void run() {
		// Wait until the delay is requested
		this.delay1.P();

		// Sleep the thread
		try {
			// On interrupt the trace is printed and delay2 is still signalled, only early.
			Thread.sleep(WAIT);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Signal that the delay has elapsed
		this.delay2.V();
		
	}
}
