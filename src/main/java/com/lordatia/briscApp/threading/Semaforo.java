/*
 * Counting semaphore built on the object's monitor. P waits while the count is zero or less and
 * then decrements it. V increments the count and wakes one waiter. Vmultiple repeats that num
 * times.
 */
package com.lordatia.briscApp.threading;

public class Semaforo {

	private int valor;
	
	//Atributos para la implementación del semáforo
	
	public Semaforo(int v){
		valor = v;
	}
	
	public void P(){
		synchronized(this){
			// The loop re-checks the count after every wakeup; an interrupt is printed and the
			// wait continues.
			while(valor <= 0)
				try {
					this.wait();
				} catch (InterruptedException e) {
					System.out.println(e.getMessage());
				}
			valor--;
		}
	}
	
	public void V(){
		synchronized(this){
			valor++;
			this.notify();
		}
	}
	
	public void Vmultiple(int num){
		synchronized(this){
			for(int i = 0; i < num; i++){
				valor++;
				this.notify();
			}
		}
	}
}
