/*
 * Timed pause between two threads: run waits for a V on delay1, sleeps WAIT milliseconds (four
 * seconds) and then signals delay2. Both semaphores start at zero, so a partner must V delay1 to
 * start the pause and P delay2 to wait for its end.
 */
package com.lordatia.briscApp.threading;

import android.app.Activity;

public class Delay extends Thread{
	
	private final int WAIT = 4000;
	private Semaforo delay1;
	Semaforo delay2;
	Activity act;
	
	public Delay(Activity act){
		setDelay1(new Semaforo(0));
		setDelay2(new Semaforo(0));
		this.act = act;
	}
		
	public void run(){
		getDelay1().P();
		try {
			Thread.sleep(WAIT);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		delay2.V();
	}

	public Semaforo getDelay1() {
		return delay1;
	}

	public void setDelay1(Semaforo delay1) {
		this.delay1 = delay1;
	}

	public Semaforo getDelay2() {
		return delay2;
	}

	public void setDelay2(Semaforo delay2) {
		this.delay2 = delay2;
	}

}
