/*
 * Doubly linked node holding one Carta; links start null, and each setter changes only this node,
 * so callers relink neighbours themselves.
 */
package com.lordatia.briscApp.brisca;

public class Nodo {
	private Nodo anterior;
	private Nodo next;
	private Carta carta;
	
	//Constructor
	public Nodo(Carta c){
		this.carta = c;
	}
	
	public Carta getCarta(){
		return this.carta;
	}
	
	public Nodo next(){
		return this.next;
	}
	
	public void setNext(Nodo n){
		this.next = n;
	}
	
	public Nodo anterior(){
		return this.anterior;
	}
	
	public void setAnterior(Nodo n){
		this.anterior = n;
	}
}
