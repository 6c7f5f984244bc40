package com.lordatia.briscApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (mvn -B test -Dtest=Launcher): does what the phone's launcher does.
 * It resolves the MAIN/LAUNCHER activity from the manifest, starts it, lets the splash run, starts
 * the activity the splash hands over to, and writes both screens to target/ as PNGs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		ExitTrap.install();
		try {
			Context app = RuntimeEnvironment.getApplication();
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			// The first activity that answers MAIN/LAUNCHER; with none, get(0) throws.
			ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
			Activity splash = start(launcher.activityInfo.name, main);
			write(splash, "target/splash.png");

			// The splash hands over from its own thread after a delay. Peeking leaves the intent
			// in place, so the next line still gets it.
			ExitTrap.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
			Intent next = shadowOf(splash).getNextStartedActivity();
			write(start(next.getComponent().getClassName(), next), "target/menu.png");
		} finally {
			// In finally, so a failed start leaves no trap installed for later tests.
			ExitTrap.remove();
		}
	}

	private static Activity start(String name, Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	private static void write(Activity activity, String file) throws IOException {
		View screen = activity.getWindow().getDecorView();
		// Sized from the layout that setup made; a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Launcher: wrote " + file);
	}
}
