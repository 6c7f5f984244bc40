/*
 * Checks that removing cards by position or by name relinks the list, and that bad positions or
 * unknown names throw.
 */
package com.lordatia.briscApp.brisca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ListaCartasTest {

	@Test
	public void removalsRelinkTheListAndBadPositionsOrNamesThrow() throws ListaCartasException {
		ListaCartas lista = new ListaCartas();
		// An empty list returns null for position 0 but throws when asked for a name.
		assertNull(lista.retirarCarta(0));
		assertThrows(ListaCartasException.class, () -> lista.retirarCarta("as_oros"));
		for (Carta c : new Carta[] {Constantes.as_oros, Constantes.tres_copas, Constantes.rey_espadas, Constantes.sota_bastos}) {
			lista.enlazarNodo(new Nodo(c));
		}
		// With four cards the valid positions are 0 to 3, so -1 and 4 throw.
		assertThrows(ListaCartasException.class, () -> lista.dameCarta(-1));
		assertThrows(ListaCartasException.class, () -> lista.dameCarta(4));
		assertThrows(ListaCartasException.class, () -> lista.retirarCarta(4));
		assertThrows(ListaCartasException.class, () -> lista.retirarCarta("dos_oros"));

		// From [as, tres, rey, sota]: removing position 1 leaves [as, rey, sota], removing as_oros
		// leaves [rey, sota], removing position 1 leaves [rey], and appending tres gives [rey,
		// tres] of size 2.
		assertSame(Constantes.tres_copas, lista.retirarCarta(1));
		assertSame(Constantes.as_oros, lista.retirarCarta("as_oros"));
		assertSame(Constantes.sota_bastos, lista.retirarCarta(1));
		lista.enlazarNodo(new Nodo(Constantes.tres_copas));
		assertEquals(2, lista.size);
		assertSame(Constantes.rey_espadas, lista.dameCarta(0));
		assertSame(Constantes.tres_copas, lista.dameCarta(1));
	}
}
