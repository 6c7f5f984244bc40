package com.lordatia.briscApp.jugadores;

import android.os.Message;

import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.PaqueteCartaMano;
import com.lordatia.briscApp.threading.Tapete2;

/**
 * @name JugadorHumano2
 * @about This class represents the general behaviour of the human player 
 *        on the medium level
 */

public class JugadorHumano2 extends Jugador {
	
	// Attributes
	Tapete2 tapete;
	Carta cartaJugada;
	
	// Debug vars
	Carta[] reg_cartas; // para ver las cartas que ha robado
	int tamano;
	
	boolean ha_jugado;
	boolean[] prohibidos;
	
	/** 
	 * Class constructor 
	 */
	public JugadorHumano2(Tapete2 tapete) {
		this.tapete = tapete;
		
		inicializar();
	}
	
	/** 
	 * Inits all variables for a new match
	 */
	public void inicializar() {
		
		prohibidos = new boolean[3];
		ha_jugado = false;
		
		// Empty slots stay null until cards are dealt.
		mano = new Carta[3];

		// Debug vars
		reg_cartas = new Carta[40];
		tamano = 0;
		
		puntuacion = 0;
		
		nombre = "Jugador humano";
	}
	
	public Carta ultimaJugada() {
		return cartaJugada;
	}
	
	/** 
	 * Plays the card at the given hand position and signals the board
	 * @param card the position of the card in the player's hand (0 to 2)
	 * which user has selected to play with
	 */
	public void jugar(int card) {

		/* Updates member variable holding the hand slot to refill */
		indice_robar = card;
		
		/* Updates member variable holding last card played */
		cartaJugada = mano[card];
		
		ha_jugado = true;
		
		// Once final rounds start, no card replaces this one, so the slot is blocked from being
		// played again.
		if (tapete.getRondasFinales())
			prohibidos[card] = true;
		
		// Wakes the game thread waiting for the human's choice; must run after cartaJugada is
		// stored.
		tapete.getTablero().getSignal().V();
	}
	
	public void anadir_al_reg(Carta c) {
		reg_cartas[tamano] = c;
		tamano++;
	}
	
	/** 
	 * Puts the drawn card into the hand, removes the last cards of the deck from the board
	 * when needed and sends a message to animate the drawn card
	 * @param robada represents the card drawn from the deck
	 */
	public void robarCarta(Carta robada) {
		
		// Must follow jugar, which sets indice_robar to the slot just emptied.
		mano[indice_robar] = robada;

		/* Handles animation queue when human is about to draw last card from the deck */
		if (tapete.getRetirarUltimasCartas()) {
			// The human takes the second-to-last card when not holding the turn and the trump card
			// when holding it.
			if (!tapete.getTurno()) {
				System.out.println("Soy Jug Humano y me llevo la penultima");
				/* Removes card from the second to last position by sending a message */
				Message msg = new Message();
	    		msg.obj = null;
				tapete.getTablero().getHandler_quitarPenultima().sendMessage(msg);
			} else {
				System.out.println("Soy Jug Humano y me llevo el pinte");
				/* Removes card from the last position by sending a message */
				Message msg = new Message();
	    		msg.obj = null;
				tapete.getTablero().getHandler_quitarPinte().sendMessage(msg);
			}
		}
		
		/* Extract drawn card number for animation */
		int carta_robada = robada.getCarta();
		
		/* Sends message to Handler to properly animate the drawn card */
    	Message msg = new Message();
		// true marks the human's hand for the animation handler.
		PaqueteCartaMano paquete = new PaqueteCartaMano(this, true , indice_robar, carta_robada);
		msg.obj = paquete;
		tapete.getTablero().getHandler_actualizarMano().sendMessage(msg);
		// Fills the 40-slot draw record; it has no bound check.
		anadir_al_reg(robada);
	}
	
	/** 
	 * Returns the last card played
	 * @return the card played
	 */
	public Carta getCartaJugada()
	{
		return cartaJugada;
	}
	
	/** 
	 * Returns the cards that the player can't play
	 * @return one flag per hand position, true when that card is disabled
	 */
	public boolean[] getProhibidos()
	{
		return prohibidos;
	}
	
	/** 
	 * Returns the main board
	 * @return the Tapete2 variable
	 */
	public Tapete2 getTapete()
	{
		return tapete;
	}
}
