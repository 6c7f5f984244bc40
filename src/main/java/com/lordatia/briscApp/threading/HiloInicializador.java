/*
 * Thread that runs the opening pause for one of three board activities and then shows a start
 * message. The constructor overload records the board and its level in tipo. run signals delay1 so
 * a waiting Delay thread starts sleeping, and blocks on delay2 until that sleep ends. It then
 * joins three string resources with spaces and sends them through the matching board's message
 * handler.
 */
package com.lordatia.briscApp.threading;

import android.app.Activity;
import android.os.Message;

import com.lordatia.briscApp.R;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.brisca.Tablero1;
import com.lordatia.briscApp.brisca.Tablero2;
import com.lordatia.briscApp.brisca.Tablero3;

public class HiloInicializador extends Thread{

	Semaforo delay1;
	Semaforo delay2;
	int tipo;
	Activity tablero;
	
	public HiloInicializador(Tablero1 t1, Semaforo d1, Semaforo d2){
		delay1 = d1;
		delay2 = d2;
		tablero = t1;
		tipo = Constantes.NIVEL_FACIL;
	}
	
	public HiloInicializador(Tablero2 t2, Semaforo d1, Semaforo d2){
		delay1 = d1;
		delay2 = d2;
		tablero = t2;
		tipo = Constantes.NIVEL_MEDIO;
	}
	
	public HiloInicializador(Tablero3 t3, Semaforo d1, Semaforo d2){
		delay1 = d1;
		delay2 = d2;
		tablero = t3;
		tipo = Constantes.NIVEL_DIFICIL;
	}
	
	public void run(){
	
		delay1.V();
		delay2.P();
		Message msg = new Message();
		String texto1 = tablero.getString(R.string.begin);
		String texto2 = tablero.getString(R.string.play);
		String texto3 = tablero.getString(R.string.end);
		
		// Single spaces separate the parts: resources "A", "B" and "C" give "A B C".
		msg.obj = texto1+" "+texto2+" "+texto3;		
		// tipo selects which board class the stored Activity is cast to; it matches the
		// constructor that set it.
		switch(tipo){
		case Constantes.NIVEL_FACIL: ((Tablero1) tablero).getHandler_mostrarMensaje().sendMessage(msg);
				break;
		case Constantes.NIVEL_MEDIO: ((Tablero2) tablero).getHandler_mostrarMensaje().sendMessage(msg);
				break;
		case Constantes.NIVEL_DIFICIL: ((Tablero3) tablero).getHandler_mostrarMensaje().sendMessage(msg);
				break;
		// Unreachable with these constructors, which always set tipo to one of the three levels.
		default: break;
		}
	}
		
	
}
