/*
 * Keeps cards in a doubly linked list of Nodo objects with head primero, tail ultimo and a count
 * in size. enlazarNodo appends at the tail, and dameCarta walks from the head to a zero-based
 * index. The two retirarCarta overloads unlink a node, by index or by card name, and repair head
 * and tail. Index-based calls need 0 <= i < size, or they throw ListaCartasException.
 */
package com.lordatia.briscApp.brisca;

/**
 * Doubly linked list of cards.
 * 
 */
public class ListaCartas {
	public Nodo primero;
	/**
	 * primero is still null here, so both ends start null.
	 */
	public Nodo ultimo = primero;
	public int size = 0;
	
	
	// Insert a node at the end of the list
	public void enlazarNodo(Nodo e) throws ListaCartasException {
		// On an empty list the new node becomes both head and tail.
		if (primero == null){
			this.primero = e;
		} else {
			ultimo.setNext(e);
			e.setAnterior(ultimo);
		}
		ultimo = e;
		// The index checks rely on size matching the number of linked nodes.
		size++;
	}

	
	// Return the Carta held by Nodo[i]
	public Carta dameCarta (int i) throws ListaCartasException{
		if (i<0) throw new ListaCartasException("El parÃ¡metro ("+i+") debe ser no negativo"); //$NON-NLS-1$ //$NON-NLS-2$
		else if (i>=size)  throw new ListaCartasException("El parÃ¡metro ("+i+") debe ser inferior al tamaÃ±o de la lista"); //$NON-NLS-1$ //$NON-NLS-2$
		else {
			int index = 0;
			Nodo e = primero;

			// Linear walk: for i = 2 the loop follows next twice from the head.
			while (index < i) {
				e = e.next();
				index++;
			}
			return (e.getCarta());
		}
	}
	
	// Unlinks Nodo[i] from the list and returns its Carta
	public Carta retirarCarta (int i) throws ListaCartasException {
		// Remove from the ListaCartas
		Carta c = null;
		// On an empty list this prints a message and returns null without checking i, rather than
		// throwing.
		if (primero == null) {
			System.out.println("\t\tLista vacÃ­a, no se pueden retirar cartas"); //$NON-NLS-1$
		} else {
			if (i<0) throw new ListaCartasException("El parÃ¡metro ("+i+") debe ser no negativo"); //$NON-NLS-1$ //$NON-NLS-2$
			else if (i>=size)  throw new ListaCartasException("El parÃ¡metro ("+i+") debe ser inferior al tamaÃ±o de la lista"); //$NON-NLS-1$ //$NON-NLS-2$
			else {
				int index = 0;
				Nodo e = primero;

				while (index < i) {
					e = e.next();
					index++;

				}
				// Four cases by which neighbours exist: a middle node, the head, the tail, or the
				// only node, which leaves the list empty.
				if (e.anterior() != null && e.next() != null){
					e.anterior().setNext(e.next());
					e.next().setAnterior(e.anterior());
				} else if (e.anterior() == null && e.next() != null) {
					primero = e.next();
					primero.setAnterior(null);
				} else if (e.anterior() != null && e.next() == null) {
					ultimo = e.anterior();
					ultimo.setNext(null);
				} else if (e.anterior() == null && e.next() == null) {
					primero = null;
					ultimo = null;
				}
				size--;
				c = e.getCarta();
			}
		

		}
		return c;
	}
	

	/**
	 * Removes the first node from the head whose card name equals cad. It throws if no node
	 * matches, which includes an empty list.
	 */
	public Carta retirarCarta (String cad) throws ListaCartasException {
		// Remove from the ListaCartas
		boolean borrado = false;
		Carta c = null;
		Nodo e = primero;

		while (borrado != true && e != null) {
			String s_n = e.getCarta().getNombre();
			// If the name coincides with that given in cad
			if (s_n.equals(cad)) {
				
				if (e.anterior() != null && e.next() != null){
					e.anterior().setNext(e.next());
					e.next().setAnterior(e.anterior());
				} else if (e.anterior() == null && e.next() != null) {
					primero = e.next();
					primero.setAnterior(null);
				} else if (e.anterior() != null && e.next() == null) {
					ultimo = e.anterior();
					ultimo.setNext(null);
				} else if (e.anterior() == null && e.next() == null) {
					primero = null;
					ultimo = null;
				}
				
				c = e.getCarta();
				// Clearing e, together with borrado, stops the loop after the first match.
				e = null;
				borrado = true;
				size--;

			}
			else{
				e = e.next();
			}
		}
		if (!borrado) throw new ListaCartasException("No se ha podido eliminar la Carta"); //$NON-NLS-1$

		return c;

	}
	
	
	// To show the list (only for test)
	public void mostrarLista() {
		int contador = 0;
		Carta carta = null;
		System.out.println("\t\tsize: " + this.size); //$NON-NLS-1$
		// If dameCarta throws, carta keeps the previous value. The null message prints contador
		// after the increment, so that index is one-based.
		while (contador < this.size) {
			try {
				carta = this.dameCarta(contador);
			} catch (ListaCartasException e) {
				System.out.println(e.getMessage());
			}
			contador++;
			if (carta != null) {
				System.out.println("Carta: " + carta.getNombre()); //$NON-NLS-1$
			} else {
				System.out.println("\t\tLa carta para contador: " + contador + " es null"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

	}
	

	
}
