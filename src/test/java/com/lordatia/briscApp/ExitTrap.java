package com.lordatia.briscApp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import java.util.function.BooleanSupplier;

/**
 * Traps the app's System.exit calls (its way to end) so that a test goes on, and runs the main
 * Looper while the app's own threads post to it.
 */
public class ExitTrap extends SecurityManager {

	/**
	 * Volatile so that the test thread sees the exits counted when the app's own threads call
	 * System.exit.
	 */
	public static volatile int exits;

	public static void install() {
		// Starts each install at zero, so a test's exit counts include no earlier test's.
		exits = 0;
		System.setSecurityManager(new ExitTrap());
	}

	public static void remove() {
		System.setSecurityManager(null);
	}

	/** Installs the trap for each test of a class, and removes it after. */
	public static TestRule rule() {
		return new ExternalResource() {
			@Override
			protected void before() {
				install();
			}

			@Override
			protected void after() {
				remove();
			}
		};
	}

	@Override
	public void checkExit(int status) {
		exits++;
		// The exception stops the exit: it comes out of System.exit in the caller and ends an app
		// thread that does not catch it.
		throw new SecurityException("System.exit(" + status + ") trapped");
	}

	/**
	 * Left empty so that only exits are blocked and every other permission is granted.
	 */
	@Override
	public void checkPermission(java.security.Permission perm) {
	}

	/** Runs a click or a message that may end in the app's System.exit. */
	public static void run(Runnable action) {
		try {
			action.run();
		} catch (RuntimeException e) {
			// The trap's exception may come wrapped in others, so its causes are searched; any
			// other failure is thrown on.
			if (!trapped(e)) throw e;
		}
	}

	private static boolean trapped(Throwable e) {
		for (; e != null; e = e.getCause()) {
			if (e instanceof SecurityException) return true;
		}
		return false;
	}

	/** Idles the main Looper until done holds, or fails after timeoutMs. */
	public static void idleUntil(BooleanSupplier done, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// An idled message may itself call System.exit.
			run(() -> shadowOf(Looper.getMainLooper()).idle());
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
			try {
				// Leaves the app's threads time to post before the next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
