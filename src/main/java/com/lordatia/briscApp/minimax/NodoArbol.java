package com.lordatia.briscApp.minimax;

import com.lordatia.briscApp.brisca.Carta;

/**
 * A node has at most three children, one per card in hand, stored in hijo1..hijo3 and indexed 1 to
 * 3.
 */
public class NodoArbol {

	NodoArbol padre;
	NodoArbol hijo1;
	NodoArbol hijo2;
	NodoArbol hijo3;
	
	boolean cierraJugada; //un padre es true <=> sus hijos son false, y viceversa
	boolean tipo; //true -> nodo jugado por jugador inteligente (MAX), false -> nodo jugado por jugador humano (MIN) 
	
	Carta carta;
	
	/**
	 * balanceParcial is the score of the trick this node closes, or zero when it opens one.
	 * balanceTotal adds the best continuation.
	 */
	int balanceParcial;
	int balanceTotal; //Balance desde n hacia su descendencia
				//El balance tiene perspectiva jugador ji, su maximo serán puntos positivos
	int index;
	/**
	 * Optimal child chosen by minimax, and null on leaves.
	 */
	NodoArbol ptr_camino;
	
	int numero_hijos;
	
	int long_lista; 
	int long_lista_descendencia;
	
	public NodoArbol (NodoArbol padre, NodoArbol hijo1, NodoArbol hijo2,
				  NodoArbol hijo3, Carta carta)
	{
		this.padre = padre;
		this.hijo1 = hijo1;
		this.hijo2 = hijo2;
		this.hijo3 = hijo3;
		
		cierraJugada = false;
		
		this.carta = carta;
		
		init ();
	}
	
	public NodoArbol (Carta carta)
	{
		this.carta = carta;
		
		init ();
	}

	/**
	 * Indices outside 1..3 return null after printing a message.
	 */
	public NodoArbol getHijo (int i)
	{
		NodoArbol hijo=null;
		switch (i)
		{
			case 1 : hijo = hijo1;
				break;
			case 2 : hijo = hijo2;
				break;
			case 3 : hijo = hijo3;
				break;
			default: System.out.println("Indice incorrecto");
		}
		return hijo;
	}
	
	public void setHijo (int i, NodoArbol hijo)
	{
		switch (i)
		{
			case 1 : hijo1 = hijo;
				break;
			case 2 : hijo2 = hijo;
				break;
			case 3 : hijo3 = hijo;
				break;
			default: System.out.println("Indice incorrecto");
		}
	}
	
	/*
	 * Asigna el hijo en la posición i e incrementa el número de hijos
	 * @param i: el índice del hijo a añadir
	 */
	public void addHijo (int i, NodoArbol hijo)
	{
		switch (i)
		{
			case 1 : hijo1 = hijo;
				break;
			case 2 : hijo2 = hijo;
				break;
			case 3 : hijo3 = hijo;
				break;
			default: System.out.println("Indice incorrecto");
		}
		
		numero_hijos ++;
	}
	
	public void init ()
	{
		balanceParcial = 0;
		balanceTotal = 0;
		numero_hijos = 0;
	}
	
	public void setPadre (NodoArbol padre)
	{
		this.padre = padre;
	}
	
	public boolean getCierraJugada ()
	{
		return cierraJugada;
	}

	public void setCierraJugada (boolean cj)
	{
		cierraJugada = cj;
	}
	
	public Carta getCarta ()
	{
		return carta;
	}
	
	public int getBalanceParcial ()
	{
		return balanceParcial;
	}
	
	public void setBalanceParcial (int bp)
	{
		balanceParcial = bp;
	}
	
	public int getBalanceTotal ()
	{
		return balanceTotal;
	}
	
	public void setBalanceTotal (int bt)
	{
		balanceTotal = bt;
	}
	
	public int getLongLista ()
	{
		return long_lista;
	}
	
	public void setLongLista (int nl)
	{
		long_lista = nl;
	}
	
	public int getLongListaDescendencia ()
	{
		return long_lista_descendencia;
	}
	
	public void setLongListaDescendencia (int nl)
	{
		long_lista_descendencia = nl;
	}

	public boolean getTipo ()
	{
		return tipo;
	}

	public void setTipo (boolean tipo)
	{
	
		this.tipo = tipo;
	}

	public int getIndex ()
	{
		return index;
	}

	public void setIndex (int index)
	{
		this.index = index;
	}

	public void setCarta (Carta carta)
	{
		this.carta = carta;
	}

	public NodoArbol getPtrCamino ()
	{
		return ptr_camino;
	}

	public void setPtrCamino (NodoArbol ptrCamino)
	{
		ptr_camino = ptrCamino;
	}
	
	public int getNumHijos ()
	{
		return numero_hijos;
	}
	
	
	
}
