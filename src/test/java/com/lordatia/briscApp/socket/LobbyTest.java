/*
 * Tests the report after a hard match: Intermedio takes the player's name with the balance and
 * opens SocketConnection, whose client sends both to a lobby server and writes its answer to the
 * events view. A separate JVM runs the lobby program from the project, which keeps the best
 * balance it has been sent, so the order of the two reports matters. A second test runs with no
 * server and expects the connection error in the events view.
 */
package com.lordatia.briscApp.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lordatia.briscApp.ExitTrap;
import com.lordatia.briscApp.R;
import com.lordatia.briscApp.brisca.Intermedio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/** The lobby report after a hard match: Intermedio, SocketConnection and TCPClient. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {

	/**
	 * The toast text shown only when the server reports a new best balance.
	 */
	private static final String CHAMPION = "¡Eres el nuevo campeon!";

	@Rule
	public final TestRule exitTrap = ExitTrap.rule();

	/** Opens Intermedio with the balance, types the name and accepts. */
	private static SocketConnection report(String name, int balance) {
		// Accepting on Intermedio may end in System.exit, so the click runs inside ExitTrap.run.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Intermedio.class).putExtra("balance", balance);
		Intermedio intermedio = Robolectric.buildActivity(Intermedio.class, intent).setup().get();
		((TextView) intermedio.findViewById(R.id.autoCompleteTextView1)).setText(name);
		ExitTrap.run(() -> intermedio.findViewById(R.id.button1).performClick());

		Intent next = shadowOf(intermedio).getNextStartedActivity();
		assertEquals(SocketConnection.class.getName(), next.getComponent().getClassName());
		assertEquals(name, next.getStringExtra("nombre_usuario"));
		assertEquals(balance, next.getIntExtra("balance", -1000));
		return Robolectric.buildActivity(SocketConnection.class, next).setup().get();
	}

	private static String events(SocketConnection connection) {
		return ((TextView) connection.findViewById(R.id.editText_events)).getText().toString();
	}

	/** Idles the main Looper for a while, so that the client's last message has come. */
	private static void settle() {
		// One second of idling, with a 3 s timeout, lets the client's last message post to the
		// main Looper after its answer is shown.
		long end = System.currentTimeMillis() + 1000;
		ExitTrap.idleUntil(() -> System.currentTimeMillis() > end, 3000);
	}

	@Test
	public void reportShowsTheLobbyAnswerAndTheChampionToastOnlyForANewBest() throws Exception {
		// Runs the program with the same JDK that runs the tests; the source path is resolved
		// against the working directory.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process server = new ProcessBuilder(java, "stubs/lobby/LobbyServer.java").redirectErrorStream(true).start();
		try {
			// The server prints its first line once it listens, so reading it makes the client
			// connect only after that; stderr is merged so that a startup error becomes the
			// assertion message.
			String ready = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			assertTrue(ready, ready.startsWith("Lobby stand-in listening"));

			SocketConnection first = report("Ana", 20);
			// The server starts with no best balance, so the first report, 20 from Ana, becomes
			// the best.
			ExitTrap.idleUntil(() -> events(first).contains("Best balance so far: 20 (Ana)"), 10000);
			// The events text begins with the IP_address label followed by the resolved host and
			// the loopback address.
			assertTrue(events(first), events(first).startsWith(first.getString(R.string.IP_address) + ": lobby.example/127.0.0.1"));
			assertTrue(events(first).contains(first.getString(R.string.commLocalHost) + ": "));
			settle();
			assertTrue(ShadowToast.showedToast(CHAMPION));

			ShadowToast.reset();
			// A balance of 5 is below 20, so the answer still names Ana and no champion toast
			// follows.
			SocketConnection lower = report("Bea", 5);
			ExitTrap.idleUntil(() -> events(lower).contains("Best balance so far: 20 (Ana)"), 10000);
			settle();
			assertFalse(ShadowToast.showedToast(CHAMPION));

			ExitTrap.run(() -> lower.findViewById(R.id.button1).performClick());
			// The count of 3 includes the exits trapped during both reports and this click.
			assertEquals(3, ExitTrap.exits);
		} finally {
			// The server loops forever, so it is destroyed and waited for, which frees its port
			// for later tests.
			server.destroy();
			server.waitFor();
		}
	}

	@Test
	public void withNoServerTheErrorShows() {
		SocketConnection connection = report("Ana", 20);
		// With nothing listening on the port, the client's connection error reaches the events
		// view.
		ExitTrap.idleUntil(() -> events(connection).contains("Connection refused"), 10000);
	}
}
