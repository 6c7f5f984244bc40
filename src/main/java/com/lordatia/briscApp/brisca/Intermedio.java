/*
 * Reads a balance from the intent that launched it and asks the user for a name in a text field.
 * On accept it sends both name and balance to the SocketConnection activity and then ends the
 * process.
 */
package com.lordatia.briscApp.brisca;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;

import com.lordatia.briscApp.R;
import com.lordatia.briscApp.socket.SocketConnection;

public class Intermedio extends Activity{

	int balance;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hide activity title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.interm);
		
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry extras, and Bundle.getInt yields 0 when the "balance"
		// key is absent.
		this.balance = bundle.getInt("balance");

	}

	public void onClickAccept(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		AutoCompleteTextView actv;
		String nombre;

		actv = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		nombre = actv.getText().toString();

		bundle.putString("nombre_usuario", nombre);
		// The balance is passed on unchanged, so the next activity gets the value this one
		// received.
		bundle.putInt("balance", this.balance); // Para que reciba el balance con que viene y lo propague
		
		intent.putExtras(bundle);
		intent.setClass(this, SocketConnection.class);
		startActivity(intent);
		// Ends the running process right after the start request is made.
		System.exit(0);
	}


	@Override
	public void onConfigurationChanged (Configuration newConfig) { 
		super.onConfigurationChanged(newConfig);

	} 
}
