package com.lordatia.briscApp.brisca;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lordatia.briscApp.R;
import com.lordatia.briscApp.threading.HiloSoporteEsperas;
import com.lordatia.briscApp.threading.VariableControl;

public class MainActivity extends Activity{

	/**
	 * This is the threading package's Delay, not the brisca one with the same name.
	 */
	com.lordatia.briscApp.threading.Delay delay;
	HiloSoporteEsperas h_esperas;

	/**
	 * OnCreate's constructor implemented.
	 * It sets the layout of the window and creates the interface of the activity.
	 * 
	 * @param savedInstanceState is the previously saved state, according to OnCreate usage.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("MainActivity: onCreate()");
		// Hide activity title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Fixed portrait mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Set as full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set as content of the window the following xml
		setContentView(R.layout.activity_main);


		// Initialize MainActivity
		inicializar();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	/**
	 * The order matters: VariableControl must be set up before h_gestor starts. The delay
	 * semaphores must exist before HiloSoporteEsperas receives them.
	 */
	public void inicializar(){

		System.out.println("Inicializando MainActivity");

		// Initialize the delay thread
		delay = new com.lordatia.briscApp.threading.Delay(this);

		// Initialize the static elements of the main component
		VariableControl.inicializar(this);

		// Initialize the HiloSoporteEsperas
		h_esperas = new HiloSoporteEsperas(this, delay.getDelay1(), delay.getDelay2());

		// Initialize delay and HiloSoporteEsperas threads
		delay.start();
		h_esperas.start();

		// Start the manager of threads
		VariableControl.h_gestor.start();


	}

	// Starts the game options menu
	public void entrar() {
		Intent intent = new Intent();
		intent.setClass(this, Brisca.class);
		startActivity(intent);
		// Ends the process, so every thread started in inicializar stops as well.
		System.exit(0); // Finishes the threads which were still alive
	}


	/**
	 * Sets the handler_comenzar.
	 * 
	 * @param handler_comenzar the handler_comenzar to set.
	 */
	public void sethandler_comenzar (Handler handler_comenzar) {
		this.handler_comenzar = handler_comenzar;
	}



	// Gets the handler comenzar
	public Handler gethandler_comenzar() { 
		return handler_comenzar;
	}

	// Handler for the mostrarToast message
	private Handler handler_comenzar = new Handler() {
		// Defines the code needed for attending the message arrived
		@Override
		public void handleMessage(Message msg){
			// Extrae el mensaje
			String texto = (String) msg.obj;
			// Muestra el texto en un toast
			mostrarToast(texto);
			// Entra al programa
			entrar();
		}
	};



	// Método que muestra un toast con el texto pasado por parámetro
	public void mostrarToast(String mensaje) {
		Toast.makeText(this, mensaje, Toast.LENGTH_SHORT).show();
	}


	/**
	 * onClick handler for the "Ack" button.
	 */
	public void onClickAck(View view) {
		// We start the pause thread before going to Acknowledgements
		VariableControl.h_pausas.start();
		// Initialize the activity
		Intent intent = new Intent();
		// Activity to execute
		intent.setClass(this, AcknowledgementsActivity.class);
		// Execute the activity
		startActivity(intent);

	}


	/**
	 * Will be executed when the MainActivity is brought to the front, e.g. after using Acknowledgements.
	 */
	@Override
	protected void onResume() { 
		super.onResume();
		System.out.println("vuelta a MainActivity a través de onResume()");

	} 

}
