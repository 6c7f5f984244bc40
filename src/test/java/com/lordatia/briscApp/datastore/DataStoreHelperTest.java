/*
 * Checks how a level's results are saved and read back: a missing file does not load, several
 * results add up, and each level keeps a file of its own.
 */
package com.lordatia.briscApp.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStoreHelperTest {

	@Test
	public void missingFileIsNotLoadedAndEachResultCountsOnce() {
		Context c = RuntimeEnvironment.getApplication();
		DataStoreHelper hard = new DataStoreHelper(EstructuraCampos.DIFICIL);
		// No file has been saved for this level yet, so loading returns false.
		assertFalse(hard.recuperarDatos(c));

		hard.inicializarDatos();
		// The three results are a win (80-40), a loss (50-70) and a draw (60-60), giving 3 games,
		// one of each, a game balance of 1 - 1 = 0, 190 points for, 170 against and a point
		// balance of 20.
		hard.actualizaDatos(80, 40);
		hard.actualizaDatos(50, 70);
		hard.actualizaDatos(60, 60);
		hard.salvarDatos(c);

		DataStoreHelper again = new DataStoreHelper(EstructuraCampos.DIFICIL);
		assertTrue(again.recuperarDatos(c));
		EstructuraCampos ec = again.getEstructuraCampos();
		assertEquals(3, ec.getNumPartidas());
		assertEquals(1, ec.getNumPartidasGanadas());
		assertEquals(1, ec.getNumPartidasPerdidas());
		assertEquals(1, ec.getNumPartidasEmpatadas());
		assertEquals(0, ec.getBalancePartidas());
		assertEquals(190, ec.getPuntosFavor());
		assertEquals(170, ec.getPuntosContra());
		assertEquals(20, ec.getBalancePuntos());
		// each level keeps its own file
		assertFalse(new DataStoreHelper(EstructuraCampos.MEDIO).recuperarDatos(c));
	}
}
