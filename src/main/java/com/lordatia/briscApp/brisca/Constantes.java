package com.lordatia.briscApp.brisca;

/**
 * Constants used in the project.
 * Defines some constant values used in the game.
 * 
 */
public class Constantes {
	// Value for an error return
	public static final int ERROR_RETURN_INT = -1;
	/**
	 * Empty string marks an error result, so a real result must never be empty.
	 */
	public static final String ERROR_RETURN_STRING = "";
	
	// Constants for distinguishing the turns in the game
	public static final boolean MI_TURNO = true;
	public static final boolean TURNO_DEL_OPONENTE = false;
	
	// Constants for identifying game types
	public static final boolean TIPO_JI = true;
	public static final boolean TIPO_JH = false;

	
	// Waiting time for some delays needed during the game.
	public static final int END_GAME_WAIT = 4000;

	
	// Number of maximum rounds played in a game.
	public static final int NUM_MAX_RONDAS = 17;

	
	// Constants identifying each suit
	public static final int OROS = 0;
	public static final int COPAS = 1;
	public static final int ESPADAS = 2;
	public static final int BASTOS = 3;
	
	// Constants identifying each difficulty level
	public static final int NIVEL_FACIL = 1;
	public static final int NIVEL_MEDIO = 2;
	public static final int NIVEL_DIFICIL = 3;
	
	// Constants for numbers of messages for the game
	public static final int MSG_ULTIMO_ROBO = 1;
	public static final int MSG_GANADOR = 2;
	public static final int MSG_FIN_PARTIDA = 3;
	public static final int MSG_ENHORABUENA = 4;
	public static final int MSG_LO_SIENTO = 5;
	public static final int MSG_EMPATE = 6;
	
	// Weights for the cost and the value of a card
	public static final double w_coste = 2.0;
	public static final double w_valor = 9.5;
	
	
	// No carta is an special card used for places with No card yet, or finished
	public static final Carta no_carta = new Carta("no carta");
	
	// Cartas Oros
	public final static Carta as_oros = new Carta(OROS, 1);
	public final static Carta dos_oros = new Carta(OROS, 2);
	public final static Carta tres_oros = new Carta(OROS, 3);
	public final static Carta cuatro_oros = new Carta(OROS, 4);
	public final static Carta cinco_oros = new Carta(OROS, 5);
	public final static Carta seis_oros = new Carta(OROS, 6);
	public final static Carta siete_oros = new Carta(OROS, 7);
	public final static Carta sota_oros = new Carta(OROS, 10);
	public final static Carta caballo_oros = new Carta(OROS, 11);
	public final static Carta rey_oros = new Carta(OROS, 12);
	
	// Cartas Copas
	public final static Carta as_copas = new Carta(COPAS, 1);
	public final static Carta dos_copas = new Carta(COPAS, 2);
	public final static Carta tres_copas = new Carta(COPAS, 3);
	public final static Carta cuatro_copas = new Carta(COPAS, 4);
	public final static Carta cinco_copas = new Carta(COPAS, 5);
	public final static Carta seis_copas = new Carta(COPAS, 6);
	public final static Carta siete_copas = new Carta(COPAS, 7);
	public final static Carta sota_copas = new Carta(COPAS, 10);
	public final static Carta caballo_copas = new Carta(COPAS, 11);
	public final static Carta rey_copas = new Carta(COPAS, 12);
	
	// Cartas Espadas
	public final static Carta as_espadas = new Carta(ESPADAS, 1);
	public final static Carta dos_espadas = new Carta(ESPADAS, 2);
	public final static Carta tres_espadas = new Carta(ESPADAS, 3);
	public final static Carta cuatro_espadas = new Carta(ESPADAS, 4);
	public final static Carta cinco_espadas = new Carta(ESPADAS, 5);
	public final static Carta seis_espadas = new Carta(ESPADAS, 6);
	public final static Carta siete_espadas = new Carta(ESPADAS, 7);
	public final static Carta sota_espadas = new Carta(ESPADAS, 10);
	public final static Carta caballo_espadas = new Carta(ESPADAS, 11);
	public final static Carta rey_espadas = new Carta(ESPADAS, 12);
	
	// Cartas Bastos
	public final static Carta as_bastos = new Carta(BASTOS, 1);
	public final static Carta dos_bastos = new Carta(BASTOS, 2);
	public final static Carta tres_bastos = new Carta(BASTOS, 3);
	public final static Carta cuatro_bastos = new Carta(BASTOS, 4);
	public final static Carta cinco_bastos = new Carta(BASTOS, 5);
	public final static Carta seis_bastos = new Carta(BASTOS, 6);
	public final static Carta siete_bastos = new Carta(BASTOS, 7);
	public final static Carta sota_bastos = new Carta(BASTOS, 10);
	public final static Carta caballo_bastos = new Carta(BASTOS, 11);
	public final static Carta rey_bastos = new Carta(BASTOS, 12);
	
}
