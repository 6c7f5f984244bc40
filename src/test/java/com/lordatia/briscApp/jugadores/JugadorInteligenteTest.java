package com.lordatia.briscApp.jugadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.minimax.GestionMinimax;
import com.lordatia.briscApp.threading.Tapete1;
import com.lordatia.briscApp.threading.Tapete2;

import org.junit.Test;

import java.lang.reflect.Field;

/** The computer's choices at each level; oros is trump throughout. */
public class JugadorInteligenteTest {

	/**
	 * getDeclaredField looks only at the runtime class, so pinte and turno must be declared in
	 * Tapete1 and Tapete2 themselves, not inherited.
	 */
	private static void setTable(Thread tapete, boolean pcLeads) throws Exception {
		Field pinte = tapete.getClass().getDeclaredField("pinte");
		pinte.setAccessible(true);
		// The sota of oros as pinte makes oros trump.
		pinte.set(tapete, Constantes.sota_oros);
		Field turno = tapete.getClass().getDeclaredField("turno");
		turno.setAccessible(true);
		// True makes the computer lead the trick.
		turno.set(tapete, pcLeads);
	}

	private static void deal(Jugador j, Carta... cards) {
		// Copies exactly three cards over the hand in place; fewer than three makes arraycopy
		// throw.
		System.arraycopy(cards, 0, j.getMano(), 0, 3);
	}

	@Test
	public void easyLeadsItsCheapestPlainCardAndAnswersWithTheRichestWin() throws Exception {
		Tapete1 tapete = new Tapete1(null);
		JugadorInteligente1 pc = tapete.getJI();
		setTable(tapete, true);
		deal(pc, Constantes.as_copas, Constantes.dos_oros, Constantes.cuatro_espadas);
		assertSame(Constantes.cuatro_espadas, pc.jugar());
		// The slot of the card played becomes no_carta.
		assertSame(Constantes.no_carta, pc.getMano()[2]);

		setTable(tapete, false);
		// The human's card on the table, which the computer answers.
		tapete.getJH().cartaJugada = Constantes.siete_copas;
		deal(pc, Constantes.rey_copas, Constantes.as_oros, Constantes.dos_bastos);
		// The king of copas would also beat the seven, but the trump ace is worth 11 to the king's
		// 4.
		assertSame(Constantes.as_oros, pc.jugar());

		// in the final rounds a plain ace left alone is played, though the trump ace takes 22
		setTable(tapete, true);
		deal(pc, Constantes.dos_bastos, Constantes.cuatro_espadas, Constantes.as_copas);
		// Two leads play two of the three cards; the third call answers the human's trump ace.
		pc.jugarSinCartas();
		pc.jugarSinCartas();
		setTable(tapete, false);
		tapete.getJH().cartaJugada = Constantes.as_oros;
		assertSame(Constantes.as_copas, pc.jugarSinCartas());
	}

	@Test
	public void mediumWeighsPointsAgainstTheCostOfTheCard() throws Exception {
		Tapete2 tapete = new Tapete2(null);
		JugadorInteligente2 pc = tapete.getJI();
		// answering a blank card, the king wins 4 points more cheaply than the trump ace wins 11
		setTable(tapete, false);
		tapete.getJH().cartaJugada = Constantes.siete_copas;
		deal(pc, Constantes.dos_oros, Constantes.rey_copas, Constantes.as_oros);
		assertSame(Constantes.rey_copas, pc.jugar());

		// leading with only valuable plain cards, it gives away a low trump instead
		setTable(tapete, true);
		deal(pc, Constantes.as_copas, Constantes.tres_espadas, Constantes.dos_oros);
		assertSame(Constantes.dos_oros, pc.jugar());

		// in the final rounds a plain ace left alone is played, though the trump ace takes 22
		deal(pc, Constantes.dos_bastos, Constantes.cuatro_espadas, Constantes.as_copas);
		pc.jugarSinCartas();
		pc.jugarSinCartas();
		setTable(tapete, false);
		tapete.getJH().cartaJugada = Constantes.as_oros;
		assertSame(Constantes.as_copas, pc.jugarSinCartas());
	}

	@Test
	public void hardFindsTheMinimaxLeadOfAThreeCardEndgame() {
		JugadorInteligente3 pc = new JugadorInteligente3(null);
		deal(pc, Constantes.rey_copas, Constantes.as_bastos, Constantes.dos_oros);
		Carta[] human = {Constantes.tres_copas, Constantes.as_oros, Constantes.siete_oros};
		pc.setGM(new GestionMinimax(pc.getMano(), human, Constantes.sota_oros));
		pc.getGM().inicializarArbol(true, 0);

		// leading the ace of bastos loses 16 points at best play; either other lead loses 36
		assertEquals(-16, pc.getGM().getArbol().getBalanceTotal());
		assertSame(Constantes.as_bastos, pc.jugarSinCartas());
		// The ace of bastos was dealt to slot 1.
		assertSame(Constantes.no_carta, pc.getMano()[1]);

		// the human trumps it with the ace and leads the seven of trumps: the king goes, so that
		// the two of trumps can still take the three of copas
		pc.getGM().anotarJugadaHumano(Constantes.as_oros);
		// The human's plays are recorded in the order made.
		pc.getGM().anotarJugadaHumano(Constantes.siete_oros);
		assertSame(Constantes.rey_copas, pc.jugarSinCartas());
	}
}
