/*
 * Activity that shows the progress of a server connection. On creation it reads a user name and a
 * balance from the launching intent's extras. It then starts a TCPClient on a background thread,
 * which reaches back into this activity for string resources and for its two handlers. The
 * handlers run the client's messages on the UI thread: one appends the text to the events view,
 * the other shows it as a long toast.
 */
package com.lordatia.briscApp.socket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lordatia.briscApp.R;

@SuppressLint("HandlerLeak") public class SocketConnection extends Activity {	
	/**
	 * Built on the thread that creates the activity, the main thread, so handleMessage runs there
	 * and may touch views. msg.obj must be a String or the cast throws ClassCastException.
	 */
	private Handler handler_print = new Handler () {
		String text;
	 
		@Override
		public void handleMessage (Message msg) {
			text = (String) msg.obj;
			addText(text);
		}
	 };
	 public void setHandler_mostrarToast(Handler handler_mostrarToast) {
		this.handler_mostrarToast = handler_mostrarToast;
	}

	private Handler handler_mostrarToast = new Handler () {
		
		 @Override
		 public void handleMessage(Message msg) {
		 // toString accepts any object, but a null obj throws NullPointerException here.
		 String texto = msg.obj.toString();
		 Toast.makeText(SocketConnection.this, texto, Toast.LENGTH_LONG).show();
		  
		 }
		 };
		
    public Handler getHandler_mostrarToast() {
		return handler_mostrarToast;
	}

    public Handler getHandler_print() {
		return handler_print;
	}

	public void setHandler_print(Handler handler_print) {
		this.handler_print = handler_print;
	}
	
	public void addText(String text) {
   	 	// Appends instead of replacing: it reads the current content, concatenates and writes it
   	 	// back. For example, "a\n" followed by "b\n" leaves "a\nb\n". It must run on the UI
   	 	// thread.
   	 	TextView events = (TextView) findViewById(R.id.editText_events);
   	 	String text_original = events.getText().toString();
   	 	text_original += text;
   	 	events.setText(text_original);
    }

	
	
	
	// Credenciales (nombre_cliente y balance) que se envian al servidor
	
	String nombre_cliente;
	int balance;
	
	    	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.connection);
        
        // getExtras is null when the intent carries no extras, which makes the next line throw.
        // getInt yields 0 when "balance" is absent.
        Bundle bundle = getIntent().getExtras();
	    nombre_cliente = bundle.getString("nombre_usuario");
	    balance = bundle.getInt("balance");
	    
	    // The network work runs off the main thread because Android forbids networking there
	    // (NetworkOnMainThreadException).
	    Thread cThread = new Thread(new TCPClient(this, nombre_cliente, balance));
        cThread.start();         
    }
	@SuppressWarnings("unused")
	public void onClickFinish(View v) {
		// Ends the whole process, not just this activity.
		System.exit(0);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	      super.onConfigurationChanged(newConfig);
	}
	    
}
