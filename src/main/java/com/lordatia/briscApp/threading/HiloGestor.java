/*
 * Thread that blocks on VariableControl.finalizar and then sends "Welcome" to the comenzar handler
 * of a MainActivity. The activity passed in must be a MainActivity or the cast fails.
 */
package com.lordatia.briscApp.threading;

import android.app.Activity;
import android.os.Message;

import com.lordatia.briscApp.brisca.MainActivity;

public class HiloGestor extends Thread{

	Activity act;
	
	public HiloGestor(Activity a){
		act = a;
	}
	
	public void run(){
		
		System.out.println("Hilo gestor a la espera de señalización");
		VariableControl.finalizar.P();
		Message msg = new Message();
		String texto = "Welcome";
		msg.obj = texto;
		((MainActivity) act).gethandler_comenzar().sendMessage(msg);
		
	}
}
