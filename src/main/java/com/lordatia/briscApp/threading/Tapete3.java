package com.lordatia.briscApp.threading;

import android.os.Message;

import com.lordatia.briscApp.brisca.Baraja;
import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.brisca.Mensaje;
import com.lordatia.briscApp.brisca.PaqueteCartaMano;
import com.lordatia.briscApp.brisca.PaquetePuntuaciones;
import com.lordatia.briscApp.brisca.PaqueteSetScore;
import com.lordatia.briscApp.brisca.Tablero3;
import com.lordatia.briscApp.jugadores.Jugador;
import com.lordatia.briscApp.jugadores.JugadorHumano3;
import com.lordatia.briscApp.jugadores.JugadorInteligente3;
import com.lordatia.briscApp.minimax.GestionMinimax;

//TAPETE PARA 3

public class Tapete3 extends Thread {
	JugadorHumano3 jh;
	JugadorInteligente3 ji;

	boolean jugadorInteligenteGana;

	Carta pinte;
	Carta carta_ji;
	Carta carta_jh;

	Tablero3 tablero;

	Carta[] baraja;
	int ptr_baraja, ronda;
	boolean rondas_finales;
	boolean turno; //si true, turno jugador inteligente
	boolean retirarUltimasCartas;
	boolean seguir;

	public Tapete3(Tablero3 t) {
		tablero= t;
		this.inicializar();
	}

	//inicializa los atributos de la clase
	public void inicializar() {
		ronda = 0;
		rondas_finales=false;
		retirarUltimasCartas=false;
		seguir=true;

		baraja = Baraja.baraja;
		jugadorInteligenteGana=false;
		turno = false;
		ptr_baraja=0;
		jh= new JugadorHumano3(this);
		ji= new JugadorInteligente3(this);
	}

	public Carta getNext() {
		ptr_baraja++;
		System.out.println("PUntero: "+ ptr_baraja);
		// Returns the card at the old pointer and then advances. The caller must make sure
		// ptr_baraja is below baraja.length.
		return baraja[ptr_baraja-1];
	}

	public void barajar() {
		// Sampling without replacement: j is drawn from the first 40-i slots, and the chosen card
		// is swapped to slot 39-i so that later draws cannot pick it again. For example, at i=0, j
		// is in 0..39 and the chosen card moves to index 39. The shuffled order is collected in
		// aux, while baraja itself is left permuted. Because baraja starts as Baraja.baraja, this
		// permutation is applied to that shared array.
		Carta[] aux = new Carta[40];

		for(int i = 0; i < aux.length ; i++) {
			int j=(int) (Math.random()*(40-i));
			aux[i] = baraja[j];
			Carta temp= baraja[j];
			baraja[j]= baraja[40-1-i];
			baraja[40-1-i]= temp;
		}

		baraja=aux;
		mostrarBaraja();
	}

	public void repartir() {
		for(int i=0; i<3;i++) {jh.getMano()[i]=getNext();}
		// The intelligent player records its own cards so that it can later work out the cards
		// that are still unseen.
		for(int i=0; i<3;i++) {ji.getMano()[i]=getNext(); ji.anadir_al_reg(ji.getMano()[i]);}
	}

	//echa el pinte de la baraja. Junta el pinte con las demas cartas que quedan aun
	//en la baraja. Fn automatica (no paso de mensajes)
	public void echarElPinte() {
		this.pinte=getNext();

		// This runs after repartir, so ptr_baraja is 7 (6 cards dealt plus the trump card). The 33
		// cards still to be drawn (indices 7..39) are copied first, and the trump card goes in the
		// last slot. This makes the trump card the last card drawn.
		Carta[] aux = new Carta[34];

		for(int i=0; i<aux.length-1;i++) {
			aux[i] = baraja[ptr_baraja+i];
		}

		aux[aux.length-1]=pinte;
		baraja=aux;
		// The pointer restarts at 0 because the new array begins with the first undrawn card.
		ptr_baraja=0;

		this.mostrarBaraja();
		String pinte = "";
		switch(this.pinte.getPalo()) {

		case Constantes.OROS:
			pinte="oros";
			break;
		case Constantes.COPAS:
			pinte="copas";
			break;
		case Constantes.ESPADAS:
			pinte="espadas";
			break;
		case Constantes.BASTOS:
			pinte="bastos";
			break;
		}
		System.out.println("\nPintan "+ pinte+ "\n");
	}

	/**
	 * Inicializa el arbol minimax a partir de la carta del jugador humano identificada por el JI
	 * @param jugada carta que ha jugado el JH
	 */
	public void inicializarMinimax(Carta jugada) {
		if(turno==false) {
			int indice = ji.identificarCarta_jh();
			ji.getGM().inicializarArbol(turno, indice);
		}else {
			System.out.println("El turno deberia ser del jugador humano!!!");
		}

		System.out.println("arbol correctamente inicializado. Nodo raiz: "+ ji.getGM().getArbol().getCarta().getNombre());
		ji.getGM().mostrarArbol();
		ji.setMinimaxInicializado(true);

		//obtener ruta optima al resto de nodos hoja del arbol
		ji.getGM().dameRutaOPtima();

	}

	/**
	 * Funcion encargada de solicitar la jugada al proximo jugador
	 * @param j jugador al que se le solicita la jugada
	 * @return carta jugada
	 */
	public Carta solicitarJugada(Jugador j) {
		System.out.println("Turno para echar carta del jugador "+ j.getNombre());
		Carta jugada;
		if(j==jh) {

			//wait a que el jugador humano pulse un boton de forma que get cartaJugada()
			//devuelva la carta jugada
			tablero.getSignal().P();

			carta_jh = jh.getCartaJugada();
			jugada= carta_jh;

			////////////////////////////////
			//MANEJAR OPERACION DE GRAFICOS
			Message msg = new Message();
			PaqueteCartaMano paquete= new PaqueteCartaMano(jh,true,jh.getIndiceRobar(),jugada.getCarta());
			msg.obj=paquete;
			tablero.getHandler_quitarCartaDeMano().sendMessage(msg);

			// Once the deck is empty, the minimax tree has to exist before the human's move can be
			// recorded in it. If the human leads, the tree is built from that card.
			if(rondas_finales) {
				//si el arbol no esta ya inicializado, hay que hacerlo ahora antes de anotar
				//la jugada del humano
				if(ji.getMinimaxInicializado()==false) {
					inicializarMinimax(jugada);
					ji.setMinimaxInicializado(true);
					//generar ruta optima al resto de nodos hoja del arbol
					ji.getGM().dameRutaOPtima();
				}

				//en cualquier caso, se anota en el arbol la jugada del oponente
				ji.getGM().anotarJugadaHumano(jugada);
			}
		}else {
			System.out.println("ronda: "+ ronda + " JUGADOR I VA A JUGAR");

			if(rondas_finales) {
				//si el arbol no esta inicializado
				if(ji.getMinimaxInicializado()==false) {
					//generar el arbol
					if(turno==false) {System.out.println("EL turno deberia ser del Jugador PC");}
					// If the intelligent player leads, the tree is built with index 0.
					ji.getGM().inicializarArbol(ji.getTapete().turno, 0);
				}

				jugada= ji.jugarSinCartas();

			}else {
				jugada = ji.jugar();
			}

			////////////////////////////////
			//MANEJAR OPERACION DE GRAFICOS

			Message msg = new Message();
			PaqueteCartaMano paquete= new PaqueteCartaMano(ji,false,ji.getIndiceRobar(),jugada.getCarta());
			msg.obj=paquete;
			tablero.getHandler_quitarCartaDeMano().sendMessage(msg);
		}

		System.out.println("El jugador "+ j.getNombre()+ " echa el "+ jugada.getNombre());
		return jugada;

	}

	public void repartirNuevascartas() {
		// The winner draws first. In round 17, this means the loser receives the trump card, which
		// is the last card in baraja.
		if(turno==true) {
			ji.robarCarta(getNext());
			jh.robarCarta(getNext());
		}
		else {
			jh.robarCarta(getNext());
			ji.robarCarta(getNext());
		}
	}

	/**
	 * Procesar jugada.
	 *
	 * @param carta_ji Carta jugada por el jugador inteligente
	 * @param carta_jh Carta jugada por el jugador humano
	 */
	public void procesarJugada(Carta carta_ji, Carta carta_jh) {
		System.out.println("Cartas en la mano del Jugador PC:");
		for(int i=0; i<3; i++) {
			System.out.println(ji.getMano()[i].getNombre());
		}

		// Only the opponent's card is recorded here. The intelligent player's own cards were
		// recorded when they were dealt.
		ji.anadir_al_reg(carta_jh);

		int puntos = carta_ji.getValor()+carta_jh.getValor();

		int peso_carta_ji= carta_ji.getPrioridad();
		int peso_carta_jh= carta_jh.getPrioridad();

		boolean caso_especial=false;

		Jugador primero;
		if(turno==true) {
			primero=ji;
		}else {
			primero=jh;
		}

		//si alguna de las dos cartas pertenece al palo del pinte, predomina sobre el resto
		//caso contrario:
		//en caso de que se de un caso especial (ninguna es del pinte y los palos son distintos)
		//gana el jugador que haya echado primero
		if(!(carta_jh.getPalo()==pinte.getPalo() || carta_ji.getPalo()==pinte.getPalo())) {
			// When neither card is a trump and the suits differ, the first player to play wins.
			// Points are awarded here, and caso_especial stops gestionarGanador from awarding them
			// a second time. When the suits match, the plain prioridad values decide.
			if( carta_jh.getPalo()!=carta_ji.getPalo() ) {
				caso_especial=true;
				System.out.println("ninguna de las 2 cartas es del pinte");

				//segun quien sea quien tenga el palo que mande, le meto los puntos
				if(primero==ji) {
					gestionarGana_ji(puntos);
				}
				else if(primero==jh) {
					gestionarGana_jh(puntos);
				}
			}
		}else {
			if((carta_ji.getPalo()==pinte.getPalo())) {
				// A trump card's weight becomes prioridad*10+1, so 3 becomes 31. This lifts it
				// above the weights of cards that are not trumps.
				peso_carta_ji=(peso_carta_ji*10)+1;
			}

			if((carta_jh.getPalo()==pinte.getPalo())) {
				peso_carta_jh=(peso_carta_jh*10)+1;
			}
		}
		//en los demas casos, generalmente se trabaja con la prioridad de las cartas para determinar el ganador
		//si ocurre algun caso especial, la prioridad es irrelevante

		gestionarGanador(peso_carta_ji, peso_carta_jh, caso_especial, puntos);

	}

	public void gestionarGana_ji(int puntos) {
		ji.setPuntuacion(ji.getPuntuacion()+puntos);
		this.jugadorInteligenteGana=true;
	}

	public void gestionarGana_jh(int puntos) {
		jh.setPuntuacion(jh.getPuntuacion()+puntos);
		this.jugadorInteligenteGana=false;
	}

	//Si se da caso_esp, aqui no se meten puntos (ya se asignaron en procesarJugada);
	//solo se actualizan los graficos y el turno.
	public void gestionarGanador(int peso_carta_ji, int peso_carta_jh, boolean caso_esp, int puntos) {
		if(caso_esp==false) {
			// A strict comparison, so equal weights give the trick to the human player.
			if(peso_carta_ji> peso_carta_jh) {
				gestionarGana_ji(puntos);
			}
			else{
				gestionarGana_jh(puntos);
			}
		}

		//gestionar operaciones de graficos

		Message msg_limp = new Message();
		msg_limp.obj=null;
		tablero.getHandler_limpiarCartasJugadas().sendMessage(msg_limp);

		Message msg_scorei = new Message();
		PaqueteSetScore paquete= new PaqueteSetScore(ji, false);
		msg_scorei.obj=paquete;
		tablero.getHandler_setScore().sendMessage(msg_scorei);

		Message msg_scoreh = new Message();
		PaqueteSetScore paquete2= new PaqueteSetScore(jh, true);
		msg_scoreh.obj=paquete2;
		tablero.getHandler_setScore().sendMessage(msg_scoreh);

		setTurno();
	}

	public void setTurno() {
		// The winner of the trick leads the next one and also draws first in repartirNuevascartas.
		if(jugadorInteligenteGana) {turno=true;}else{turno=false;}
	}

	//funcion de debug
	public void mostrarBaraja() {
		System.out.println("\nProcede a mostrarse la baraja\n");
		for(int i =0;i<baraja.length;i++) {
			System.out.println("Prioridad ("+ baraja[i].getPrioridad()+")" +" "+ baraja[i].getNombre());
		}
		System.out.println();
	}

	public void continuar() {
		// After the trump card, 34 cards remain, and every round draws 2 of them. Round 17 is
		// therefore the last one that draws: 17*2 = 34. The loop in run stops after this round,
		// and rounds 18..20 are played with the 3 cards left in each hand.
		if(ronda==Constantes.NUM_MAX_RONDAS) {
			Message msg = new Message();
			Mensaje mensaje =new Mensaje(1,0);
			mensaje.setCodes_list(new int[] {Constantes.MSG_ULTIMO_ROBO});
			msg.obj=mensaje;
			tablero.getHandler_mostrarToast().sendMessage(msg);
			System.out.println("YA NO SEGUIMOS");

			//a partir de este punto se procediran a jugar las utimas cartas sin hacer referencia como tal
			//a la baraja

			seguir=false;
			retirarUltimasCartas=true;
		}
	}

	public void delay(int espera) {
		try
		{
			Thread.sleep(espera);
		}
		catch(InterruptedException ie)
		{}
	}

	public void solicitarJugadas() {

		if(turno==true) {
			carta_ji=solicitarJugada(ji);
			//informar al jugador humano para que active los botones que necesite

			Message mnsg = new Message();

			//pintar las cartas que no se pueden jugar o activarlas
			mnsg.obj=jh.getProhibidos();

			tablero.getHandler_enableButtons().sendMessage(mnsg);

			carta_jh=solicitarJugada(jh);

			//desactivar los botones del jugador humano pq ya ha echado una
			Message msg = new Message();
			msg.obj=null;
			tablero.getHandler_disableButtons().sendMessage(msg);
		}else {
			//informar al jugador humano para que active los botones que necesite

			Message mnsg = new Message();

			//pintar las cartas que no se pueden jugar o activarlas
			mnsg.obj=jh.getProhibidos();

			tablero.getHandler_enableButtons().sendMessage(mnsg);

			carta_jh=solicitarJugada(jh);

			//desactivar los botones del jugador humano pq ya ha echado una
			Message msg = new Message();
			msg.obj=null;
			tablero.getHandler_disableButtons().sendMessage(msg);

			this.delay(500);
			carta_ji=solicitarJugada(ji);
		}
	}

	//ACABAR EL JUEGO SIN HACER REFERENCIA A LA BARAJA COMO TAL.
	public void sinCartas() {

		//obtener cartas del oponente
		ji.rellenarCartasOponente();
		// With the deck empty, the opponent's hand can be reconstructed, and a fresh minimax
		// search is built over both known hands and the trump suit.
		ji.setGM(new GestionMinimax(ji.getMano(), ji.getCartasOponente(), pinte));

		// Plays rounds 18..20 without drawing any cards.
		while(ronda<20) {
			ronda++;
			rondas_finales=true;

			solicitarJugadas();

			this.delay(1500);

			procesarJugada(carta_ji, carta_jh);
		}
	}

	@Override
	public void run() {

		System.out.println("EMPIEZA RUN");

		while(seguir) {
			this.delay(500);
			ronda++;
			continuar();
			solicitarJugadas();

			this.delay(1000);

			procesarJugada(carta_ji, carta_jh);

			repartirNuevascartas();
		}

		System.out.println("Ya no hay cartas");

		sinCartas();

		System.out.println("Se ha llegado al final de la partida");
		System.out.println("Puntuaci?n jugador humano: "+ jh.getPuntuacion());
		System.out.println("Puntuaci?n jugador PC: "+ ji.getPuntuacion());

		String mensaje;
		if(jh.getPuntuacion()>ji.getPuntuacion()) {
			mensaje= String.valueOf(Constantes.MSG_ENHORABUENA);
		}
		else if(jh.getPuntuacion()<ji.getPuntuacion()) {
			mensaje= String.valueOf(Constantes.MSG_LO_SIENTO);
		}
		else mensaje= String.valueOf(Constantes.MSG_EMPATE);

		Message msg = new Message();
		msg.obj=mensaje;
		tablero.getHandler_mostrarToast().sendMessage(msg);

		// The points in a full deck add up to 120. Any other total is reported as an erroneous
		// match, and the result is not stored.
		if(jh.getPuntuacion()+ji.getPuntuacion()!=120) {
			PaquetePuntuaciones paquete= new PaquetePuntuaciones(jh.getPuntuacion(), ji.getPuntuacion());
			Message msg1 = new Message();
			msg1.obj= paquete;
			tablero.getHandler_erroneousMatch().sendMessage(msg1);

			// The wait gives the UI time to show the message before the process exits.
			this.delay(Constantes.END_GAME_WAIT);

			System.exit(0);

		}else {
			//si la partida es correcta, actualizar BD
			PaquetePuntuaciones paquete= new PaquetePuntuaciones(jh.getPuntuacion(), ji.getPuntuacion());
			Message msg1 = new Message();
			msg1.obj= paquete;
			tablero.getHandler_updateDataBase().sendMessage(msg1);

			// Once the results are saved, the scores go to the lobby report
			Message msg2 = new Message();
			msg2.obj= paquete;
			tablero.getHandler_gotoConnection().sendMessage(msg2);
		}

		this.delay(Constantes.END_GAME_WAIT);

		System.exit(0); //cerrar aplicacion
	}

	//GETTERS Y SETTERS

	public boolean getRondasFinales() {
		return rondas_finales;
	}

	public Tablero3 getTablero() {
		return tablero;
	}

	public boolean getRetirarUltimasCartas() {
		return this.retirarUltimasCartas;
	}

	public boolean getTurno() {
		return turno;
	}

	public Carta getPinte() {
		return this.pinte;
	}

	public JugadorHumano3 getJH() {
		return this.jh;
	}

	public JugadorInteligente3 getJI() {
		return this.ji;
	}

	public int getRonda() {
		return this.ronda;
	}
}
