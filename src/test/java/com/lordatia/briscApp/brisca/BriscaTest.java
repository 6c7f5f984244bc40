/*
 * Tests the level menu and the screens it opens. Each test works on a fresh menu activity, opens
 * the next screen from the Intent that a click queues, and builds that screen from the same Intent
 * so its extras reach it. The results test also saves one level's data first, then checks how the
 * grid and the Reset button reflect the saved files.
 */
package com.lordatia.briscApp.brisca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lordatia.briscApp.R;
import com.lordatia.briscApp.datastore.DataStoreHelper;
import com.lordatia.briscApp.datastore.EstructuraCampos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The level menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class BriscaTest {

	/**
	 * Built anew for each test, since JUnit makes one instance per test method, so no test sees
	 * another's queued Intents.
	 */
	private final Brisca menu = Robolectric.setupActivity(Brisca.class);

	/**
	 * Returns the Intent the click started and takes it off the queue, so the next call sees only
	 * later starts; it is null if the click started nothing.
	 */
	private Intent click(int button) {
		menu.findViewById(button).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * The four arrays run in parallel by level: radio button, board class, extra key and level
	 * name string.
	 */
	@Test
	public void eachLevelOpensItsBoard() {
		int[] radios = {R.id.radio0, R.id.radio1, R.id.radio2};
		Class<?>[] boards = {Tablero1.class, Tablero2.class, Tablero3.class};
		String[] extras = {"Easy", "Medium", "Hard"};
		int[] names = {R.string.easy, R.string.medium, R.string.hard};
		for (int i = 0; i < 3; i++) {
			// The radio must be checked before the Play button, since the button's Intent carries
			// the level chosen at that moment.
			menu.findViewById(radios[i]).performClick();
			Intent intent = click(R.id.button1);
			assertEquals(boards[i].getName(), intent.getComponent().getClassName());
			assertTrue(intent.hasExtra(extras[i]));

			// Building the board from the menu's own Intent checks that the extra the menu set is
			// the one the board reads.
			Activity board = Robolectric.buildActivity(boards[i].asSubclass(Activity.class), intent).setup().get();
			String events = ((TextView) board.findViewById(R.id.events)).getText().toString();
			// The failure message is the events text itself, so a wrong level name shows what the
			// board wrote.
			assertTrue(events, events.contains(menu.getString(names[i])));
		}
	}

	@Test
	public void instructionsOpenWithTheirMenuAndBackFinishes() {
		Intent intent = click(R.id.buttonInstrucciones);
		assertEquals(InstruccionesActivity.class.getName(), intent.getComponent().getClassName());
		InstruccionesActivity inst = Robolectric.buildActivity(InstruccionesActivity.class, intent).setup().get();
		// onCreateOptionsMenu must return true for the menu to show, and it must inflate the
		// action_settings item.
		RoboMenu options = new RoboMenu(inst);
		assertTrue(inst.onCreateOptionsMenu(options));
		assertNotNull(options.findItem(R.id.action_settings));

		inst.findViewById(R.id.buttonVolver).performClick();
		assertTrue(inst.isFinishing());
	}

	@Test
	public void resultsShowSavedLevelsAndResetZeroesThem() {
		Intent intent = click(R.id.buttonResultados);
		assertEquals(ShowResultsActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(ShowResultsActivity.class, intent).setup();
		// Nothing has been saved for any level yet, so opening the results shows the empty-data
		// toast.
		assertEquals(menu.getString(R.string.db_empty), ShadowToast.getTextOfLatestToast());

		DataStoreHelper easy = new DataStoreHelper(EstructuraCampos.FACIL);
		easy.inicializarDatos();
		easy.actualizaDatos(70, 50);
		easy.salvarDatos(menu);
		// Clears the first screen's toast, so assertNull checks only what the second screen shows.
		ShadowToast.reset();
		ShowResultsActivity results = Robolectric.buildActivity(ShowResultsActivity.class, intent).setup().get();
		assertNull(ShadowToast.getLatestToast());
		// One 70-50 win gives column f: 1 played, 1 won, 0 drawn, 0 lost, game balance 1, points
		// 70 for and 50 against, point balance 20. The medium column stays blank, since no medium
		// file exists.
		assertColumn(results, "f", "1", "1", "0", "0", "1", "70", "50", "20");
		assertColumn(results, "m", "", "", "", "", "", "", "", "");

		results.findViewById(R.id.buttonReset).performClick();
		for (int level = 0; level <= 2; level++) {
			// substring pairs level 0 with column f, 1 with m and 2 with d; after Reset each
			// column shows zeros and each level's file reads back with no games and no points.
			assertColumn(results, "fmd".substring(level, level + 1), "0", "0", "0", "0", "0", "0", "0", "0");
			DataStoreHelper saved = new DataStoreHelper(level);
			assertTrue(saved.recuperarDatos(results));
			assertEquals(0, saved.getEstructuraCampos().getNumPartidas());
			assertEquals(0, saved.getEstructuraCampos().getPuntosFavor());
		}

		results.findViewById(R.id.buttonVolver).performClick();
		assertTrue(results.isFinishing());
	}

	/**
	 * View ids are looked up by name as row_column, with the expected values given in row order; a
	 * missing name yields id 0 and a null view.
	 */
	private static void assertColumn(Activity results, String column, String... expected) {
		String[] rows = {"pjug", "pgan", "pemp", "pper", "bpar", "pfav", "pcon", "bpun"};
		for (int i = 0; i < rows.length; i++) {
			int id = results.getResources().getIdentifier(rows[i] + "_" + column, "id", results.getPackageName());
			assertEquals(rows[i] + "_" + column, expected[i], ((TextView) results.findViewById(id)).getText().toString());
		}
	}
}
