package com.lordatia.briscApp.brisca;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.lordatia.briscApp.R;

/**
 * This class represents the activity that starts a game between the user and the computer.
 *
 * In this activity a set of radio buttons are provided, which allow the user to select one of the
 * three available difficulty levels: easy, medium, hard.
 * After the user selects a difficulty level, clicking the "Start" button opens the board
 * (Tablero1, Tablero2 or Tablero3) that manages the corresponding difficulty level.
 * From here the user can also open the results and the instructions.
 *
 */
public class Brisca extends Activity{

	/**
	 * Holds one of the Constantes.NIVEL_* values, set on each press of "Start".
	 */
	int nivel;

	// Elements of the activity layout
	private RadioButton nivel_facil;
	private RadioButton nivel_medio;

	/**
	 * Will be called when we enter this activity and, so, it must be initialized. 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.brisca);



		// We get the data introduced by the user in the layout
		nivel_facil = (RadioButton)findViewById(R.id.radio0);
		// There is no field for the third button: when neither of these is checked, the level
		// falls through to hard.
		nivel_medio = (RadioButton)findViewById(R.id.radio1);


	}

	/**
	 * Will be executed when the configuration changes, e.g. from portrait to landscape.
	 */
	@Override
	public void onConfigurationChanged (Configuration newConfig)  { 
		super.onConfigurationChanged(newConfig);

	} 

	/**
	 * onClick handler for the "Start" button.
	 * 
	 * Triggered when the "Start" arrow is pressed.
	 * It starts the game in the appropriate mode according to the chosen mode.
	 */
	public void onClickStart(View view) {

		if (nivel_facil.isChecked()) {
			nivel = Constantes.NIVEL_FACIL;		// Sets as difficulty level "Easy"

		} else if (nivel_medio.isChecked()) {
			nivel = Constantes.NIVEL_MEDIO;		// Sets as difficulty level "Medium" 

		} else {
			nivel = Constantes.NIVEL_DIFICIL;	// Sets as difficulty level "Hard"

		}

		Intent intent = new Intent();

		// Association between intent and corresponding made classes of Tablero
		switch (nivel) {
		case Constantes.NIVEL_FACIL:
			intent.setClass(this, Tablero1.class);
			break;
		case Constantes.NIVEL_MEDIO:
			intent.setClass(this, Tablero2.class);
			break;
		case Constantes.NIVEL_DIFICIL:
			intent.setClass(this, Tablero3.class);
			break;
		}

		// Association between the intent generated and a 'flag' to execute the proper
		// version of the game
		switch (nivel) {
		case Constantes.NIVEL_FACIL:
			intent.putExtra("Easy", "");
			break;
		case Constantes.NIVEL_MEDIO:
			intent.putExtra("Medium", "");
			break;
		case Constantes.NIVEL_DIFICIL:
			intent.putExtra("Hard", "");
			break;
		}

		startActivity(intent);

	}


	/**
	 * onClick handler for the "Results" button.
	 * Triggered when the "Results" arrow is pressed.
	 * Starts the ShowResultsActivity activity.
	 */
	public void onClickRes(View view) {
		Intent intent = new Intent();
		intent.setClass(this, ShowResultsActivity.class);
		startActivity(intent);
	}

	/**
	 * onClick handler for the "Instructions" button.
	 * Triggered when the "Instructions" arrow is pressed.
	 * Starts the InstruccionesActivity activity.
	 */
	public void onClickInst(View view) {

		Intent intent = new Intent();
		intent.setClass(this, InstruccionesActivity.class);
		startActivity(intent);
	}

}
