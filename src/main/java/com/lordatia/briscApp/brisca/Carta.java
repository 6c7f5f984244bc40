package com.lordatia.briscApp.brisca;

import com.lordatia.briscApp.R;

/**
 * This is the class used for representation of a card.
 * 
 */
public class Carta {
	// Drawable resource of the card
	int carta;
	// Name of the card
	String nombre;
	// Value of the card
	int valor;
	// Value that depends on the rules of the game. Some cards have more value than the real one.
	int valor_efectivo;
	// Value of the suit of the card. OROS = 0, COPAS = 1, ESPADAS = 2, BASTOS = 3.
	int palo;
	// Value of the number of the card.
	int numero;
	// Image to repressent the card.
	String imagen;
	// Ranking of the card within its suit
	int prioridad;



	/**
	 * palo must be one of Constantes.OROS..BASTOS and numero one of 1-7 or 10-12. For any other
	 * value the drawable stays 0 and the name is left partly empty. The order matters:
	 * asignarImagen reads the name set by asignarNombre.
	 */
	public Carta(int palo, int numero){

		// Establish palo of the card
		this.palo = palo;
		
		// Establish number of the card
		this.numero = numero;
		
		// Get the value of the card according to its number
		asignarValor();
		// Get the name of the card according to its palo and numero
		asignarNombre();
		// Get the image for the card
		asignarImagen();
	}

	// Constructor for creating a reverse card. It is used for place holders
	public Carta(String nombre){
		// Leaves palo, numero, valor and carta at 0. prioridad -1 ranks it below every real card,
		// whose lowest is 1.
		this.nombre = nombre;
		this.imagen = "reverso_v.gif";
		this.prioridad = -1;
	}

	/**
	 * Also sets the drawable id in carta, besides the name. A name is built as number prefix plus
	 * suit, e.g. numero 11 in palo 2 gives "caballo_espadas".
	 */
	public void asignarNombre(){
		// Get the name of the card according to its palo and numero
		String n1 = "";
		String n2 = "";
		
		switch(numero){
		case 1:
			n1="as_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.as_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.as_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.as_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.as_bastos;
				break;
			}
			break;
		case 2:
			n1="dos_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.dos_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.dos_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.dos_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.dos_bastos;
				break;
			}
			break;
		case 3:
			n1="tres_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.tres_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.tres_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.tres_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.tres_bastos;
				break;
			}
			break;
		case 4:
			n1="cuatro_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.cuatro_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.cuatro_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.cuatro_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.cuatro_bastos;
				break;
			}
			break;
		case 5:
			n1="cinco_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.cinco_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.cinco_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.cinco_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.cinco_bastos;
				break;
			}
			break;
		case 6:
			n1="seis_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.seis_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.seis_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.seis_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.seis_bastos;
				break;
			}
			break;
		case 7:
			n1="siete_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.siete_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.siete_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.siete_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.siete_bastos;
				break;
			}
			break;
		case 10:
			n1="sota_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.sota_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.sota_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.sota_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.sota_bastos;
				break;
			}
			break;
		case 11:
			n1="caballo_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.caballo_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.caballo_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.caballo_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.caballo_bastos;
				break;
			}
			break;
		case 12:
			n1="rey_";
			switch (palo) {
			case Constantes.OROS:
				carta = R.drawable.rey_oros;
				break;
			case Constantes.COPAS:
				carta = R.drawable.rey_copas;
				break;
			case Constantes.ESPADAS:
				carta = R.drawable.rey_espadas;
				break;
			case Constantes.BASTOS:
				carta = R.drawable.rey_bastos;
				break;
			}
			break;
		}

		
		
		switch (palo) {
		case Constantes.OROS:
			n2="oros";
			break;
		case Constantes.COPAS:
			n2="copas";
			break;
		case Constantes.ESPADAS:
			n2="espadas";
			break;
		case Constantes.BASTOS:
			n2="bastos";
			break;
		}
		
		// Establish the name for the current card
		nombre = n1+n2;
	}
	
	
	/**
	 * Must run after asignarNombre; e.g. "as_oros" becomes "as_oros.gif".
	 */
	public void asignarImagen(){
		// Establish which is the image of the card
		imagen = this.nombre + ".gif";
	}

	public String getNombre(){
		return nombre;
	}
	public int getValor(){
		return valor;
	}

	public int getPrioridad(){
		return prioridad;
	}
	public int getPalo(){
		return palo;
	}

	public int getCarta() {
		return carta;
	}

	/**
	 * prioridad orders the cards within a suit from 1 to 10: 2<4<5<6<7<sota<caballo<rey<3<as. The
	 * default branch gives 4→2, 5→3, 6→4, 7→5 and turns 2's value of 0 into 1. The points across
	 * the 40 cards add up to 4×(11+10+4+3+2)=120.
	 */
	public void asignarValor(){
		switch(numero){
		case 1:
			valor=11;	// AS = 11
			prioridad=10;
			break;
		case 3:
			valor=10;	// 3  = 10
			prioridad=9;
			break;
		case 10:
			valor=2;	// SOTA = 2
			prioridad=6;
			break;
		case 11:
			valor=3;	// CABALLO = 3
			prioridad=7;
			break;
		case 12:
			valor=4;	// REY = 4
			prioridad=8;
			break;
		default:
			valor=0;
			prioridad = numero-2;
			if (numero == 2) prioridad = 1;
			break;
		}


	}

}
