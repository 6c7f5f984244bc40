/*
 * Plays whole matches on each level's board and checks the scores, the end toasts and the saved
 * results. playMatch presses Play, then clicks one enabled card per human turn while idling the
 * main Looper, until the board's game thread calls System.exit, which the trap counts. The
 * remaining tests check the Exit button and how the board's toast handler builds its text from a
 * message.
 */
package com.lordatia.briscApp.brisca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lordatia.briscApp.ExitTrap;
import com.lordatia.briscApp.R;
import com.lordatia.briscApp.datastore.DataStoreHelper;
import com.lordatia.briscApp.datastore.EstructuraCampos;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A whole match on each level's board, from its Play button to its end. */
@RunWith(RobolectricTestRunner.class)
public class TableroTest {

	/**
	 * Each match ends in System.exit, so the trap must be in place before the board is started.
	 */
	@Rule
	public final TestRule exitTrap = ExitTrap.rule();

	@Test
	public void easyMatchPlaysToItsEndAndIsSaved() {
		playMatch(Tablero1.class, "Easy", EstructuraCampos.FACIL);
	}

	@Test
	public void mediumMatchPlaysToItsEndAndIsSaved() {
		playMatch(Tablero2.class, "Medium", EstructuraCampos.MEDIO);
	}

	@Test
	public void hardMatchPlaysToItsEndIsSavedAndOpensTheLobbyReport() {
		// Besides the saved result, a hard match starts Intermedio with the balance human minus
		// computer.
		Activity board = playMatch(Tablero3.class, "Hard", EstructuraCampos.DIFICIL);
		Intent lobby = shadowOf(board).getNextStartedActivity();
		assertEquals(Intermedio.class.getName(), lobby.getComponent().getClassName());
		// A 120-point match keeps the balance between -120 and 120, so the default -1000 can only
		// come back if the extra is missing.
		assertEquals(score(board, R.id.player_score) - score(board, R.id.pc_score), lobby.getIntExtra("balance", -1000));
		// the board's game thread ends the app in its turn
		ExitTrap.idleUntil(() -> ExitTrap.exits == 2, 10000);
	}

	@Test
	public void exitEndsTheApp() {
		// The Exit button alone must lead to exactly one trapped exit.
		Activity board = start(Tablero1.class, "Easy");
		ExitTrap.run(() -> board.findViewById(R.id.salir).performClick());
		assertEquals(1, ExitTrap.exits);
	}

	@Test
	public void toastsJoinMessageCodesWithTheirTextsOrShowACode() {
		Tablero1 board = start(Tablero1.class, "Easy");
		// The handler's message object is a Mensaje whose code list and text list are joined into
		// one toast; the expected text is ganador, then the given text, then fin_partida.
		Mensaje mensaje = new Mensaje(2, 1);
		mensaje.setCodes_list(new int[] {2, 3});
		mensaje.setTexts_list(new String[] {"PC "});
		board.getHandler_mostrarToast().obtainMessage(0, mensaje).sendToTarget();
		// sendToTarget only queues the message, so the main Looper is idled to run it before the
		// toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(board.getString(R.string.ganador) + "PC " + board.getString(R.string.fin_partida), ShadowToast.getTextOfLatestToast());

		// A plain string as the message object yields a single resource text.
		board.getHandler_mostrarToast().obtainMessage(0, "6").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(board.getString(R.string.empate), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The extra's key names the level and its value is empty, since the board and the menu test
	 * only look for the key.
	 */
	public static <T extends Activity> T start(Class<T> board, String level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), board).putExtra(level, "");
		return Robolectric.buildActivity(board, intent).setup().get();
	}

	/** Presses Play, then an enabled card on each of the human's turns, until the match ends. */
	static Activity playMatch(Class<? extends Activity> boardClass, String level, int nivel) {
		Activity board = start(boardClass, level);
		int[] cards = {R.id.carta_jh_0, R.id.carta_jh_1, R.id.carta_jh_2};
		// The hand is hidden until Play is pressed and shown after it.
		for (int card : cards) assertFalse(board.findViewById(card).isShown());
		board.findViewById(R.id.play_button).performClick();
		for (int card : cards) assertTrue(board.findViewById(card).isShown());
		// A one-element array, since the lambda may capture only effectively final locals; it
		// allows a single click per human turn and is reset once the board disables every card.
		boolean[] played = {false};
		ExitTrap.idleUntil(() -> {
			boolean anyEnabled = false;
			for (int card : cards) {
				if (board.findViewById(card).isEnabled()) {
					anyEnabled = true;
					if (!played[0]) {
						played[0] = true;
						board.findViewById(card).performClick();
					}
					break;
				}
			}
			if (!anyEnabled) played[0] = false; // the turn is over once the board disables the cards
			// The match is over when the game thread's exit has been trapped; the 180 s timeout
			// bounds a whole match.
			return ExitTrap.exits > 0;
		}, 180000);

		int human = score(board, R.id.player_score);
		int pc = score(board, R.id.pc_score);
		// All points in a match add up to 120, so one score gives the other.
		assertEquals(120, human + pc);
		// The end toast follows the result: a higher human score gives enhorabuena, a lower one
		// lo_siento and equal scores empate.
		int end = human > pc ? R.string.enhorabuena : human < pc ? R.string.lo_siento : R.string.empate;
		assertTrue(ShadowToast.showedToast(board.getString(end)));
		assertTrue(ShadowToast.showedToast(board.getString(R.string.ultimo_robo)));
		// The last toast reports the save with a count of 1, since each test starts with no saved
		// games.
		assertEquals(board.getString(R.string.data_saved) + " 1 " + board.getString(R.string.partidas), ShadowToast.getTextOfLatestToast());

		// Reads the level's file back and checks that it holds one game with the two scores shown
		// on the board.
		DataStoreHelper saved = new DataStoreHelper(nivel);
		assertTrue(saved.recuperarDatos(board));
		assertEquals(1, saved.getEstructuraCampos().getNumPartidas());
		assertEquals(human, saved.getEstructuraCampos().getPuntosFavor());
		assertEquals(pc, saved.getEstructuraCampos().getPuntosContra());
		return board;
	}

	private static int score(Activity board, int id) {
		return Integer.parseInt(((TextView) board.findViewById(id)).getText().toString());
	}
}
