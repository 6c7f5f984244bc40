/*
 * Builds and walks a game tree over three cards per side and a fixed trump card. crearArbol
 * removes a root card from its owner's hand, and procesarNodo recursively tries every card left
 * for the next player. It scores each completed trick with procesarJugada, and ajustar uses the
 * shared hijos_ji flag to decide who leads next. On the way back up, each node stores the child
 * chosen by dameHijoOptimo (maximum for ji children, minimum for jh children) and adds that
 * child's total to its own partial balance. After inicializarArbol, ptr_progreso moves down the
 * tree: anotarJugadaHumano records the human's cards and decidirCarta follows the stored best
 * path.
 */
package com.lordatia.briscApp.minimax;

import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.brisca.ListaCartas;
import com.lordatia.briscApp.brisca.ListaCartasException;
import com.lordatia.briscApp.brisca.Nodo;

public class GestionMinimax {
	
	/**
	 * Root of the most recently built tree; compararArbolesSalida overwrites it once for each
	 * candidate root.
	 */
	NodoArbol arbol;
	
	/**
	 * Working hands that tree building mutates: procesarNodo removes and relinks cards, and
	 * crearArbol removes the root card without restoring it, so crearListas must run again before
	 * another tree is built.
	 */
	ListaCartas lc_ji;
	ListaCartas lc_jh;
	
	/**
	 * Counter for printed node numbers, reset by mostrarArbol.
	 */
	int numeracion_nodos;
	
	Carta carta_raiz;
	int indice_raiz;
	
	Carta[] cartas_ji;
	Carta[] cartas_jh;
	
	boolean turno;
	
	/**
	 * Written by procesarJugada with the trick winner and read right afterwards by ajustar to
	 * choose who leads next, so the two calls must stay in that order.
	 */
	boolean hijos_ji;
	
	/**
	 * Trump card; only its suit is ever compared.
	 */
	Carta pinte;
	
	NodoArbol ptr_progreso; //Puntero que va recorriendo los hijos y se deja en el camino optimo
	
	public GestionMinimax (Carta[] cartas_ji, Carta[] cartas_jh, Carta pinte)
	{
		this.cartas_ji = cartas_ji;
		this.cartas_jh = cartas_jh;
		
		this.pinte = pinte;
		
		init ();
	}
	
	public void init ()
	{
		crearListas ();
	}
	
	public void crearListas ()
	{
		lc_ji = new ListaCartas ();
		lc_jh = new ListaCartas ();
		
		// Reads only the first three entries of each array, so both arrays need at least three
		// cards; a failed link is printed and the card is skipped.
		for (int i=0; i<3; i++)
		{		
			Nodo n = new Nodo (cartas_ji[i]);
			try {
				lc_ji.enlazarNodo (n);
			} catch (ListaCartasException e) {
				
				System.out.println(e.getMessage ());
			}
			
			n = new Nodo (cartas_jh[i]);
			try {
				lc_jh.enlazarNodo (n);
			} catch (ListaCartasException e) {
				
				System.out.println(e.getMessage ());
			}
		}
	}
	
	public void mostrarListas ()
	{
		// Kept across iterations, so a failed dameCarta prints the previous name again.
		String nombre = "";
		
		System.out.println ("Cartas jugador inteligente: ");
		for (int i=0; i<3; i++)
		{
			try {
				nombre = lc_ji.dameCarta (i).getNombre ();
			} catch (ListaCartasException e) {
				
				System.out.println(e.getMessage ());
			}
			System.out.print (" "+nombre);
		}
		
		System.out.println ("\n\nCartas jugador humano: ");
		for (int i=0; i<3; i++)
		{
			try {
				nombre = lc_jh.dameCarta (i).getNombre ();
			} catch (ListaCartasException e) {
				
				System.out.println(e.getMessage ());
			}
			System.out.print (" "+nombre);
		}
		
		System.out.println ("\n");
	}

	/**
	 * Returns the sum of both card values, positive when ji takes the trick and negative when jh
	 * does; for example, values 11 and 10 give 21, or -21 if jh wins.
	 */
	public int procesarJugada (Carta carta_ji, Carta carta_jh, boolean turno_inicial)
	{
		boolean ganador_ji = false; //Valor por defecto
		
		int puntos = carta_ji.getValor () + carta_jh.getValor (); //Puntuacion positiva, si juega ganador_ji == false entonces devolveremos puntos negativos
		
		int peso_carta_ji = carta_ji.getPrioridad ();
		int peso_carta_jh = carta_jh.getPrioridad ();
	
		boolean primero_ji;
		
		if (turno_inicial == true)
		{
			primero_ji = true;
		}
		else
		{
			primero_ji = false;
		}
		
		// Same suit: ji wins only with a strictly higher priority, so equal weights give the trick
		// to jh.
		if (carta_jh.getPalo () == carta_ji.getPalo ())
		{
			if (peso_carta_ji > peso_carta_jh)
			{
				ganador_ji = true;
			}
		}
		else //Entra en juego el pinte
		{
			// Different suits: ji wins by playing trump, or by having led while jh played no
			// trump; every other case goes to jh.
			if (carta_ji.getPalo () == pinte.getPalo ())
			{
				ganador_ji = true;
			}
			else if ((carta_jh.getPalo () != pinte.getPalo ()) && (primero_ji == true))
			{
				ganador_ji = true;
			}
		}
		
		if (ganador_ji == true)
		{
			hijos_ji = true; // El ganador es el ji, como se crea en el nodo_jh ya te dice los hijos
		}
		else
		{
			hijos_ji = false;
			puntos = -puntos;
		}
		return puntos;
	}

	/*
	 * @param tipo : true -> jugador INTELIGENTE, false -> jugador HUMANO
	 */
	public void crearArbol (boolean tipo)
	{
		NodoArbol n;
		Carta carta = null;
		boolean cierraJugada = false;
		
		if (tipo == true)
		{
			try 
			{
				// The root card leaves its owner's list so it cannot reappear among the
				// descendants.
				carta = lc_ji.retirarCarta (indice_raiz);
			} catch (ListaCartasException e) 
			{
				System.out.println(e.getMessage ());
			}
			n = new Nodo_ji (carta);
		}
		else // tipo_jugador = human
		{
			try 
			{
				carta = lc_jh.retirarCarta (indice_raiz);
			} catch (ListaCartasException e) 
			{
				System.out.println(e.getMessage ());
			}
			n = new Nodo_jh (carta);
		}
		// The root opens a trick, so its children close it and its grandchildren open the next
		// one.
		n.setCierraJugada (cierraJugada);
		
		arbol = n;
		
		// The root never closes a trick, so its children always belong to the other side.
		procesarNodo (n, !n.getTipo (), lc_ji, lc_jh);
	}
	
	public void procesarNodo (NodoArbol n, boolean tipo_hijos, ListaCartas lista_ji, ListaCartas lista_jh) //tipo_hijos identifica los hijos del nodo a procesar
	{
		NodoArbol nuevo;
		Carta carta = null;
		
		boolean soyHoja = true;
		
		int contador = 0;
		
		// Same list objects, not copies: every removal below changes the caller's hands.
		ListaCartas lista_original_ji = lista_ji;
		ListaCartas lista_original_jh = lista_jh;
		
		ListaCartas lista_hijos;
		if (! tipo_hijos)
		{
			lista_hijos = lista_original_jh;
		}
		else
		{
			lista_hijos = lista_original_ji;
		}
		
		// Each iteration removes a card and later links one back, so the size returns to its start
		// value and the counter alone limits the loop to one child per card; an empty list leaves
		// the node a leaf.
		while (lista_hijos.size - contador > 0)
		{
			soyHoja = false;
			
			contador++;
			
			if (! tipo_hijos)
			{
				try {
					carta = lista_jh.retirarCarta (0);
				} catch (ListaCartasException e) {
					
					System.out.println(e.getMessage ());
				}
				nuevo = new Nodo_jh (carta);
				nuevo.setPadre (n);
				nuevo.setCierraJugada (!n.getCierraJugada ());
				n.addHijo (contador, nuevo);
			}
			else
			{
				try {
					carta = lista_ji.retirarCarta (0);
				} catch (ListaCartasException e) {
					
					System.out.println(e.getMessage ());
				}
				nuevo = new Nodo_ji (carta);
				nuevo.setPadre (n);
				nuevo.setCierraJugada (!n.getCierraJugada ());
				n.addHijo (contador, nuevo);
			}
			
			// For a closing child, this scores the trick into the child's partial balance and
			// makes the winner's side the type of the grandchildren.
			boolean proximo_tipo = ajustar (nuevo, n, tipo_hijos, nuevo.getCierraJugada ());
			
			procesarNodo (nuevo, proximo_tipo, lista_ji, lista_jh);
			
			// Returns the card taken above to the hand once its whole subtree is finished.
			if (tipo_hijos == false)
			{
				try {
					lista_jh.enlazarNodo (new Nodo (carta));
				} catch (ListaCartasException e) {
					
					System.out.println(e.getMessage ());
				}
			}
			else
			{
				try {
					lista_ji.enlazarNodo (new Nodo (carta));
				} catch (ListaCartasException e) {
					
					System.out.println(e.getMessage ());
				}
			}
		}
		
		// A leaf's total equals its partial balance; otherwise the best child's total is added,
		// e.g. partial 21 plus best child total -4 gives 25.
		if (soyHoja)
		{
			n.setBalanceTotal (n.getBalanceParcial ());
		}
		else
		{
			NodoArbol optimo = dameHijoOptimo (n, tipo_hijos);
			// Stored best child later followed by decidirCarta and dameRutaOPtima.
			n.setPtrCamino (optimo);
			n.setBalanceTotal (n.getBalanceParcial () + optimo.getBalanceTotal ());
		}
		
	}
	
	/*
	 * Devuelve el hijo con mejor balance total: el maximo si los hijos son de ji, el minimo si son de jh
	 */
	public NodoArbol dameHijoOptimo (NodoArbol padre, boolean tipo_hijos)
	{
		NodoArbol optimo = null;
		int index = 0;
		
		// Start values for the search; because the comparisons use >= and <=, ties go to the later
		// child, and a parent with no children yields null.
		int max = -1000;
		int min = 1000;
		
		boolean maximizar = true;
		
		int balance_total;
		
		if (tipo_hijos == false)
		{
			maximizar = false;
		}
		else //=> tipo_hijos == true
		{
			maximizar = true;
		}
		
		while (index < padre.getNumHijos ())
		{
			
			// Children are stored in slots 1 to 3, so the 0-based loop index is shifted by one.
			NodoArbol hijo = padre.getHijo (index+1);
			
			balance_total = hijo.getBalanceTotal ();
		
			if (maximizar)
			{
				if (balance_total >= max)
				{
					max = balance_total;
					optimo = hijo; //nos quedamos con el que ofrezca mejor balance total en este nivel y en los siguientes (referenciando a ese)
				}
			}
			else
			{
				if (balance_total <= min)
				{
					min = balance_total;
					optimo = hijo; //nos quedamos con el que ofrezca mejor balance total en este nivel y en los siguientes (referenciando a ese)
				}
			}
			index ++;
		}
		return optimo;
	}
	
	/*
	 * @return : querremos retornar si los hijos del nuevo nodo, pertenecen a ji o jh. true -> hijos de ji
	 * 			 false -> hijos de jh
	 */
	public boolean ajustar (NodoArbol nuevo, NodoArbol  n, boolean tipo_nuevo, boolean cierraJugada)
	{
		boolean proximo_tipo;
		
		// Without a closed trick, turns simply alternate.
		if (tipo_nuevo == true)
		{
			proximo_tipo = false;
		}
		else
		{
			proximo_tipo = true;
		}
		
		if (cierraJugada)
		{
			int puntos;
			// procesarJugada expects ji's card first, so the arguments are swapped depending on
			// which of nuevo and n is ji; n led, so its type is the first-player flag.
			if (tipo_nuevo)
			{
				puntos = procesarJugada (nuevo.getCarta (), n.getCarta (), n.getTipo ()); //Creado por el jugador ji
				nuevo.setBalanceParcial (puntos);
			}
			else
			{
				puntos = procesarJugada (n.getCarta (), nuevo.getCarta (), n.getTipo ());
				nuevo.setBalanceParcial (puntos);
			}
			
			// The trick winner leads next, so the grandchildren are of the winner's side.
			if (hijos_ji == true)
			{
				proximo_tipo = true;
			}
			else
			{
				proximo_tipo = false;
			}
			
		}

		return proximo_tipo;
	}
	
	/*
	 * @param turno : true -> ji; false -> jh
	 */
	public void setTurnoInicial (boolean turno)
	{
		this.turno = turno;
	}
	
	public void setCartaRaiz (int index)
	{		
		indice_raiz = index;
		// The hand array is chosen by turno, so setTurnoInicial must be called first; crearArbol
		// takes the card from the list at indice_raiz, not from carta_raiz.
		if (turno == false)
		{
			carta_raiz = cartas_jh [indice_raiz];
		}
		else
		{
			carta_raiz = cartas_ji [indice_raiz];
		}
	}
	
	/*
	 * @param turno: true -> empieza a jugar ji
	 * 				 false -> empieza a jugar jh */
	public void inicializarArbol (boolean turno, int indice_raiz)
	{
		setTurnoInicial (turno);
		setCartaRaiz (indice_raiz);
		
		boolean tipo_inicial = turno;
		
		// When jh leads, the human's card is already known and a single tree is built; otherwise
		// every ji card is tried as the root.
		if (tipo_inicial == false)
		{
			crearArbol (tipo_inicial); //Carta raiz conocida
		}
		else
		{
			arbol = compararArbolesSalida ();
		}
		
		// Sentinel parent without a card, so the first anotarJugadaHumano or decidirCarta steps
		// onto the root itself.
		NodoArbol aux = new NodoArbol (Constantes.no_carta);
		aux.addHijo (1, arbol);
		aux.setPtrCamino (arbol);
		ptr_progreso = aux; // Ahora puntero de progreso apunta al padre de la raiz, que referencia a la raiz
	}
	
	
	
	/* Pre-order*/
	public void mostrarArbolDescendientes (NodoArbol na)
	{
		// Prints each existing child and then recurses into it, numbering nodes in pre-order; null
		// children recurse and return at once.
		if (na != null)
		{
			if (na.hijo1 != null)
			{
				numeracion_nodos++;
				System.out.println ("Numero: "+ numeracion_nodos);
				
				System.out.println (na.hijo1.getCarta ().getNombre ());
				System.out.println ("Cierra Jugada: " + na.hijo1.cierraJugada);	
				System.out.println ("Balance parcial: " + na.hijo1.getBalanceParcial ());
				System.out.println ("Balance total: " + na.hijo1.getBalanceTotal ());
				if (na.hijo1.getPtrCamino () != null)
				{
					System.out.println ("Nodo hijo optimo: " + na.hijo1.getPtrCamino ().getCarta ().getNombre ());
				}
				
				String tipo;
				if (na.hijo1.getTipo () == true)
				{
					tipo = "JUGADOR JI";
				}
				else
				{
					tipo = "JUGADOR JH";
				}
				System.out.println ("Tipo: "+tipo+"\n\n");
			}
			mostrarArbolDescendientes (na.hijo1);
			if (na.hijo2 != null)
			{
				numeracion_nodos++;
				
				System.out.println ("Numero: "+ numeracion_nodos );
				
				System.out.println (na.hijo2.getCarta ().getNombre ());
				System.out.println ("Cierra Jugada: " + na.hijo2.cierraJugada);
				//Balance total = balance parcial + balance hijo optimo
				System.out.println ("Balance parcial: " + na.hijo2.getBalanceParcial ());
				System.out.println ("Balance total: " + na.hijo2.getBalanceTotal ());
				if (na.hijo2.getPtrCamino () != null)
				{
					System.out.println ("Nodo hijo optimo: " + na.hijo2.getPtrCamino ().getCarta ().getNombre ());
				}
				
				String tipo;
				if (na.hijo2.getTipo () == true)
				{
					tipo = "JUGADOR JI";
				}
				else
				{
					tipo = "JUGADOR JH";
				}
				System.out.println ("Tipo: "+tipo+"\n\n");
			}
			mostrarArbolDescendientes (na.hijo2);
			if (na.hijo3 != null)
			{
				numeracion_nodos++;
				
				System.out.println ("Numero: "+ numeracion_nodos );
				
				System.out.println (na.hijo3.getCarta ().getNombre ());
				System.out.println ("Cierra Jugada: " + na.hijo3.cierraJugada);
				System.out.println ("Balance parcial: " + na.hijo3.getBalanceParcial ());
				System.out.println ("Balance total: " + na.hijo3.getBalanceTotal ());
				
				if (na.hijo3.getPtrCamino () != null)
				{
					System.out.println ("Nodo hijo optimo: " + na.hijo3.getPtrCamino ().getCarta ().getNombre ());
				}
				
				String tipo;
				if (na.hijo3.getTipo () == true)
				{
					tipo = "JUGADOR JI";
				}
				else
				{
					tipo = "JUGADOR JH";
				}
				System.out.println ("Tipo: "+tipo+"\n\n");
			}
			mostrarArbolDescendientes (na.hijo3);
		}
	}
	
	public void mostrarArbol ()
	{
		// Numbering restarts, and the root is printed as number 0.
		numeracion_nodos = 0;
		
		System.out.println ("Numero: "+ numeracion_nodos );
		
		System.out.println (arbol.getCarta ().getNombre ());
		System.out.println ("Cierra Jugada: " + arbol.cierraJugada);
		System.out.println ("Balance parcial: " + arbol.getBalanceParcial ());
		System.out.println ("Balance total: " + arbol.getBalanceTotal ());
		// Requires the root to have a stored best child, i.e. at least one card left for the other
		// side.
		System.out.println ("Nodo hijo optimo: " + arbol.getPtrCamino ().getCarta ().getNombre ());
		
		String tipo;
		
		if (arbol.getTipo () == true)
		{
			tipo = "JUGADOR JI";
		}
		else
		{
			tipo = "JUGADOR JH";
		}
		
		System.out.println ("Tipo: "+tipo+"\n\n");
		
		mostrarArbolDescendientes (arbol);
	}
	
	
	public NodoArbol compararArbolesSalida ()
	{
		//Almacenar arbol más óptimo
		NodoArbol optimo = null;
		int maximo = -1000;
		
		// Tries each of the three cards as the root and keeps the tree with the highest total; the
		// >= test gives ties to the later card.
		for (int i=0; i<3; i++)
		{
			setCartaRaiz (i);
			crearArbol (turno);
			//Sacamos el mejor por maximo
			NodoArbol arbol = this.arbol;
			if (arbol.getBalanceTotal () >= maximo)
			{
				maximo = arbol.getBalanceTotal ();
				optimo = arbol;
			}
			crearListas (); //Volvemos a inicializar las listas tras crear una raiz y su correspondiente árbol
		}
		return optimo;
	}
	
	public void anotarJugadaHumano (Carta carta)
	{
		//1. Localizar Nodo correspondiente a esa carta
		//2. ptr_progreso = nodo encontrado
		//3. return;
		NodoArbol jugado = null;
		
		// Matches the played card by name among the current node's children; if none matches,
		// ptr_progreso becomes null.
		for (int i=0; i<ptr_progreso.getNumHijos (); i++)
		{
			NodoArbol nodo_aux = ptr_progreso.getHijo (i+1);
			
			Carta carta_aux = nodo_aux.getCarta ();
			
			if (carta_aux.getNombre ().equals (carta.getNombre ()))
			{
				jugado = nodo_aux;
				break;
			}
		}
		ptr_progreso = jugado;
		return;
	}
	
	public Carta decidirCarta ()
	{
		//1. Obtener puntero de camino óptimo
		//2. Setearlo como ptr_progreso
		//3. Devolver la carta
		
		Carta carta = ptr_progreso.getPtrCamino ().getCarta ();
		ptr_progreso = ptr_progreso.getPtrCamino ();
		return carta;
	}
	
	public NodoArbol getArbol ()
	{
		return arbol;
	}
	
	public void dameRutaOPtima ()
	{
		// Follows the stored best children from the root until a leaf, whose pointer is null.
		NodoArbol puntero = arbol;
		System.out.println ("\n\nRuta optima\n-------------");
		while (puntero != null)
		{
			System.out.println (puntero.getCarta ().getNombre ());
			puntero = puntero.getPtrCamino ();
		}
		System.out.println ("\n");
	}
}
