/*
 * Runs the card-game board for a human against the computer. onCreate finds the views, blanks the
 * board and starts a Delay thread and a HiloInicializador thread through inicializar. It then
 * starts a Tapete2 thread that holds this activity. Android allows view changes only on the main
 * thread, so each board update is exposed as a Handler. Other code fetches a handler by its getter
 * and sends a Message whose obj is the type that handler casts to. The shared control flag tells
 * setButtonsState whether the selected card buttons are turned on or off.
 */
package com.lordatia.briscApp.brisca;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordatia.briscApp.R;
import com.lordatia.briscApp.datastore.DataStoreHelper;
import com.lordatia.briscApp.datastore.EstructuraCampos;
import com.lordatia.briscApp.jugadores.Jugador;
import com.lordatia.briscApp.threading.HiloInicializador;
import com.lordatia.briscApp.threading.Semaforo;
import com.lordatia.briscApp.threading.Tapete2;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * The activity is constructed on the main thread, so every Handler built in a field initializer
 * binds to the main looper and its handleMessage runs there.
 */
public class Tablero2 extends Activity {
	
	//GUI elements
	ImageButton carta_jh_0, carta_jh_1, carta_jh_2;
	/**
	 * Slots showing the card each side has just played; limpiarCartasJugadas blanks both.
	 */
	ImageView jugada_jh, jugada_ji;
	/**
	 * The computer's three cards, which are only ever shown blank or face down. pinte shows the
	 * card turned up by echarElPinte, and para_robar shows the draw pile.
	 */
	ImageView carta_ji_0, carta_ji_1, carta_ji_2, pinte, para_robar;
	
	//semaphore to synchronize threads
	Semaforo signal;
	
	//called threads
	Delay delay;
	/**
	 * Created and started at the end of onCreate; onClickPlay and the card clicks call into it
	 * from the main thread.
	 */
	Tapete2 tapete;
	
	
	//to enable/disable buttons
	boolean control;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    setContentView(R.layout.tablero);
	    
	    AdView adView = (AdView) this.findViewById(R.id.adView); 
		AdRequest request = new AdRequest(); 
		adView.loadAd(request); 
	    
	    TextView event = (TextView) findViewById(R.id.events);
	    
	    Bundle bundle = this.getIntent().getExtras();    
	    	    
	    // Only the presence of a key matters, not its value. Easy wins over Medium, and an intent
	    // with neither key is labelled hard.
	    if (bundle.getString("Easy") != null) {
	    	event.setText(getString(R.string.begining)+" "+getString(R.string.easy)+". ");
	    } else if (bundle.getString("Medium") != null) {	    
	    	event.setText(getString(R.string.begining)+" "+getString(R.string.medium)+". ");

	    } else
	    	event.setText(getString(R.string.begining)+" "+getString(R.string.hard)+". ");
	    
	    //initializing Gui elements
	    carta_jh_0 = (ImageButton) findViewById(R.id.carta_jh_0);
	    carta_jh_1 = (ImageButton) findViewById(R.id.carta_jh_1);
	    carta_jh_2 = (ImageButton) findViewById(R.id.carta_jh_2);
	    
	    carta_ji_0 = (ImageView) findViewById(R.id.carta_ji_0);
	    carta_ji_1 = (ImageView) findViewById(R.id.carta_ji_1);
	    carta_ji_2 = (ImageView) findViewById(R.id.carta_ji_2);
	    
	    jugada_ji = (ImageView) findViewById(R.id.jugada_ji);
	    jugada_jh = (ImageView) findViewById(R.id.jugada_jh);
	    
	    pinte = (ImageView) findViewById(R.id.pinte);
	    para_robar = (ImageView) findViewById(R.id.para_robar);
	    
	    // The cards stay unclickable until something sends to handler_enableButtons, so the human
	    // cannot play before the deal.
	    disableButtons ();
	    
	    setInitialScore ();
	    	    
        // Must come after the findViewById calls because it sets images on those views. It also
        // creates signal, which getSignal returns, before Tapete2 is constructed.
        inicializar();
        
        //inicializamos tapete
        tapete = new Tapete2 (this);
        tapete.start();
        	
	}
		
	//inside threads
	private Handler handler_quitarCartaDeMano = new Handler(){
		
		//attributes of msg.obj
		PaqueteCartaMano paquete;
		Jugador j;
		boolean humano; 
		int index; 
		int carta;
				
		// Blanks the hand slot first, then shows the same card in that side's played slot. The
		// handler's fields only hold the latest message's values and are overwritten each time.
		public void handleMessage(Message msg) {
			
			paquete = (PaqueteCartaMano) (msg.obj);			
			j = paquete.j;
			humano = paquete.humano;
			index = paquete.index;
			carta = paquete.carta;
			
			quitarCartaDeMano (j, humano, index);
			if (humano)
				juegaHumano (carta);
			else
				juegaPC (carta);
		}
	};
	
	private Handler handler_disableButtons = new Handler(){
		public void handleMessage(Message msg) {
			// Calls disableButtons, which also sets control to false, so later calls to
			// setButtonsState disable buttons until enableButtons runs.
			disableButtons ();
		}
	};
	
	private Handler handler_updateDataBase = new Handler(){
		
		//attributes of msg.obj
		PaquetePuntuaciones paquete;
		int puntuacion_jh;
		int puntuacion_ji;
		
		// msg.obj must be a PaquetePuntuaciones; otherwise the cast throws.
		public void handleMessage(Message msg) {
			
			paquete = (PaquetePuntuaciones) (msg.obj);			
			puntuacion_jh = paquete.puntuacion_jh;
			puntuacion_ji = paquete.puntuacion_ji;
			
			updateDataBase (puntuacion_jh, puntuacion_ji);
		}
	};
	
	private Handler handler_erroneousMatch = new Handler(){
		
		//attributes of msg.obj
		PaquetePuntuaciones paquete;
		int puntuacion_jh;
		int puntuacion_ji;
		
		// Uses the same packet type as handler_updateDataBase, but only shows the scores in a
		// toast and saves nothing.
		public void handleMessage(Message msg) {
			
			paquete = (PaquetePuntuaciones) (msg.obj);			
			puntuacion_jh = paquete.puntuacion_jh;
			puntuacion_ji = paquete.puntuacion_ji;
			
			erroneousMatch (puntuacion_jh, puntuacion_ji);
		}
	};
	
	private Handler handler_limpiarCartasJugadas = new Handler(){
		public void handleMessage (Message msg){			
			limpiarCartasJugadas ();
		}
	};
	
	private Handler handler_setScore = new Handler(){
		
		//attributes of msg.obj
		PaqueteSetScore paquete;
		Jugador j;
		boolean humano;
		
		
		// msg.obj must be a PaqueteSetScore; humano picks which score view is written.
		public void handleMessage (Message msg){			
			paquete = (PaqueteSetScore) msg.obj;
			j = paquete.j;
			humano = paquete.humano;
			
			setScore (j, humano);
		}
	};
	
	private Handler handler_actualizarMano = new Handler(){
		
		//attributes of msg.obj
		PaqueteCartaMano paquete;
		Jugador j;
		boolean humano; 
		int index; 
		int carta;
		
		// For the computer, the card value in the packet is ignored and a face-down image is shown
		// instead.
		public void handleMessage(Message msg){
			paquete = (PaqueteCartaMano) (msg.obj);			
			j = paquete.j;
			humano = paquete.humano;
			index = paquete.index;
			carta = paquete.carta;
			
			actualizarMano (j, humano, index, carta);
		}
	};
	
	private Handler handler_enableButtons = new Handler(){
		public void handleMessage(Message msg){
			// msg.obj must be a boolean[] of at most three entries; each true entry keeps that
			// button out of the enable pass.
			boolean[] prohibidos = (boolean[]) msg.obj;
			enableButtons (prohibidos);
		}
	};
	
	private Handler handler_quitarPenultima = new Handler(){
		public void handleMessage(Message msg){
			quitarPenultima ();
		}
	};
	
	private Handler handler_quitarPinte = new Handler(){
		public void handleMessage(Message msg){
			quitarPinte ();
		}
	};
	
	private Handler handler_mostrarToast = new Handler(){
		public void handleMessage(Message msg){
			// Alternates mapped codes with extra texts. For example, codes {A, B} and texts {" x"}
			// give mapearMensaje(A) + " x" + mapearMensaje(B). Texts beyond the number of codes
			// are never shown.
			try {
				Mensaje mensaje = (Mensaje) (msg.obj);
				int[] codes_list = mensaje.getCodes_list();
				String [] texts_list = mensaje.getTexts_list();
				String m = "";
				for (int i = 0; i < codes_list.length; i++) {
					m += mapearMensaje (codes_list[i]);
					System.out.println ("EHHHYYYYYYYY: "+mapearMensaje (codes_list[i]));
					if (i < texts_list.length) {					
						m += texts_list[i];
						System.out.println(m);
					}
				}
				Toast.makeText (Tablero2.this, m, Toast.LENGTH_LONG).show();
			} catch (ClassCastException e) {
				System.out.println ("el objeto enviado no es un objeto \"Mensaje\"");
				String texto = (String) (msg.obj);
				Toast.makeText (Tablero2.this, mapearMensaje (Integer.parseInt(texto)), Toast.LENGTH_LONG).show();
			}			
		}
	};
	
	private Handler handler_mostrarMensaje = new Handler(){
		public void handleMessage(Message msg){
			// Because texto is a String, this calls the String overload of mostrarMensaje, not the
			// int one.
			String texto = (String) (msg.obj);
			mostrarMensaje (texto);
		}
	};
	
	/**
	 * Every setter below swaps the handler that the matching getter returns. Messages already sent
	 * keep going to the Handler they were sent through.
	 */
	public void setHandler_quitarCartaDeMano(Handler handler_quitarCartaDeMano) {
		this.handler_quitarCartaDeMano = handler_quitarCartaDeMano;
	}

	public Handler getHandler_quitarCartaDeMano() {
		return handler_quitarCartaDeMano;
	}
	
	public void setHandler_disableButtons(Handler handler_disableButtons) {
		this.handler_disableButtons = handler_disableButtons;
	}

	public Handler getHandler_disableButtons() {
		return handler_disableButtons;
	}
	
	public void setHandler_limpiarCartasJugadas(Handler handler_limpiarCartasJugadas) {
		this.handler_limpiarCartasJugadas = handler_limpiarCartasJugadas;
	}

	public Handler getHandler_limpiarCartasJugadas() {
		return handler_limpiarCartasJugadas;
	}
	
	public void setHandler_setScore(Handler handler_setScore) {
		this.handler_setScore = handler_setScore;
	}

	public Handler getHandler_setScore() {
		return handler_setScore;
	}
	
	public void setHandler_actualizarMano(Handler handler_actualizarMano) {
		this.handler_actualizarMano = handler_actualizarMano;
	}

	public Handler getHandler_actualizarMano() {
		return handler_actualizarMano;
	}
	
	public void setHandler_enableButtons(Handler handler_enableButtons) {
		this.handler_enableButtons = handler_enableButtons;
	}

	public Handler getHandler_enableButtons() {
		return handler_enableButtons;
	}
	
	public void setHandler_quitarPenultima(Handler handler_quitarPenultima) {
		this.handler_quitarPenultima = handler_quitarPenultima;
	}

	public Handler getHandler_quitarPenultima() {
		return handler_quitarPenultima;
	}
	
	public void setHandler_quitarPinte(Handler handler_quitarPinte) {
		this.handler_quitarPinte = handler_quitarPinte;
	}

	public Handler getHandler_quitarPinte() {
		return handler_quitarPinte;
	}
	
	public void setHandler_mostrarToast(Handler handler_mostrarToast) {
		this.handler_mostrarToast = handler_mostrarToast;
	}

	public Handler getHandler_mostrarToast() {
		return handler_mostrarToast;
	}
	
	public void setHandler_mostrarMensaje(Handler handler_mostrarMensaje) {
		this.handler_mostrarMensaje = handler_mostrarMensaje;
	}

	public Handler getHandler_mostrarMensaje() {
		return handler_mostrarMensaje;
	}
	
	/**
	 * control sets the direction and ind picks which buttons it applies to; buttons not picked
	 * keep their current state. For example, control true with ind {true, false, true} enables
	 * buttons 0 and 2 and leaves button 1 as it was. ind needs at least three entries.
	 */
	public void setButtonsState (boolean[] ind){
		if (control) {
			if (ind [0])
				carta_jh_0.setEnabled(true);
			if (ind [1])
				carta_jh_1.setEnabled(true);
			if (ind [2])
				carta_jh_2.setEnabled(true);
		} else {
			if (ind [0])
				carta_jh_0.setEnabled(false);
			if (ind [1])
				carta_jh_1.setEnabled(false);
			if (ind [2])
				carta_jh_2.setEnabled(false);
		}
	}
	
	public void disableButtons (){
		control = false;
		// Picks all three buttons while control is false, so every card button is disabled.
		setButtonsState (new boolean[]{true, true, true});
	}
	
	/**
	 * Each true entry in prohibidos clears that index, so the button is skipped rather than
	 * disabled. For example, {false, true} gives ind {true, false, true}: buttons 0 and 2 are
	 * enabled and button 1 keeps its state. An array longer than three would index past ind.
	 */
	public void enableButtons (boolean[] prohibidos){
		control = true;
		boolean[] ind = new boolean[]{true, true, true}; 
		for (int i = 0; i < prohibidos.length; i++)
			if (prohibidos[i])
				ind[i] = false;
        setButtonsState (ind);
	}
	
	/**
	 * Only index i is picked, and it must be 0 to 2 or the array write throws. control stays false
	 * after the call.
	 */
	public void disableButton (int i){
		control = false;
		boolean[] ind = new boolean[3];
		ind[i] = true;
		setButtonsState (ind);
	}
	
	//puntuaciones
	public void setScore (Jugador j, boolean humano){
		TextView jh_score = (TextView) findViewById (R.id.player_score);
		TextView ji_score = (TextView) findViewById (R.id.pc_score);
		int puntuacion = j.getPuntuacion();
		if (humano) {
			jh_score.setText (""+puntuacion);
		} else {
			ji_score.setText (""+puntuacion);
		}
	}
	
	/**
	 * Both score views start at "0" before any game is dealt.
	 */
	public void setInitialScore (){
		TextView jh_score = (TextView) findViewById (R.id.pc_score);
		TextView ji_score = (TextView) findViewById (R.id.player_score);
		jh_score.setText ("0");
		ji_score.setText ("0");
	}
	
	/**
	 * The slot is replaced with the blank vertical image; an index outside 0 to 2 changes nothing.
	 */
	public void quitarCartaDeMano (Jugador j, boolean humano, int index){
		if (humano) {
			switch (index) {
				case 0: carta_jh_0.setImageResource(R.drawable.negro_v);
					 break;
				case 1: carta_jh_1.setImageResource(R.drawable.negro_v);
					 break;
				case 2: carta_jh_2.setImageResource(R.drawable.negro_v);
			}
		} else {
			switch (index) {
				case 0: carta_ji_0.setImageResource(R.drawable.negro_v);
					 break;
				case 1: carta_ji_1.setImageResource(R.drawable.negro_v);
					 break;
				case 2: carta_ji_2.setImageResource(R.drawable.negro_v);
			}
		}
	}
	
	//the computer's cards are always shown face down
	public void actualizarMano (Jugador j, boolean humano, int index, int imagen){
		if (humano) {
			switch (index) {				
				case 0: carta_jh_0.setImageResource (imagen);
					 break;
				case 1: carta_jh_1.setImageResource (imagen);
					 break;
				case 2: carta_jh_2.setImageResource (imagen);
			}
		} else {
			switch (index) {
				case 0: carta_ji_0.setImageResource (R.drawable.reverso_v);
					 break;
				case 1: carta_ji_1.setImageResource (R.drawable.reverso_v);
					 break;
				case 2: carta_ji_2.setImageResource (R.drawable.reverso_v);
			}
		}
	}
		
	/**
	 * carta is a drawable resource id, the same kind of value as in PaqueteCartaMano.
	 */
	public void juegaHumano (int carta){
		jugada_jh.setImageResource (carta);
	}
	
	public void limpiarCartasJugadas (){
		jugada_jh.setImageResource(R.drawable.negro_v);
		jugada_ji.setImageResource(R.drawable.negro_v);
	}
	
	public void juegaPC (int carta){
		jugada_ji.setImageResource (carta);
	}
	
	public void quitarPinte (){
		pinte.setImageResource(R.drawable.negro_v);
	}
	
	/**
	 * The draw pile gets the horizontal blank image, unlike the vertical blank used for every
	 * other slot.
	 */
	public void quitarPenultima (){
		para_robar.setImageResource (R.drawable.negro_h);
	}
	
	/**
	 * mensaje is a string resource id that is looked up through getString.
	 */
	public void mostrarMensaje (int mensaje){
		TextView eventos = (TextView) findViewById (R.id.events);
		eventos.setText(getString (mensaje));
	}
	
	public void mostrarMensaje (String mensaje){
		TextView eventos = (TextView) findViewById (R.id.events);
		eventos.setText(mensaje);
	}
	
	public void mostrarMensaje (String mensaje, String mensaje2){
		TextView eventos = (TextView) findViewById (R.id.events);
		eventos.setText(mensaje);
	}
	
	/**
	 * Turns message codes from Constantes into localized strings; any other code yields the fixed
	 * fallback text.
	 */
	public String mapearMensaje (int opt){
		String msg_2_show;
		switch (opt) {
			case Constantes.MSG_ULTIMO_ROBO: msg_2_show = getString (R.string.ultimo_robo);
					break;
			case Constantes.MSG_GANADOR: msg_2_show = getString (R.string.ganador);
					break;
			case Constantes.MSG_FIN_PARTIDA: msg_2_show = getString (R.string.fin_partida);
					break;
			case Constantes.MSG_ENHORABUENA: msg_2_show = getString (R.string.enhorabuena);   //el jugador humano gana al ordenador
					break;
			case Constantes.MSG_LO_SIENTO: msg_2_show = getString (R.string.lo_siento); //el ordenador gana al humano
					break;
			case Constantes.MSG_EMPATE: msg_2_show = getString (R.string.empate);
					break;
			default: msg_2_show = "Mensaje no mapeado";
		}
		return msg_2_show;
	}
	
	/**
	 * The Semaforo starts at 0 and control is reset, so a restart also resets the buttons'
	 * direction. Delay is started before HiloInicializador, which receives its delay1 and delay2
	 * values.
	 */
	public void inicializar() {
		signal = new Semaforo (0);
	    control = false;
		carta_jh_0.setImageResource (R.drawable.negro_v);
	    carta_jh_1.setImageResource (R.drawable.negro_v);
	    carta_jh_2.setImageResource (R.drawable.negro_v);
	    carta_ji_0.setImageResource (R.drawable.negro_v);
	    carta_ji_1.setImageResource (R.drawable.negro_v);
	    carta_ji_2.setImageResource (R.drawable.negro_v);
	    jugada_jh.setImageResource (R.drawable.negro_v);
	    jugada_ji.setImageResource (R.drawable.negro_v);
		
	    pinte.setImageResource (R.drawable.negro_v);
	    delay = new Delay (this);
	    HiloInicializador hInic = new HiloInicializador (this, delay.delay1, delay.delay2);
	    delay.start();
	    hInic.start();	    
  	}
	
	/**
	 * The Play button is disabled at once so the cards cannot be dealt twice.
	 */
	public void onClickPlay (View view){
    	
    	//reinicializaciones
    	Button jugar = (Button) findViewById (R.id.play_button);
    	mostrarMensaje ("");
    	jugar.setEnabled(false);
    	
    	// Shuffle, deal and turn up the pinte in this order, because the hand and pinte images
    	// read below come from these steps.
    	tapete.barajar();
    	tapete.repartir();
    	
    	tapete.echarElPinte();
    	
    	// carta holds a drawable resource id that can be passed straight to setImageResource.
    	int imagen = tapete.getJH().getMano()[0].carta;
    	carta_jh_0.setImageResource(imagen);
    	
    	imagen = tapete.getJH().getMano()[1].carta;
    	carta_jh_1.setImageResource(imagen);
    	
    	imagen = tapete.getJH().getMano()[2].carta;
    	carta_jh_2.setImageResource(imagen);
    	
    	// The computer's freshly dealt cards are shown face down.
    	carta_ji_0.setImageResource (R.drawable.reverso_v);
    	carta_ji_1.setImageResource (R.drawable.reverso_v);
    	carta_ji_2.setImageResource (R.drawable.reverso_v);
    	
    	imagen = tapete.getPinte().carta;
    	pinte.setImageResource(imagen);
    	
    	carta_jh_0.setVisibility (View.VISIBLE);
    	carta_jh_1.setVisibility (View.VISIBLE);
    	carta_jh_2.setVisibility (View.VISIBLE);    	
    }
    
    /**
     * Passes slot 0 to the human player's jugar. Whether the click reaches here depends on the
     * button's enabled state set by setButtonsState.
     */
    public void onClickCard0 (View view){
    	
    	tapete.getJH().jugar(0);
    	
    }
    
    public void onClickCard1 (View view){
    	
    	tapete.getJH().jugar(1);
    	
    }
    
    public void onClickCard2 (View view){
    	
    	tapete.getJH().jugar(2);
    	
    }
    
    /**
     * Ends the whole process at once without going through the activity's finish path.
     */
    public void onClickExit (View view){
    	System.exit(0);
    }

	
	@Override
	public void onConfigurationChanged (Configuration newConfig){
		
	    super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Returns the Semaforo created in inicializar; it is null if called before onCreate has run.
	 */
	public Semaforo getSignal (){
		return signal;
	}
		
	/**
	 * Loads the stats stored for EstructuraCampos.MEDIO and sets them to defaults if loading
	 * fails. It then adds this game's two scores and saves. The toast shows the game count read
	 * from ec.
	 */
	public void updateDataBase (int puntuacion_jh, int puntuacion_ji) {
		DataStoreHelper dsHelper = new DataStoreHelper(EstructuraCampos.MEDIO);
		boolean success = dsHelper.recuperarDatos (this);
		System.out.println ("success: "+success);
		if (!success)
			dsHelper.inicializarDatos();
		EstructuraCampos ec = dsHelper.getEstructuraCampos();
		dsHelper.actualizaDatos (puntuacion_jh, puntuacion_ji);
		dsHelper.salvarDatos (this);
		
		Toast.makeText (this, getString (R.string.data_saved)+" "+ec.getNumPartidas()+" "+getString (R.string.partidas), Toast.LENGTH_LONG).show();
	}

	/**
	 * Stores nothing and only shows the rejected score pair as human score first, then computer.
	 */
	public void erroneousMatch (int puntuacion_jh, int puntuacion_ji) {		
		Toast.makeText (this, getString (R.string.erroroneousMatch)+"\n "+getString (R.string.illegal_score)+": "+puntuacion_jh+" - "+puntuacion_ji, Toast.LENGTH_LONG).show();
	}

	/**
	 * Like the other setters, replacing this handler changes what getHandler_updateDataBase
	 * returns from then on.
	 */
	public void setHandler_updateDataBase(Handler handler_updateDataBase) {
		this.handler_updateDataBase = handler_updateDataBase;
	}

	public Handler getHandler_updateDataBase() {
		return handler_updateDataBase;
	}

	public Handler getHandler_erroneousMatch() {
		return handler_erroneousMatch;
	}

	public void setHandler_erroneousMatch(Handler handler_erroneousMatch) {
		this.handler_erroneousMatch = handler_erroneousMatch;
	}

}
