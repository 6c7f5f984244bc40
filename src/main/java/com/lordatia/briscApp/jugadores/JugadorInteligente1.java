package com.lordatia.briscApp.jugadores;

import android.os.Message;

import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.brisca.PaqueteCartaMano;
import com.lordatia.briscApp.threading.Tapete1;

/**
 * @name JugadorInteligente1
 * @about This class represents the AI on the easy level
 */

public class JugadorInteligente1 extends Jugador {
	
	// Attributes
	Tapete1 tapete; //Puntero a tapete de juego
	Carta[] reg_cartas; //Registro de cartas robadas
	int tamano; //Nivel de ocupación del registro de cartas robadas
	boolean[] indices_prohibidos; //Garantiza no escoger una carta ya jugada
	boolean[] noPinte; //Indica cartas que no son del palo de triunfo

	int n_cartas_conocidas; //Informacion del contexto
	int n_cartas_restantes; //cartas aún no conocidas
	Carta[] ganadas; //Estadisticas de cartas llevadas
	int n_cartas_ganadas;
	
	/** 
	 * Class constructor
	 */
	public JugadorInteligente1(Tapete1 tapete) {
		this.tapete = tapete;		
		inicializar();
	}
	
	/** 
	 * Risk estimate for playing a card
	 * @param card represents the card to evaluate 
	 * @return always 0
	 */
	public double calularRiesgoEmpele(Carta card) {
		return 0.0;
	}
	
	public void inicializar() {
		mano = new Carta[3];
		indices_prohibidos = new boolean[3];
		reg_cartas = new Carta[40];
		for (int i=0; i<3; i++)
		{
			reg_cartas[i] = mano[i];
			indices_prohibidos[i] = false;
		}
		tamano = 0;		// indica que reg_cartas todavía está vacío...
		n_cartas_conocidas = 4;
		// 4 known cards leave 36 of the 40-card deck unknown.
		n_cartas_restantes = 40 - n_cartas_conocidas;
	
		ganadas = new Carta[40];
		n_cartas_ganadas = 0;
		
		noPinte = new boolean[3];
	
		puntuacion = 0;

		nombre = "Jugador PC";
	}
	
	public void anadir_al_reg(Carta c) {
		reg_cartas[tamano] = c; // mete carta en última posición libre (tamano)
		tamano++;
	}
	
	/** 
	 * Puts the drawn card into the hand, removes the last cards of the deck from the board
	 * when needed and sends a message to animate the drawn card
	 * @param robada represents the card drawn from the deck
	 */
	public void robarCarta(Carta robada) {
		
		anadir_al_reg(robada);
		mano[indice_robar] = robada;

		/* Manejo de last cards */
		if (tapete.getRetirarUltimasCartas()) {
			// Opposite to the human: without the turn the AI takes the trump card, with it the
			// second-to-last.
			if(!tapete.getTurno())
			{
				/* Quitar pinte mediante un mensaje */
				Message msg = new Message();
	    		msg.obj = null;
				tapete.getTablero().getHandler_quitarPinte().sendMessage(msg);
			}
			else
			{
				/* Quitar penultima mediante un mensaje */
				Message msg = new Message();
	    		msg.obj = null;
				tapete.getTablero().getHandler_quitarPenultima().sendMessage(msg);
			}		
		}
		// paquete va dentro de mensaje
	    	int carta_robada = robada.getCarta();
	    	//Se envia a traves de un mensaje al Handler para q pinte la carta
	    	Message msg = new Message();
	    	// false marks the AI hand for the animation handler.
	    	PaqueteCartaMano paquete = new PaqueteCartaMano(this, false , indice_robar, carta_robada);
	    	msg.obj = paquete;
	    	tapete.getTablero().getHandler_actualizarMano().sendMessage(msg);		
	}
	
	/** 
	 * Ranks both cards from the players
	 * @param mia represents the card played in this turn
	 * @param oponente represents the card played before from the opponent
	 * @return an integer representing the rank of both cards
	 */
	public int ponderarCartas(Carta mia, Carta oponente) {
		
		int valor_efectivo;
		boolean mia_del_pinte = false;
		boolean suya_del_pinte = false;
		
		// Mejorar criterio
		int peso_mi_carta = mia.getPrioridad();
		int peso_carta_oponente = oponente.getPrioridad();
		// Ponderamos respecto al palo... puede reutilizarse
		if (mia.getPalo() == this.tapete.getPinte().getPalo())
		{
			// Scaling by 10 puts a trump above every non-trump priority; e.g. priority 3 becomes
			// 31.
			peso_mi_carta = (peso_mi_carta * 10) + 1;
			mia_del_pinte = true;
		}
		if (oponente.getPalo() == this.tapete.getPinte().getPalo())
		{
			peso_carta_oponente = (peso_carta_oponente * 10) + 1;
			suya_del_pinte = true;
		}
		// With no trump involved, an opponent card of another suit is still weighted up, so this
		// card loses the comparison.
		if (!mia_del_pinte && !suya_del_pinte)
		{
			if (oponente.getPalo() != mia.getPalo()) // si no es de mi palo...
			{
				peso_carta_oponente = (peso_carta_oponente * 10) + 1;
			}
		}
		// Premiar y castigar consigo misma
		if (peso_mi_carta > peso_carta_oponente)
		{
			valor_efectivo = mia.getValor() + oponente.getValor(); // Se gana todo
		}
		else
		{
			// The result is plus or minus the sum of both card values, so a loss can reach -22 (two
			// aces).
			valor_efectivo = ( -(mia.getValor() + oponente.getValor()) ); // Se pierde todo
		}
		
		return valor_efectivo;
	}
	
	public void jugarCarta(int indice) { //Se quita del programador la responsabilidad de marcar las cartas no disponibles
		// Marks the slot empty so later picks and robarCarta know it is free.
		mano[indice] = Constantes.no_carta;
		indice_robar = indice; //Se almacenan el último indice en caso de que se tenga que sacar una carta
	}
	public int dameIndicePermitido() {
		int ind = -1;
		// Returns the highest allowed slot, or -1 when all three are blocked.
		for (int i=0; i<3; i++)
		{
			if (indices_prohibidos[i] == false)
			{
				ind = i;
			}
		}
		return ind;
	}
	
	public int decidirIndice() {
		
		// Starts at 10 with <=, so any card of priority 10 or less can be chosen; ties pick the
		// later slot.
		int prioridad_peor = 10;
		int indice_peor = 0;
		int valor_efectivo;

		// 1º caso: posición SALIR
		if (this.tapete.getTurno())
		{
			for (int i=0; i<3; i++)
			{
				// Leading: skips blocked slots and picks the lowest-priority card left.
				if ((indices_prohibidos[i] == false) && (mano[i].getPrioridad() <= prioridad_peor))
				{
					prioridad_peor = mano[i].getPrioridad();
					indice_peor = i;
				}
			}
			return indice_peor;
		}
		// 2º caso: posición NO salir 
		else
		{
			Carta oponente = this.tapete.getJH().ultimaJugada();
			int valor_max = Integer.MIN_VALUE;
			int indice_mejor = 0;
			for (int i=0; i<3; i++)
			{
				if (indices_prohibidos[i] == false)
				{
					valor_efectivo = ponderarCartas(mano[i], oponente);
					// >= lets later slots win ties; a blocked slot is never scored.
					if (valor_efectivo >= valor_max)
					{
						valor_max = valor_efectivo;
						indice_mejor = i;
					}
				}
			}
			return indice_mejor;
		}
	}
	public Carta jugarSinCartas() {
		int ind = decidirIndice();
		
		// Blocks the slot for the rest of the hand, as no card is drawn to refill it.
		indices_prohibidos[ind] = true;
		Carta jugada = mano[ind];
		jugarCarta(ind);
		
		return jugada;
	}
	
	/** 
	 * Selects the cards to play with by intelligence
	 * @return an instance of the card to be played
	 */
	public Carta jugar() {
		Carta a_jugar;
		a_jugar=mano[0];
		
		int prioridad_peor = 10;
		
		int indice = 0;

		int valor_efectivo;
		int valor_max;
		
		if (this.tapete.getTurno())			// JuegaPrimero
		{
			// Leads with the lowest non-trump card; tengoCartaNoDelPinte also fills noPinte used
			// below.
			if (this.tengoCartaNoDelPinte() != 0)
			{
				for (int i=0; i<3; i++)
				{
					if (noPinte[i] && mano[i].getPrioridad() <= prioridad_peor)
					{
						prioridad_peor = mano[i].getPrioridad();
						indice = i;
						a_jugar = mano[i];
					}
				}
			}
			else // todas del pinte
			{
				for (int i=0; i<3; i++)
				{
					if (mano[i].getPrioridad() <= prioridad_peor)
					{
						prioridad_peor = mano[i].getPrioridad();
						indice = i;
						a_jugar = mano[i];
					}
				}		
			}
		}
		else 							// No jugaPrimero
		{
			Carta pendientedecoger = this.tapete.getJH().ultimaJugada();
			valor_max = -21;
			int indice_mejor2 = 0;
			for (int i=0; i<3; i++)
			{
				// Unlike decidirIndice this scores all three slots, so it assumes none is empty.
				valor_efectivo = ponderarCartas(mano[i], pendientedecoger);
				if (valor_efectivo >= valor_max)
				{
					valor_max = valor_efectivo;
					indice_mejor2 = i;
					a_jugar = mano[i];
				}
			}
			indice = indice_mejor2;
		}
		// Must run before the next draw so indice_robar points at the emptied slot.
		this.jugarCarta(indice);
		System.out.println("ji va a jugar (ronda: "+tapete.getRonda()+") :" + a_jugar.getNombre());
		return a_jugar;
	}
	
	/** 
	 * Marks which cards in hand are not of the trump suit
	 * @return the number of cards in hand that are not of the trump suit
	 */
	public int tengoCartaNoDelPinte() {
		int size=0;
		for(int i=0; i<3; i++)
		{
			// Needs every slot filled; an empty or null card here counts or fails by its own suit.
			if(mano[i].getPalo() != this.tapete.getPinte().getPalo())
			{
				noPinte[i] = true;
				size++;
			}
			else
			{
				noPinte[i] = false;
			}
			
		}
		
		return size;
	}
	
	/** 
	 * Returns the main board for AI usage
	 * @return a pointer to the Tapete1 variable
	 */
	public Tapete1 getTapete() {
		return tapete;
	}
}
