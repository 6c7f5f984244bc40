/*
 * A computer player for a 40-card game that keeps a 40-slot register of cards it has seen,
 * rebuilds the opponent's likely hand from the slots still unmarked, and picks cards either by
 * heuristics or through a GestionMinimax. robarCarta marks each drawn card and posts Android
 * Messages to the board's handlers so the hand on screen follows the model. jugarCarta empties a
 * slot and stores its index in indice_robar, so it must run before the next robarCarta fills that
 * same slot. jugarSinCartas calls gm.decidirCarta, so setGM has to be called before it.
 */
package com.lordatia.briscApp.jugadores;

import android.os.Message;

import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.brisca.PaqueteCartaMano;
import com.lordatia.briscApp.minimax.GestionMinimax;
import com.lordatia.briscApp.threading.Tapete3;

public class JugadorInteligente3 extends Jugador {
	
	// Jugador que usa el algoritmo MiniMax implementado en GestionMinimax.
	
	Tapete3 tapete;
	Carta[] ganadas;
	int n_cartas_conocidas;
	int n_cartas_restantes;
	int n_cartas_ganadas;
	boolean[] indices_prohibidos;

	boolean[] noPinte;
	
	boolean primera_jugada;
	
	GestionMinimax gm;
	
	/**
	 * One flag per card, at slot suit block (0, 10, 20 or 30) plus 10 minus its prioridad;
	 * anadir_al_reg sets it and traducirACarta reverses it.
	 */
	boolean[] reg_cartas;
	
	/**
	 * Three cards rebuilt by rellenarCartasOponente from the register slots that are still false.
	 */
	Carta[] cartas_oponente;
	
	/**
	 * Cleared by rellenarCartasOponente so that callers reading getMinimaxInicializado know the
	 * opponent's hand has changed since the search was last set up.
	 */
	boolean minimax_inicializado;

	/**
	 * inicializar runs here, so the arrays exist before any card is drawn.
	 */
	public JugadorInteligente3(Tapete3 tapete) {		
		this.tapete = tapete;		
		inicializar();		
	}
	
	public double calularRiesgoEmpele(Carta c){

		return 0;
	}	
	
	public void inicializar(){
		primera_jugada = true;
		
		mano = new Carta[3];
		cartas_oponente = new Carta[3];
		indices_prohibidos = new boolean[3];
		// Every slot starts false, meaning unseen; a new game needs inicializar again to clear the
		// register.
		reg_cartas = new boolean[40];
		
		for(int i = 0; i < 40; i++){
			reg_cartas[i] = false;	
			
			if(i < 3){
				indices_prohibidos[i] = false;
			}			
		}		
		
		// With 4 cards known at the start, 36 remain unknown.
		n_cartas_conocidas = 4; // Cartas conocidas al empezar la partida.
		n_cartas_restantes = 40 - n_cartas_conocidas;					
		ganadas = new Carta[40];
		n_cartas_ganadas = 0;

		noPinte = new boolean[3];

		puntuacion = 0;		
		nombre = "Jugador PC";
	}
	
	public void anadir_al_reg(Carta c){
		
		// Indice varía de 0 a 9 dentro de cada palo, en orden de prioridad de mayor a menor
		
		int index = 10 - c.getPrioridad(); 
		
		// A suit that matches none of the four cases stays in the OROS block.
		int ind_palo = 0;
		
		switch(c.getPalo()){
		case Constantes.OROS: 
			ind_palo = 0; break;
		case Constantes.COPAS: 
			ind_palo = 10; break;
		case Constantes.ESPADAS: 
			ind_palo = 20; break;
		case Constantes.BASTOS: 
			ind_palo = 30; break;		
		}
		
		reg_cartas[index + ind_palo] = true;
	}
	
	/**
	 * Inverts the slot layout of anadir_al_reg; for example, slot 23 is ESPADAS, index 3,
	 * prioridad 7, and so number 11.
	 */
	public Carta traducirACarta(int ind){
		
		int palo;
		int ind_palo;
		
		if(ind >= 30){
			palo = Constantes.BASTOS;
			ind_palo = 30;
		}
		else if(ind >= 20){
			palo = Constantes.ESPADAS;
			ind_palo = 20;
		}
		else if(ind >= 10){
			palo = Constantes.COPAS;
			ind_palo = 10;
		}
		else{
			palo = Constantes.OROS;
			ind_palo = 0;
		}
		
		int index = ind - ind_palo;
		
		int prioridad = 10 - index;
		
		int numero;
		
		// Priorities 10, 9 and 1 map to numbers 1, 3 and 2; priorities 6 to 8 map to 10 to 12; the
		// rest map to prioridad plus 2, so 2 to 5 become 4 to 7.
		if(prioridad == 10){numero = 1;} // As de oros...
		else if(prioridad == 9){numero = 3;} // Tres de oros...
		else if(prioridad == 1){numero = 2;} // Dos de oros...
		else if(prioridad <= 8 && prioridad >= 6){numero = prioridad+4;}
		else{numero = prioridad+2;}
		
		return new Carta(palo, numero);
	}

	public void rellenarCartasOponente(){
		
		int c = 0;
		
		System.out.println("Cartas que tiene el jugador humano");
		
		// c grows once for each unmarked slot, so more than three unseen cards would overrun the
		// three-slot cartas_oponente array.
		for(int u = 0; u < 40; u++){		
			
			if(reg_cartas[u] == false){
				
				cartas_oponente[c] = traducirACarta(u);
				
				System.out.print(" "+u+" ");
				
				System.out.println(cartas_oponente[c].getNombre());
				
				c++;
			}
			
		}
		
		System.out.println("Cartas ya rellenadas");
		// This assumes all three slots are filled, either in this pass or in an earlier one.
		for(int u = 0; u < 3; u++){
			System.out.println(cartas_oponente[u].getNombre());
		}
		
		minimax_inicializado = false;
		
	}
	
	
	public void robarCarta(Carta robada) {
				
		anadir_al_reg(robada);
		mano[indice_robar] = robada;		
		
		if(tapete.getRetirarUltimasCartas()){
			
			// Only one of the two clean-up handlers gets a message, chosen by getTurno; the hand
			// update below is posted either way.
			if(tapete.getTurno()){ // El turno indica si gano o perdio, por lo que si el jugador ha ganado se tendrán
									// distintas instrucciones para retirar las ultimas cartas que si es al otroreves.
				
				Message msg = new Message();
				msg.obj = null;
						
				tapete.getTablero().getHandler_quitarPenultima().sendMessage(msg); // Se retiran cartas opacas cruzadas si hemos ganado
			}
			else{
				Message msg = new Message();
				msg.obj = null;
				tapete.getTablero().getHandler_quitarPinte().sendMessage(msg); //Se quita el pinte de las cartas...
			}
		}
		
		int carta_robada = robada.getCarta();
		
		Message msg = new Message();
		// false, indice_robar and the card code tell the board which slot of this player's hand to
		// redraw.
		PaqueteCartaMano paquete = new PaqueteCartaMano(this, false, indice_robar, carta_robada); // Se envia la carta robada al tablero
		msg.obj = paquete;
		tapete.getTablero().getHandler_actualizarMano().sendMessage(msg);
		
	}
	
	public int ponderarCartas(Carta mia, Carta oponente){
		
		boolean mia_del_pinte = false;
		boolean suya_del_pinte = false;
		
		int peso_mi_carta = mia.getPrioridad();
		int peso_carta_oponente = oponente.getPrioridad();	
		
		// A card of the pinte suit becomes prioridad*10+1, so it outranks every card of another
		// suit; for example, prioridad 9 gives 91 against at most 10.
		if(mia.getPalo() == tapete.getPinte().getPalo()){
			peso_mi_carta = peso_mi_carta*10+1;
			mia_del_pinte = true;
		}
		
		if(oponente.getPalo() == tapete.getPinte().getPalo()){
			peso_carta_oponente = peso_carta_oponente*10+1;
			suya_del_pinte = true;
		}
		
		// When neither card is pinte and the suits differ, the opponent's card is raised, so its
		// suit is treated as the one that wins; for example, my prioridad 10 in OROS loses to the
		// opponent's prioridad 2 in COPAS (21 against 10).
		if(!mia_del_pinte && !suya_del_pinte && oponente.getPalo() != mia.getPalo()){
			peso_carta_oponente = peso_carta_oponente*10+1;
		}
		
		int valor_efectivo;
		if(peso_mi_carta > peso_carta_oponente){				
			valor_efectivo = mia.getValor() + oponente.getValor();
		}
		else{
			valor_efectivo =  - (mia.getValor() + oponente.getValor());
		}
		
		return valor_efectivo;
	}	

	public void jugarCarta(int indice){
		
		mano[indice] = Constantes.no_carta;

		indice_robar = indice;
	}
	
	public int dameIndicePermitido(){
		
		// Returns the highest free index, or -1 when all three are prohibited.
		int ind = -1;
		for(int i = 0; i <3; i++){
			if (!indices_prohibidos[i]){
				ind = i;
			}
		}
		
		return ind;
	}
	
	public int decidirIndice(){

		int prioridad = 10;
		
		int indice = 0;
		
		if(tapete.getTurno()){ // SI turno = true entonces has llegado el primero
			// Because of <= the last of the lowest-priority cards wins a tie; a card whose
			// prioridad is above 10 is never picked, and the index then stays 0.
			for(int i = 0; i < 3; i++){
				if(!indices_prohibidos[i] && mano[i].getPrioridad() <= prioridad){
					prioridad = mano[i].getPrioridad();
					indice = i;					 
				}
			}				
			
		}
		else{ // Si jugamos segundo
			
		
		
				Carta oponente = tapete.getJH().ultimaJugada();
				int valor_max = Integer.MIN_VALUE;
				int valor_ip;
				for(int i = 0; i < 3; i++){
					if(!indices_prohibidos[i]){
						valor_ip = ponderarCartas(mano[i],oponente);
						// >= also lets a later slot win a tie, and prohibited slots are skipped.
						if(valor_ip >= valor_max){
							valor_max = valor_ip;
							indice = i;
						}
					}
				}					

	
		}
		
		return indice;
		
	}

	public double[] asignarPesos(){

		int[] coste = new int[3];
		int[] valor = new int[3];
		double[] peso_decision = new double[3];
		 
		Carta oponente = tapete.getJH().ultimaJugada();
		
		for(int i = 0; i < 3; i++){
			if(!indices_prohibidos[i]){
			
				valor[i] = ponderarCartas(mano[i],oponente);
				coste[i] = mano[i].getPrioridad();					
							
				// Spending a pinte card costs ten times its prioridad, which pushes the weights
				// towards keeping such cards.
				if(mano[i].getPalo() == tapete.getPinte().getPalo()) coste[i] = 10*coste[i];
				
				peso_decision[i] = Constantes.w_valor*valor[i] - Constantes.w_coste*coste[i];
			}
			else{
				// Prohibited slots get a fixed -1000 in place of a computed weight.
				peso_decision[i] = -1000;
			}
		}			
		
		return peso_decision;
	}
	
	public int identificarCarta_jh(){
		
		int indice=-1;
		
		for(int i = 0; i < 3; i++){
			// Matching is done by card name; -1 means the opponent's last card is not among
			// cartas_oponente.
			if(tapete.getJH().ultimaJugada().getNombre().equals(cartas_oponente[i].getNombre())){				
				indice = i;
				break;
			}
			
		}	
		return indice;
	}
	
	public int identificarMiIndice(Carta jugada){
		
		int indice = -1;
		
		for(int i = 0; i < 3; i++){
			System.out.println("i = "+i+" Cartas: jugada: " + jugada.getNombre() +";   Mano: " + mano[i].getNombre());
			if(jugada.getNombre().equals(mano[i].getNombre())){
				
				System.out.println("i = "+i+". Comparaci\u00c3\u00b3n satisfactoria, indice encontrado");
				indice = i;
				break;
			}			
		}		
		return indice;
	}
	
	public Carta jugarSinCartas(){ 
		// El contrario jugo primero (es mi turno)
		// Y este mecanismo es mediante MiniMax
		
		Carta jugada;
		int ind;
		
		jugada = gm.decidirCarta();
		System.out.println("La maquina decide jugar " + jugada.getNombre());
		
		System.out.println("Se va a proceder a la identificaci\u00c3\u00b3n del \u00c3\u00adndice");
		
		// The card returned by the minimax has to match a hand card by name; otherwise ind is -1
		// and the array accesses below fail.
		ind = identificarMiIndice(jugada);
		
		indices_prohibidos[ind] = true;
		
		jugada = mano[ind];		
		
		jugarCarta(ind);

		return jugada;
	}
	
	public Carta jugar(){
		
		Carta a_jugar = mano[0];
		Carta opcion_noPinte = mano[0];
		int indice_noPinte = 0;
		int prioridad = 10;
		
		int indice = 0;

		double[] pesos;
		
		if(!tapete.getTurno()){ // Esto indica que el jugador ha jugado primero
			pesos = asignarPesos();
							
			// Se decide jugar la carta de mayor peso
				
			int ind_max = 0;
			
			// The strict > keeps the earlier index when two weights are equal.
			for(int i = 1; i < 3; i++){
				if(pesos[i] > pesos[ind_max]){
					ind_max = i;
				}
			}
			
			a_jugar = mano[ind_max];
			indice = ind_max;
			
		}
		else if(tengoCartaNoDelPinte() != 0){ // SI tenemos alguna carta no del pinte
			for(int i = 0; i < 3; i++){
				if(noPinte[i] && mano[i].getPrioridad() <= prioridad){ // Y si además es menor prioridad -> se coge.
					prioridad = mano[i].getPrioridad();
					opcion_noPinte = mano[i];
					
					indice_noPinte = i;
				}
			}
			if(opcion_noPinte.getValor() <= Constantes.rey_bastos.getValor()){ // Si es una carta con poco valor "efectivo", se la jugara.
				a_jugar = opcion_noPinte;
				indice = indice_noPinte;
			}
			else{							
				
				// prioridad still holds the lowest non-pinte priority, so only cards at that
				// priority or below can replace the choice.
				for(int i = 0; i < 3; i++){
					if(mano[i].getPrioridad() <= prioridad){
				    	prioridad = mano[i].getPrioridad();
				    	a_jugar = mano[i];
				    					    	
				    	indice = i;
				    } 
				}	
				
				
			
				// If the lowest card found is worth 10 or more, the lowest non-pinte card is
				// played in its place.
				if(a_jugar.getValor() >= 10){ //Si la carta vale 10 o más será mejor jugar la que no es del Pinte.
					a_jugar = opcion_noPinte;
					indice = indice_noPinte;
				}
			}
			
		}
		else{
			for(int i = 0; i < 3; i++){
				if(mano[i].getPrioridad() <= prioridad){			        	
				    	prioridad = mano[i].getPrioridad();
				    	a_jugar = mano[i];
				    					    	
				    	indice = i;
				}
			}	
		}
		
			
		jugarCarta(indice);
		
		System.out.println("ji va a jugar (ronda: "+tapete.getRonda()+") :"+ a_jugar.getNombre());
   	 	
		return a_jugar;
	}
			
	
	
	public int tengoCartaNoDelPinte(){
		
		int size=0;
		
		
		for(int i = 0; i < 3; i++){
			// Each slot's flag is rewritten on every call, and the count of non-pinte cards is
			// returned.
			if(this.mano[i].getPalo() != tapete.getPinte().getPalo()){
				noPinte[i] = true;
				size++;
			}
			else{
				noPinte[i] = false;
			}
		}
		
		return size;
	}
	
	public boolean getMinimaxInicializado(){
		return minimax_inicializado;
	}
	
	public void setMinimaxInicializado(boolean minmaxin){
		minimax_inicializado = minmaxin;
	}
	
	public GestionMinimax getGM(){
		return gm;
	}
	
	public void setGM(GestionMinimax gm){
		this.gm = gm;
	}
	
	public Carta[] getCartasOponente(){
		return cartas_oponente;
	}
	
	public Tapete3 getTapete(){
		return tapete;
	}
	
}
