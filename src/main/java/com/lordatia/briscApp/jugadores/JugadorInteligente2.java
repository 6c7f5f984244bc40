package com.lordatia.briscApp.jugadores;

import android.os.Message;

import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.brisca.PaqueteCartaMano;
import com.lordatia.briscApp.threading.Tapete2;

/**
 * Card-playing strategy for the computer player: picks a card by fixed priority rules when leading
 * and by a weighted comparison with the opponent's card when answering.
 */
public class JugadorInteligente2 extends Jugador{

// Jugador basado en pesos. Cada carta que roba el pc se añade a un registro de cartas que ya han salido.
	
	Tapete2 tapete;
	Carta[] ganadas;
	int n_cartas_conocidas;
	int tamano;
	int n_cartas_restantes;
	int n_cartas_ganadas;
	boolean[] indices_prohibidos;
	
	Carta[] reg_cartas; // Registro de cartas que ya han salido.
	
	
 
	boolean[] noPinte;

	public JugadorInteligente2(Tapete2 tapete) {
		
		this.tapete = tapete;
		
		inicializar();
		
	}
	
	public double calularRiesgoEmpele(Carta c){

		return 0;
	}
	
	
	public void inicializar(){
		
		mano = new Carta[3];
		indices_prohibidos = new boolean[3];
		reg_cartas = new Carta[40];
		
		

		
		for(int i = 0; i < 3; i++){
			reg_cartas[i] = mano[i];
			indices_prohibidos[i] = false;
		}
		
		tamano = 0;
		n_cartas_conocidas = 4; // Cartas conocidas al empezar la partida.
		
		n_cartas_restantes = 40 - n_cartas_conocidas;
				
		ganadas = new Carta[40];
		n_cartas_ganadas = 0;

		noPinte = new boolean[3];

		puntuacion = 0;
		
		nombre = "Jugador PC";

		
	}
	
	public void anadir_al_reg(Carta c){
		
		reg_cartas[tamano] = c;
		tamano++;
		
	}
	
	public void robarCarta(Carta robada) {
		
		anadir_al_reg(robada);
		mano[indice_robar] = robada;
		
		if(tapete.getRetirarUltimasCartas()){
			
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
		PaqueteCartaMano paquete = new PaqueteCartaMano(this, false, indice_robar, carta_robada); // Se envia la carta robada al tablero
		msg.obj = paquete;
		tapete.getTablero().getHandler_actualizarMano().sendMessage(msg);
		
	}
	
	/**
	 * Returns the points at stake signed by who wins the trick: positive if mia beats oponente,
	 * negative otherwise. Pinte cards get weight prioridad*10+1, so any pinte card outranks any
	 * non-pinte card, since prioridad appears to stay at 10 or below. A non-pinte oponente of
	 * another suit gets the same boost, so a card that fails to follow suit never beats the card
	 * it answers.
	 */
	public int ponderarCartas(Carta mia, Carta oponente){
		
		boolean mia_del_pinte = false;
		boolean suya_del_pinte = false;
		
		int peso_mi_carta = mia.getPrioridad();
		int peso_carta_oponente = oponente.getPrioridad();
		
		
		
		if(mia.getPalo() == tapete.getPinte().getPalo()){
			peso_mi_carta = peso_mi_carta*10+1;
			mia_del_pinte = true;
		}
		
		if(oponente.getPalo() == tapete.getPinte().getPalo()){
			peso_carta_oponente = peso_carta_oponente*10+1;
			suya_del_pinte = true;
		}
		
		if(!mia_del_pinte && !suya_del_pinte && oponente.getPalo() != mia.getPalo()){
			peso_carta_oponente = peso_carta_oponente*10+1;
		}
		
		int valor_efectivo;
		// Ties go to the opponent, so equal weights yield a negative value.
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
	
	/**
	 * Returns the last allowed index, or -1 when all three are prohibited.
	 */
	public int dameIndicePermitido(){
		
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
			for(int i = 0; i < 3; i++){
				if(!indices_prohibidos[i] && mano[i].getPrioridad() <= prioridad){
					prioridad = mano[i].getPrioridad();
					indice = i;					 
				}
			}				
			
		}
		else{ // Si jugamos segundo

			
					Carta oponente = tapete.getJH().ultimaJugada();
					// Start below any reachable value so the first allowed card is always chosen;
					// >= lets later indices win ties.
					int valor_max = Integer.MIN_VALUE;
					int valor_ip;
					for(int i = 0; i < 3; i++){
						if(!indices_prohibidos[i]){
							valor_ip = ponderarCartas(mano[i],oponente);
							if(valor_ip >= valor_max){
								valor_max = valor_ip;
								indice = i;
							}
						}
					}					

	
		}
		
		return indice;
		
	}

	/**
	 * Score per card is 9.5*valor - 2*coste, where coste is prioridad, tenfold for pinte cards.
	 * For example, a pinte card of prioridad 5 that wins 11 points scores 9.5*11 - 2*50 = 4.5.
	 * Prohibited slots get -1000 so they never win the maximum.
	 */
	public double[] asignarPesos(){

		int[] coste = new int[3];
		int[] valor = new int[3];
		double[] peso_decision = new double[3];
		 
		Carta oponente = tapete.getJH().ultimaJugada();
		
		for(int i = 0; i < 3; i++){
			if(!indices_prohibidos[i]){
			
				valor[i] = ponderarCartas(mano[i],oponente);
				coste[i] = mano[i].getPrioridad();					
							
				if(mano[i].getPalo() == tapete.getPinte().getPalo()) coste[i] = 10*coste[i];
				
				peso_decision[i] = Constantes.w_valor*valor[i] - Constantes.w_coste*coste[i];
			}
			else{
				peso_decision[i] = -1000;
			}
		}			
		
		return peso_decision;
	}
	
	public Carta jugarSinCartas(){ // El contrario jugo primero (es mi turno)
		
		Carta jugada;
		int ind;
		
		ind = decidirIndice();
		
		// The index is marked before the card is cleared, so later searches skip this slot until
		// something resets the flag.
		indices_prohibidos[ind] = true;
		
		jugada = mano[ind];		
		
		jugarCarta(ind);

		return jugada;
	}
	
	
	
	/**
	 * Chooses and plays a card, clearing its slot and storing the index where the next drawn card
	 * goes.
	 */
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
				// <= lets the last card of lowest prioridad win ties.
				if(noPinte[i] && mano[i].getPrioridad() <= prioridad){ // Y si además es menor prioridad -> se coge.
					prioridad = mano[i].getPrioridad();
					opcion_noPinte = mano[i];
					
					indice_noPinte = i;
				}
			}
			// The cheapest non-pinte card is played if its point value is no higher than the rey
			// de bastos; otherwise the lowest-priority card overall is considered.
			if(opcion_noPinte.getValor() <= Constantes.rey_bastos.getValor()){ // Si es una carta con poco valor "efectivo", se la jugara.
				a_jugar = opcion_noPinte;
				indice = indice_noPinte;
			}
			else{							
				
				for(int i = 0; i < 3; i++){
					if(mano[i].getPrioridad() <= prioridad){
				    	prioridad = mano[i].getPrioridad();
				    	a_jugar = mano[i];
				    					    	
				    	indice = i;
				    } 
				}	
				
				
			
				// If that card is worth 10 or more, the cheapest non-pinte card is played instead.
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
			
	/**
	 * Refills noPinte on every call; jugar reads it right after, so the call has to come first.
	 */
	public int tengoCartaNoDelPinte(){
		
		int size=0;
		
		
		for(int i = 0; i < 3; i++){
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
	
	
	public Tapete2 getTapete(){
		return tapete;
	}

}
