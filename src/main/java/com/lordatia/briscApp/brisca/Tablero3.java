/*
 * Runs a portrait card table for a human against the computer and turns messages from background
 * threads into screen updates. onCreate reads the difficulty from the launching intent and finds
 * the views. It then blanks the views and starts the Delay and HiloInicializador threads through
 * inicializar, and finally creates and starts a Tapete3 that is given this activity. Other threads
 * get handlers through the getters and post Messages whose obj is a packet or a String. Each
 * handler unpacks the packet on the main thread and calls the matching public method. The control
 * flag, shared by the button methods, decides whether the selected card buttons are switched on or
 * off.
 */
package com.lordatia.briscApp.brisca;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.lordatia.briscApp.threading.Tapete3;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * The handlers are anonymous inner classes that hold a reference to the activity, and this
 * annotation silences the lint warning about that.
 */
@SuppressLint("HandlerLeak")
public class Tablero3 extends Activity {
    
	//interfaz gráfica
	ImageButton carta_jh_0,carta_jh_1,carta_jh_2;
	/**
	 * The computer's cards are plain ImageViews, so only the human's three ImageButtons can
	 * receive clicks.
	 */
	ImageView carta_ji_0, carta_ji_1, carta_ji_2;
	/**
	 * These show the card each side has just played, and limpiarCartasJugadas blanks both.
	 */
	ImageView jugada_jh, jugada_ji;
	/**
	 * Shows the card from tapete.getPinte() after dealing; quitarPinte blanks it.
	 */
	ImageView pinte;
	/**
	 * quitarPenultima replaces this image with the horizontal blank.
	 */
	ImageView para_robar;
	/**
	 * Read by setButtonsState: true makes each selected button enabled, false disables it. Callers
	 * set it right before that call.
	 */
	boolean control;
	
	//elemento para establecer causalidades
	Semaforo signal;
	
	//objetos auxiliares
	Tapete3 tapete;
	
	/**
	 * Created and started in inicializar; its delay1 and delay2 are passed to HiloInicializador.
	 */
	Delay delay;
	
	//Handlers de la interfaz
	private Handler handler_quitarCartaDeMano = new Handler(){
    	
    	// These are handler fields, not locals, so each message overwrites the values left by the
    	// previous one.
    	Jugador j;
    	boolean humano;
    	int index;
    	int carta;
    	PaqueteCartaMano paquete;

		// Blanks the slot first, then shows the same card, a drawable id, in the human's or the
		// computer's played area.
		public void handleMessage(Message msg){
			paquete = (PaqueteCartaMano) msg.obj;
			j = paquete.j;
			humano = paquete.humano;
			index = paquete.index;
			carta = paquete.carta;
			
			quitarCartaDeMano(j, humano, index);
			
			if (humano) juegaHumano(carta);
			else juegaPC(carta);
		
		}
    };
	
	private Handler handler_disableButtons = new Handler(){
    	public void handleMessage(Message msg){
    		disableButtons();
    	}
    };
    
    /**
     * Each score handler expects msg.obj to be a PaquetePuntuaciones; any other type throws
     * ClassCastException here.
     */
    private Handler handler_gotoConnection = new Handler(){
    	int puntuacion_jh;
    	int puntuacion_ji;
    	int balance;
    	
    	PaquetePuntuaciones paquete;
		public void handleMessage(Message msg){
			paquete = (PaquetePuntuaciones) msg.obj;
			puntuacion_jh = paquete.puntuacion_jh;
			puntuacion_ji = paquete.puntuacion_ji;
			
			// Positive means the human won by that margin, e.g. 70 and 50 give 20, which is passed
			// on to gotoServer.
			balance = puntuacion_jh - puntuacion_ji;
			System.out.println("balance calculado: "+ balance);
			gotoServer(balance);
		}
    };
    
    /**
     * Passes both scores to updateDataBase, which stores the result and shows a toast.
     */
    private Handler handler_updateDataBase = new Handler(){
    	int puntuacion_jh;
    	int puntuacion_ji;
    	
    	PaquetePuntuaciones paquete;
		public void handleMessage(Message msg){
			paquete = (PaquetePuntuaciones) msg.obj;
			puntuacion_jh = paquete.puntuacion_jh;
			puntuacion_ji = paquete.puntuacion_ji;
			
			updateDataBase(puntuacion_jh, puntuacion_ji);
		}
    };
    
    /**
     * Shows the two scores in an error toast through erroneousMatch.
     */
    private Handler handler_erroneousMatch = new Handler(){
    	int puntuacion_jh;
    	int puntuacion_ji;
    	
    	PaquetePuntuaciones paquete;
		public void handleMessage(Message msg){
			paquete = (PaquetePuntuaciones) msg.obj;
			puntuacion_jh = paquete.puntuacion_jh;
			puntuacion_ji = paquete.puntuacion_ji;
			
			erroneousMatch(puntuacion_jh, puntuacion_ji);
		}
    };
    
    
    private Handler handler_limpiarCartasJugadas = new Handler(){
    	public void handleMessage(Message msg){
    		limpiarCartasJugadas();
    	}  
    };
    
    /**
     * Refreshes one score label from the player's current puntuacion.
     */
    private Handler handler_setScore = new Handler(){
    	
    	boolean humano;
    	Jugador j;
    	PaqueteSetScore paquete;
    	
		public void handleMessage(Message msg){
			paquete = (PaqueteSetScore) msg.obj;
			j = paquete.j;
			humano = paquete.humano;
			setScore(j, humano);
		}
    };
    
    /**
     * Uses the same PaqueteCartaMano as the removal handler, but here carta is the image for the
     * refilled slot.
     */
    private Handler handler_actualizarMano = new Handler(){
    	Jugador j;
    	boolean humano;
    	int index;
    	int carta;
    	PaqueteCartaMano paquete;
		public void handleMessage(Message msg){
			paquete =  (PaqueteCartaMano) msg.obj;
			j = paquete.j;
			humano = paquete.humano;
			index = paquete.index;
			carta = paquete.carta;
			
			actualizarMano(j, humano, index, carta);
		}
    };
    
    private Handler handler_enableButtons = new Handler(){
		public void handleMessage(Message msg){
			// Each true entry marks a slot that must stay disabled.
			boolean[] prohibidos = (boolean[]) msg.obj;
			enableButtons(prohibidos);
		}
    };
    
    private Handler handler_quitarPenultima = new Handler(){
    	public void handleMessage(Message msg){
    		quitarPenultima();
    	}
    };
    
    private Handler handler_quitarPinte = new Handler(){
    	public void handleMessage(Message msg){
    		quitarPinte();
    	}
    };
    
    /**
     * Accepts either a Mensaje or a String code.
     */
    private Handler handler_mostrarToast = new Handler(){
    	
    	@Override
    	public void handleMessage(Message msg){
    		
    		try{
	    		Mensaje mensaje = (Mensaje) msg.obj;
	    		int[] codes_list = mensaje.getCodes_list();
	    		String[] texts_list = mensaje.getTexts_list();
	    		
	    		String m = "";
	    		// Interleaves code and text as code0 text0 code1 text1. For example, codes
	    		// {MSG_GANADOR, MSG_FIN_PARTIDA} with texts {"X"} give ganador + "X" +
	    		// fin_partida, and texts past the last code are dropped.
	    		for (int i = 0; i < codes_list.length; i++){
	    			
	    			m += mapearMensaje(codes_list[i]);
	    			System.out.println("EHHHYYYYYYYY: " + mapearMensaje(codes_list[i]));
	    			
	    			
	    			if (i < texts_list.length){
	    				m += texts_list[i];
	    				System.out.println(m);
	    				
	    			}
	    		}
	    		
	    		Toast.makeText(Tablero3.this, m, Toast.LENGTH_LONG).show();
    		}catch(ClassCastException e){
    			System.out.println("el objeto enviado no es un objeto \"Mensaje\"");
    			
    			// Fallback when obj is not a Mensaje: it must be a String holding a decimal code
    			// for parseInt, which is then mapped to text.
    			String texto = (String) msg.obj;
    			
    			Toast.makeText(Tablero3.this, mapearMensaje(Integer.parseInt(texto)), Toast.LENGTH_LONG).show();
    			
    		}
    	}
    };
    
    private Handler handler_mostrarMensaje = new Handler(){
    
    	@Override
    	public void handleMessage(Message msg){
    		// msg.obj must be a String; it goes to the String overload and replaces the events
    		// text.
    		String texto = (String) msg.obj;
    		
    		mostrarMensaje(texto);
    	}
    };
    
   
    /**
     * Order matters here. The title feature must be requested before setContentView, and the views
     * must be found before disableButtons, setInitialScore and inicializar use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        setContentView(R.layout.tablero);
        
        //load ads
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
        
        //set text 
        TextView event = (TextView) findViewById(R.id.events);
        
        // The difficulty is chosen by which key is present: "Easy" first, then "Medium", and
        // anything else shows hard. The launching intent must carry extras.
        Bundle bundle = this.getIntent().getExtras();
        
        //establecemos el nivel de dificultad al que se va a jugar
        if((bundle.getString("Easy") != null)){
        	event.setText(getString(R.string.begining) + " "  + getString(R.string.easy) + ". ");
        }else if((bundle.getString("Medium") != null)){
        	event.setText(getString(R.string.begining) + " "  + getString(R.string.medium) + ". ");
        }else{
        	event.setText(getString(R.string.begining) + " "  + getString(R.string.hard) + ". ");
        }
        
        //obtain references to the object-components (Views) of the interface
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
        
        
        // control is false, so all three card buttons start disabled until enableButtons is
        // called.
        disableButtons();
        setInitialScore();
        
        inicializar();
        // Tapete3 is created only after inicializar has built signal and started the initializer
        // threads.
        tapete = new Tapete3(this);
        
        tapete.start();
        
    }


	/**
	 * Background code fetches these handlers through the getters to post Messages; the setters let
	 * it swap in another Handler.
	 */
	public void setHandler_gotoConnection(Handler handler_gotoConnection) {
		this.handler_gotoConnection = handler_gotoConnection;
	}


	public Handler getHandler_gotoConnection() {
		return handler_gotoConnection;
	}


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
	 * Puts the score difference under "balance", starts Intermedio, and then ends the whole
	 * process with System.exit(0).
	 */
	public void gotoServer(int balance){
		
		
    	Intent intent = new Intent();
    	Bundle bundle = new Bundle();
    	
    	bundle.putInt("balance", balance);
    	intent.putExtras(bundle);
    	intent.setClass(this, Intermedio.class);
    	startActivity(intent);
    	System.exit(0);
    	
	}
    
    /**
     * Always uses the EstructuraCampos.DIFICIL record, whatever difficulty was shown.
     */
    public void updateDataBase(int puntuacion_jh, int puntuacion_ji){
    	
    	DataStoreHelper dsHelper = new DataStoreHelper(EstructuraCampos.DIFICIL);
    	
    	
    	boolean success = dsHelper.recuperarDatos(this);
    	System.out.println("success: " + success);
    	// If no stored data can be recovered, the record is initialised fresh before the scores
    	// are added and saved.
    	if(!success) dsHelper.inicializarDatos();
    	EstructuraCampos ec = dsHelper.getEstructuraCampos();
    	
    	dsHelper.actualizaDatos(puntuacion_jh, puntuacion_ji);
    	dsHelper.salvarDatos(this);
    	Toast.makeText(this, getString(R.string.data_saved) +" " + ec.getNumPartidas() + " " + getString(R.string.partidas), Toast.LENGTH_LONG).show();
    }
    
    public void erroneousMatch(int puntuacion_jh, int puntuacion_ji){
    	
    	// Shows the scores as "human - computer", e.g. "70 - 50".
    	Toast.makeText(this, getString(R.string.erroroneousMatch) + "\n " + getString(R.string.illegal_score) + ": " + puntuacion_jh + " - " + puntuacion_ji, Toast.LENGTH_LONG).show();
    }
    
    
    /**
     * ind marks which of the three slots to touch; unmarked slots keep their current state. ind
     * must have at least three entries.
     */
    public void setButtonsState(boolean[] ind){
    	
    	if(control){
    		if(ind[0]) carta_jh_0.setEnabled(true);
    		if(ind[1]) carta_jh_1.setEnabled(true);
    		if(ind[2]) carta_jh_2.setEnabled(true);
    	}else{
    		if(ind[0]) carta_jh_0.setEnabled(false);
    		if(ind[1]) carta_jh_1.setEnabled(false);
    		if(ind[2]) carta_jh_2.setEnabled(false);
    	}
    }
    
    public void disableButtons(){
    	 control = false;
    	 // Marks all three slots, so with control false every card button is disabled.
    	 setButtonsState(new boolean[]{true,true,true});
    }
    
    /**
     * Enables every slot not marked in prohibidos. For example, {false, true} gives ind {true,
     * false, true}, so buttons 0 and 2 are enabled and button 1 is left as it was. prohibidos may
     * have at most three entries.
     */
    public void enableButtons(boolean[] prohibidos){
    	
    	 control = true;
    	 boolean[] ind = {true,true,true};
    	 
    	 for(int i = 0; i < prohibidos.length; i++){
    		 if(prohibidos[i]) ind[i] = false;			 
    	 }
    	 setButtonsState(ind);
    }
    
    /**
     * Disables only slot i, which must be 0 to 2, and leaves the other two as they are.
     */
    public void disableButton(int i){
    	control = false;
    	boolean[] ind = new boolean[3];
    	ind[i] = true;
    	setButtonsState(ind);
    }
    
    public void setScore(Jugador j, boolean humano){
    	TextView jh_score = (TextView) findViewById(R.id.player_score);
    	TextView ji_score = (TextView) findViewById(R.id.pc_score);
    	int puntuacion = j.getPuntuacion();
    	
    	if(humano) jh_score.setText(puntuacion+"");
    	else ji_score.setText(puntuacion+"");
    	
    }
    
    /**
     * Both score labels are reset to "0".
     */
    public void setInitialScore(){
    	TextView jh_score = (TextView) findViewById(R.id.pc_score);
    	TextView ji_score = (TextView) findViewById(R.id.player_score);
    	jh_score.setText("0");
    	ji_score.setText("0");
    }
    
    /**
     * Replaces the card in the slot with the vertical blank. An index outside 0 to 2 matches no
     * case and changes nothing.
     */
    public void quitarCartaDeMano(Jugador j, boolean humano, int index){
    	
    	if(humano){
    		switch(index){
	    	case 0: carta_jh_0.setImageResource(R.drawable.negro_v);
	    			break;
	    	case 1: carta_jh_1.setImageResource(R.drawable.negro_v);
	    			break;
	    	case 2: carta_jh_2.setImageResource(R.drawable.negro_v);
	    			break;		
	    	}
    	}
    	else {
    		switch(index){
	    	case 0: carta_ji_0.setImageResource(R.drawable.negro_v);
	    			break;
	    	case 1: carta_ji_1.setImageResource(R.drawable.negro_v);
	    			break;
	    	case 2: carta_ji_2.setImageResource(R.drawable.negro_v);
	    			break;
	    		
			}
    	}
    }
    
    /**
     * The human's slot gets the real card image. The computer's slot always gets the card back and
     * ignores imagen, so its cards stay hidden.
     */
    public void actualizarMano(Jugador j, boolean humano, int index, int imagen){
    	
    	if(humano){
    		switch(index){
	    	case 0: carta_jh_0.setImageResource(imagen);
	    			break;
	    	case 1: carta_jh_1.setImageResource(imagen);
	    			break;
	    	case 2: carta_jh_2.setImageResource(imagen);
	    			break;		
	    	}
    	}
    	else {
    		switch(index){
	    	case 0: carta_ji_0.setImageResource(R.drawable.reverso_v);
	    			break;
	    	case 1: carta_ji_1.setImageResource(R.drawable.reverso_v);
	    			break;
	    	case 2: carta_ji_2.setImageResource(R.drawable.reverso_v);
	    			break;
	    		
			}
    	}
    	
    	
    }
    
    /**
     * carta is a drawable resource id.
     */
    public void juegaHumano(int carta){
    	
    	jugada_jh.setImageResource(carta);
    	
    }
    
    public void limpiarCartasJugadas(){
    	jugada_jh.setImageResource(R.drawable.negro_v);
    	jugada_ji.setImageResource(R.drawable.negro_v);
    }
    
    public void juegaPC(int carta){
    	
    	jugada_ji.setImageResource(carta);
    	
    }
    
    public void quitarPinte(){
    	pinte.setImageResource(R.drawable.negro_v);
    }
    
    public void quitarPenultima(){
    	para_robar.setImageResource(R.drawable.negro_h);
    }
    
    /**
     * mensaje is a string resource id resolved through getString.
     */
    public void mostrarMensaje(int mensaje){
    	
    	TextView eventos = (TextView) findViewById(R.id.events);
		
		eventos.setText(getString(mensaje));

    }
    
    public void mostrarMensaje(String mensaje){
    	
    	TextView eventos = (TextView) findViewById(R.id.events);
    	
    	//se establecen los textos finales
    	
    	eventos.setText(mensaje);
    	
    }
    
    public void mostrarMensaje(String mensaje, String mensaje2){
    	
    	TextView eventos = (TextView) findViewById(R.id.events);
    	
    	//se establecen los textos finales
    	
    	eventos.setText(mensaje);
    	
    }
    
    /**
     * Turns a Constantes message code into localized text; any unknown code gives the fixed text
     * "Mensaje no mapeado".
     */
    public String mapearMensaje(int opt){
    	
    	String msg_2_show;
    	
    	switch(opt){
    	
    	case Constantes.MSG_ULTIMO_ROBO : msg_2_show = getString(R.string.ultimo_robo);
    	break;
    	case Constantes.MSG_GANADOR : msg_2_show = getString(R.string.ganador);
    	break;
    	case Constantes.MSG_FIN_PARTIDA : msg_2_show = getString(R.string.fin_partida);
    	break;
    	case Constantes.MSG_ENHORABUENA : msg_2_show = getString(R.string.enhorabuena);
    	break;
    	case Constantes.MSG_LO_SIENTO : msg_2_show = getString(R.string.lo_siento);
    	break;
    	case Constantes.MSG_EMPATE : msg_2_show = getString(R.string.empate);
    	break;
    	default : msg_2_show = "Mensaje no mapeado";
    	
    	}
    	
    	return msg_2_show;
    	
    }
    
	/**
	 * Blanks the hands, played cards and pinte, but not para_robar. Delay is started before
	 * HiloInicializador, which receives its delay1 and delay2.
	 */
	public void inicializar(){
		
		signal = new Semaforo(0);
		control = false;
		
		carta_jh_0.setImageResource(R.drawable.negro_v);
		carta_jh_1.setImageResource(R.drawable.negro_v);
		carta_jh_2.setImageResource(R.drawable.negro_v);
		
		carta_ji_0.setImageResource(R.drawable.negro_v);
		carta_ji_1.setImageResource(R.drawable.negro_v);
		carta_ji_2.setImageResource(R.drawable.negro_v);
		
		jugada_jh.setImageResource(R.drawable.negro_v);
		jugada_ji.setImageResource(R.drawable.negro_v);
		
		pinte.setImageResource(R.drawable.negro_v);
		
		delay = new Delay(this);
		
		HiloInicializador hInic = new HiloInicializador(this,delay.delay1,delay.delay2);
		delay.start();
		hInic.start();
	}
    /////////////////////////Métodos listeners de los widgets///////////////////////////////

    public void onClickPlay(View view){
    	
    	// Disabling the play button makes this deal run once per game.
    	Button jugar = (Button) findViewById(R.id.play_button);
    	
    	//button es desactivado
    	mostrarMensaje("");
    	jugar.setEnabled(false);
    	// Shuffle, deal and turn the pinte in this order, because the hand and pinte images are
    	// read right after.
    	tapete.barajar();
    	tapete.repartir();
    	tapete.echarElPinte();
    	
    	int imagen = tapete.getJH().getMano()[0].carta;
    	carta_jh_0.setImageResource(imagen);
    	
    	imagen = tapete.getJH().getMano()[1].carta;
    	carta_jh_1.setImageResource(imagen);
    	
    	imagen = tapete.getJH().getMano()[2].carta;
    	carta_jh_2.setImageResource(imagen);
    	
    	carta_ji_0.setImageResource(R.drawable.reverso_v);
    	carta_ji_1.setImageResource(R.drawable.reverso_v);
    	carta_ji_2.setImageResource(R.drawable.reverso_v);
    	
    	imagen = tapete.getPinte().carta;
    	pinte.setImageResource(imagen);
    	
    	// Only the human's three card buttons are forced visible here.
    	carta_jh_0.setVisibility(View.VISIBLE);
    	carta_jh_1.setVisibility(View.VISIBLE);
    	carta_jh_2.setVisibility(View.VISIBLE);
    	
    }
    
    public void onClickCard0(View view){
    	
    	// Each card button passes its slot index to the human player's jugar, and the rest of the
    	// turn runs through tapete.
    	tapete.getJH().jugar(0);
    	
    }
    
    public void onClickCard1(View view){
    	
    	tapete.getJH().jugar(1);
    	
    }
    
    public void onClickCard2(View view){
    	
    	tapete.getJH().jugar(2);
    	
    }
    
    public void onClickExit(View view){
    	// Ends the whole process instead of just finishing the activity.
    	System.exit(0);
        
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only calls super, so a configuration change does not reload the layout in this method.
        super.onConfigurationChanged(newConfig);
    }
    
    public Semaforo getSignal(){
    	
    	return this.signal;
    }

}
