package com.lordatia.briscApp.brisca;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lordatia.briscApp.R;
import com.lordatia.briscApp.threading.VariableControl;

/**
 * This class represents the activity which shows information related to Acknowledgements.
 */
public class AcknowledgementsActivity extends Activity {

	/**
	 * OnCreate implementation.
	 * It sets the layout of the window and creates the interface of the activity.
	 * 
	 * @param savedInstanceState is the previously saved state, according to OnCreate usage.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs every time the activity is created.
		super.onCreate(savedInstanceState);
		System.out.println("Acknowledgements: onCreate()");

		// Must be called before setContentView, or requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_acknowledgements);

	}

	/**
	 * onClick handler for the "Back" button.
	 */
	public void onClickVolver(View view) {
		System.out.println("En onClickVolver: Acknowledgements va a hacer pausa.V()");

		// Releases the pause semaphore before the process is killed.
		VariableControl.pausa.V();
		// Ends the whole process, not only this activity.
		System.exit(0);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Acknowledgements: onStop()");
		
		Log.d("Debug", "onDestroy() has been called!");
		System.out.println("En onDestroy: Acknowledgements va a hacer pausa.V()");

		// Also releases the pause semaphore, so it can be signalled both here and in
		// onClickVolver.
		VariableControl.pausa.V();
	}
	
}
