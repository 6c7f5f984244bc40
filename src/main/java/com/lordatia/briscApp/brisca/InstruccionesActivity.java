package com.lordatia.briscApp.brisca;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.lordatia.briscApp.R;

/**
 * This class represents the activity which shows information for instructions.
 *
 */
public class InstruccionesActivity extends Activity {

	
	/**
	 * Will be called when we enter this activity and, so, it must be initialized.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_instrucciones);
	}

	
	
	/**
	 * Will inflate the menu.
	 * 
	 * @param menu is the menu which is available in the window.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.instrucciones, menu);
		return true;
	}

	
	/**
	 * Closes this activity when "Back" button is pressed.
	 * 
	 * @param view is the view which represents the current window.
	 */
	public void onClickVolver(View view) {
		super.finish();
	}
	
}
