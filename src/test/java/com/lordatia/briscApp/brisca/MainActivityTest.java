/*
 * Tests the splash screen: it greets and hands over to the menu after its delay, and it waits
 * while the acknowledgements screen is open. The splash ends by calling System.exit from its own
 * thread, so every test runs with the exit trap and reads its exit count.
 */
package com.lordatia.briscApp.brisca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordatia.briscApp.ExitTrap;
import com.lordatia.briscApp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Installs the trap before each test, so an exit throws and is counted instead of stopping the
	 * JVM.
	 */
	@Rule
	public final TestRule exitTrap = ExitTrap.rule();

	@Test
	public void splashWelcomesThenOpensTheMenu() {
		long start = System.currentTimeMillis();
		MainActivity splash = Robolectric.setupActivity(MainActivity.class);
		RoboMenu options = new RoboMenu(splash);
		splash.onCreateOptionsMenu(options);
		assertNotNull(options.findItem(R.id.action_settings));

		// The splash is done once its thread has called exit; only then is the elapsed time at
		// least the 4000 ms asserted below.
		ExitTrap.idleUntil(() -> ExitTrap.exits > 0, 10000);
		assertTrue(System.currentTimeMillis() - start >= 4000);
		assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
		assertEquals(Brisca.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void acknowledgementsHoldTheSplashUntilBack() {
		MainActivity splash = Robolectric.setupActivity(MainActivity.class);
		splash.findViewById(R.id.button1).performClick();
		Intent ack = shadowOf(splash).getNextStartedActivity();
		assertEquals(AcknowledgementsActivity.class.getName(), ack.getComponent().getClassName());
		AcknowledgementsActivity acks = Robolectric.buildActivity(AcknowledgementsActivity.class, ack).setup().get();

		// well past the splash's 4 s: nothing is handed over while the acknowledgements are open
		long end = System.currentTimeMillis() + 5500;
		// The condition turns true only once 5.5 s have passed, and the 8 s timeout leaves room
		// for the idling loop.
		ExitTrap.idleUntil(() -> System.currentTimeMillis() > end, 8000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(0, ExitTrap.exits);

		// Pressing back on the acknowledgements accounts for the first exit; the splash then goes
		// on, and its own exit brings the count to 2 within 3 s.
		ExitTrap.run(() -> acks.findViewById(R.id.buttonVolver).performClick());
		assertEquals(1, ExitTrap.exits);
		ExitTrap.idleUntil(() -> ExitTrap.exits == 2, 3000);
		assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
		assertEquals(Brisca.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
