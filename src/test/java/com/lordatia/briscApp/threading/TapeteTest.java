package com.lordatia.briscApp.threading;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordatia.briscApp.ExitTrap;
import com.lordatia.briscApp.R;
import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.brisca.Tablero1;
import com.lordatia.briscApp.brisca.TableroTest;
import com.lordatia.briscApp.datastore.DataStoreHelper;
import com.lordatia.briscApp.datastore.EstructuraCampos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules that decide each trick, and the end of a match whose points are wrong. */
@RunWith(RobolectricTestRunner.class)
public class TapeteTest {

	private final Tablero1 board = TableroTest.start(Tablero1.class, "Easy");
	/**
	 * Bound to a real board, so the trick's and the match's toasts go to it.
	 */
	private final Tapete1 tapete = new Tapete1(board);

	/** Plays one trick with oros as trump and returns {human's points, computer's points}. */
	private int[] trick(boolean pcLeads, Carta pc, Carta human) {
		tapete.pinte = Constantes.sota_oros;
		tapete.turno = pcLeads;
		tapete.getJI().getMano()[0] = tapete.getJI().getMano()[1] = tapete.getJI().getMano()[2] = Constantes.no_carta;
		// Both scores start at zero, so the returned points are this trick's alone.
		tapete.getJH().setPuntuacion(0);
		tapete.getJI().setPuntuacion(0);
		tapete.procesarJugada(pc, human);
		return new int[] {tapete.getJH().getPuntuacion(), tapete.getJI().getPuntuacion()};
	}

	@Test
	public void trumpThenRankThenTheLeaderTakeTheTrick() {
		// a trump beats any other suit, whatever its rank, and its winner leads next
		assertArrayEquals(new int[] {0, 11}, trick(false, Constantes.dos_oros, Constantes.as_copas));
		assertTrue(tapete.getTurno());
		// between two trumps, the higher rank
		assertArrayEquals(new int[] {14, 0}, trick(true, Constantes.rey_oros, Constantes.tres_oros));
		assertFalse(tapete.getTurno());
		// same suit: the three outranks the king
		assertArrayEquals(new int[] {14, 0}, trick(true, Constantes.rey_copas, Constantes.tres_copas));
		// different suits and no trump: the leader takes it, whatever the ranks
		assertArrayEquals(new int[] {11, 0}, trick(false, Constantes.as_bastos, Constantes.dos_espadas));
		assertArrayEquals(new int[] {0, 11}, trick(true, Constantes.dos_espadas, Constantes.as_bastos));
	}

	@Test
	public void aMatchWhosePointsDoNotAddTo120IsNotSaved() {
		ExitTrap.install();
		try {
			// With seguir false and ronda at 20, run goes straight to the match's end.
			tapete.seguir = false;
			tapete.ronda = 20;
			tapete.getJH().setPuntuacion(50);
			// 50 + 60 = 110, short of the 120 a whole match hands out.
			tapete.getJI().setPuntuacion(60);
			ExitTrap.run(tapete::run);
			assertEquals(1, ExitTrap.exits);
		} finally {
			ExitTrap.remove();
		}
		// Runs the toasts that run posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast(board.getString(R.string.lo_siento)));
		assertEquals(board.getString(R.string.erroroneousMatch) + "\n " + board.getString(R.string.illegal_score) + ": 50 - 60",
				ShadowToast.getTextOfLatestToast());
		// The wrong match leaves no file for the level.
		assertFalse(new DataStoreHelper(EstructuraCampos.FACIL).recuperarDatos(board));
	}
}
