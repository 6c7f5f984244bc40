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
import com.lordatia.briscApp.threading.Tapete1;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Activity that draws a two-player card table and exposes Handlers so game threads (Tapete1,
 * HiloInicializador) can change the UI. Every handler below is created while the activity is being
 * constructed, so it is bound to the main thread's Looper, and its handleMessage runs on the UI
 * thread whatever thread sent the message.
 */
public class Tablero1 extends Activity
{
	// variables para jugar ayudadas por algunos controles de la UI
	ImageButton carta_jh_0;
	ImageButton carta_jh_1;
	ImageButton carta_jh_2;
	ImageView carta_ji_0;
	ImageView carta_ji_1;
	ImageView carta_ji_2;
	ImageView jugada_ji;
	ImageView jugada_jh;
	ImageView pinte;
	ImageView para_robar;

	//variable para abstraer los difierentes hilos en juego
	Tapete1 tapete;
	
	//variable para sincronizar el juego
	Semaforo signal;
	
	//variable para parametros de retardo en el juego
	Delay delay;
	
	//flag que indica si setButtonsState habilita (true) o deshabilita (false) las cartas del humano
	boolean control;
	
	
	//handlers para clase "Tapete"
	private Handler handler_quitarCartaDeMano = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
		PaqueteCartaMano paquete;
		// These fields hold the last message's values between calls. That only works because every
		// message is handled on the single UI thread.
		Jugador j;
		boolean humano;
		int index;
		int carta;
		
        @Override
        public void handleMessage(Message msg) {
        	// msg.obj has to be a PaqueteCartaMano, or this throws ClassCastException on the UI
        	// thread.
        	paquete = (PaqueteCartaMano) msg.obj; //obtiene el mensaje
        	j = paquete.j;
        	humano = paquete.humano;
        	index = paquete.index;
        	carta = paquete.carta;
        	
        	// The hand slot gets blanked first and then the played card shows on the table, so the
        	// card appears to move from the hand to the middle.
        	quitarCartaDeMano(j, humano, index); // lo saca de la mano del jugador 
        	if(humano)  //si es humano, lo visualiza en el tablero
        	{
        		juegaHumano(carta);
        		
        	}
        	else
        	{
        		juegaPC(carta); //si es CPU, lo visualiza en el tablero
        	}
        	  
        }      
        
        
    };

    private Handler handler_disableButtons = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
		
        @Override
        public void handleMessage(Message msg) {
        	disableButtons();  // deshabilita los botones para impedir que el humano  pueda jugar 
      	  
        }    	
        
        
    };
    
    // handler auxiliar para actualizar BD a partir de un objeto PaquetePuntuaciones
    private Handler handler_updateDataBase = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
		PaquetePuntuaciones paquete;
		int puntuacion_jh;
		int puntuacion_ji;
		
        @Override
        public void handleMessage(Message msg) {
        	paquete = (PaquetePuntuaciones) msg.obj;
        	puntuacion_jh  = paquete.puntuacion_jh;
        	puntuacion_ji = paquete.puntuacion_ji;
        	
        	updateDataBase(puntuacion_jh, puntuacion_ji);

      	  
        }    	
        
        
    };

    // Handler para tratar el caso de una partida errónea
    private Handler handler_erroneousMatch = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */

        PaquetePuntuaciones paquete;
        int puntuacion_jh;
        int puntuacion_ji;

        @Override
        public void handleMessage(Message msg) {
            paquete = (PaquetePuntuaciones) msg.obj;
            puntuacion_jh = paquete.puntuacion_jh;
            puntuacion_ji = paquete.puntuacion_ji;

            erroneousMatch(puntuacion_jh, puntuacion_ji);


        }


    };

    private Handler handler_limpiarCartasJugadas = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
		
        @Override
        public void handleMessage(Message msg) {
        	limpiarCartasJugadas();
      	  
        }    	
        
        
    };
    
    private Handler handler_setScore = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
		PaqueteSetScore paquete;
		Jugador j;
		boolean humano;
		
        @Override
        public void handleMessage(Message msg) {
        	paquete = (PaqueteSetScore) msg.obj;
        	j = paquete.j;
        	humano = paquete.humano;
        	setScore(j, humano);
      	  
        }    	
        
        
    };
    
  private Handler handler_actualizarMano = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
		PaqueteCartaMano paquete;
		Jugador j;
		boolean humano;
		int index;
		int carta;
		
        @Override
        public void handleMessage(Message msg) {
        	paquete = (PaqueteCartaMano) msg.obj;
        	j = paquete.j;
        	humano = paquete.humano;
        	index = paquete.index;
        	carta = paquete.carta;

        	
        	actualizarMano(j, humano, index, carta);
      	  
        }    	
        
        
    };
    
    private Handler handler_enableButtons = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
		
        @Override
        public void handleMessage(Message msg) {
        	// msg.obj is a boolean array where true means that card stays disabled. A null obj
        	// throws inside enableButtons.
        	boolean[] prohibidos = (boolean[]) msg.obj;
        	
        	enableButtons(prohibidos);
      	  
        }    	
        
        
    };
  
    private Handler handler_quitarPenultima = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
		
        @Override
        public void handleMessage(Message msg) {
        	quitarPenultima();
      	  
        }    	
        
        
    };
    
    private Handler handler_quitarPinte = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */

        @Override
        public void handleMessage(Message msg) {
        	quitarPinte();
      	  
        }    	
        
        
    };
  
    private Handler handler_mostrarToast = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */
        
        //TODO: Tienes que contemplar un parse Exception
        @Override
        public void handleMessage(Message msg) {
        	// The first branch expects a Mensaje. If obj is anything else, the ClassCastException
        	// falls through to the catch, which treats obj as a String holding a message code.
        	try {
        		
        		Mensaje mensaje = (Mensaje) msg.obj;        		
            	int[] codes_list = mensaje.getCodes_list();
            	String[] texts_list = mensaje.getTexts_list();
            	String m = "";
          
    

        	//construimos una cadena PICHENCHES! que irá formada por parejas del tipo mensajeString_i,TextoMensajeString_i
        	
            	//codes_list[i] - mapeado a un mensajeXml
            	//texts_list[i] - (opcionalmente) texto adicional de cariz informativo a un evento producido dentro del juego
        	 	for(int i=0; i<codes_list.length; i++)
        	 	{
        	 		// Codes and texts are joined pairwise. With codes {2, 3} and texts {"X"} the
        	 		// toast reads ganador + "X" + fin_partida. A text with no matching code is
        	 		// never shown.
        	 		m = m + mapearMensaje(codes_list[i]);
        	 		
        	 		System.out.println("EHHHYYYYYYYY: " +mapearMensaje(codes_list[i]));
        	 		
        	 		// texts_list can be shorter than codes_list, and this guard lets the extra
        	 		// codes show alone.
        	 		if(i<texts_list.length)
        	 		{
        	 			m = m + texts_list[i];
        	 			
        	 			System.out.println(m);
        	 		}	
        	 	}             	
            
            Toast.makeText(Tablero1.this, m, Toast.LENGTH_LONG).show();
        		
            } catch(ClassCastException e)
            {
              	System.out.println("el objeto enviado no es un objeto \"Mensaje\"");
            	
            	// Only a String of digits gets through. A non-numeric String throws
            	// NumberFormatException, and a non-String obj throws ClassCastException again.
            	// Neither is caught here.
            	String texto = (String) msg.obj;
              	
              	Toast.makeText(Tablero1.this, mapearMensaje(Integer.parseInt(texto)), Toast.LENGTH_LONG).show();
            }            
        }    	
        
        
    };

    
    private Handler handler_mostrarMensaje = new Handler() {
        /* handleMessage() - Método que recibe los mensajes */

        @Override
        public void handleMessage(Message msg) {
       

            String texto = (String) msg.obj;

            mostrarMensaje(texto);

                  


        }


    };

    //Setter/getter handlers
    
	public void setHandler_quitarCartaDeMano(Handler handler_quitarCartaDeMano)
	{
		// The setters swap the handler objects. Any thread that has already fetched the old
		// handler with a getter keeps posting to the old one.
		this.handler_quitarCartaDeMano = handler_quitarCartaDeMano;
	}
    
    public Handler getHandler_quitarCartaDeMano() 
    {
		return handler_quitarCartaDeMano;
	}	
    
    public void setHandler_disableButtons(Handler handler_disableButtons) 
    {
		this.handler_disableButtons = handler_disableButtons;
	}
	
    public Handler getHandler_disableButtons() 
    {
		return handler_disableButtons;
	}
    
    public void setHandler_limpiarCartasJugadas(Handler handler_limpiarCartasJugadas) 
    {
		this.handler_limpiarCartasJugadas = handler_limpiarCartasJugadas;
	}
	
    public Handler getHandler_limpiarCartasJugadas() 
    {
		return handler_limpiarCartasJugadas;
	}
    
    public void setHandler_setScore(Handler handler_setScore) 
    {
		this.handler_setScore = handler_setScore;
	}
	
    public Handler getHandler_setScore() 
    {
		return handler_setScore;
	} 
    
    public void setHandler_actualizarMano(Handler handler_actualizarMano) 
    {
		this.handler_actualizarMano = handler_actualizarMano;
	}
	
    public Handler getHandler_actualizarMano() 
    {
		return handler_actualizarMano;
	}
    
    public void setHandler_enableButtons(Handler handler_enableButtons) 
    {
		this.handler_enableButtons = handler_enableButtons;
	}
	
    public Handler getHandler_enableButtons() 
    {
		return handler_enableButtons;
	}
    
    public void setHandler_quitarPenultima(Handler handler_quitarPenultima) 
    {
		this.handler_quitarPenultima = handler_quitarPenultima;
	}
	
    public Handler getHandler_quitarPenultima() 
    {
		return handler_quitarPenultima;
	}
    
    public void setHandler_quitarPinte(Handler handler_quitarPinte) 
    {
		this.handler_quitarPinte = handler_quitarPinte;
	}
	
    public Handler getHandler_quitarPinte() 
    {
		return handler_quitarPinte;
	}
    
    public void setHandler_mostrarToast(Handler handler_mostrarToast) 
    {
		this.handler_mostrarToast = handler_mostrarToast;
	}
	
    public Handler getHandler_mostrarToast() 
    {
		return handler_mostrarToast;
	}
    
    public void setHandler_mostrarMensaje(Handler handler_mostrarMensaje) 
    {
		this.handler_mostrarMensaje = handler_mostrarMensaje;
	}
	
    public Handler getHandler_mostrarMensaje() 
    {
		return handler_mostrarMensaje;
	}
    
    //Metodo auxiliar para enableButtons/disableButtons
    public void setButtonsState(boolean[] ind)
    {
    	// This reads the field and not a parameter, so a caller has to set control first.
    	if(control)
    	{
    		//habilitar los botones de las cartas del humano en la UI
            if(ind[0]) carta_jh_0.setEnabled(true);
            if(ind[1]) carta_jh_1.setEnabled(true);
            if(ind[2]) carta_jh_2.setEnabled(true);
    	}
    	else
    	{
    		//deshabilitar las cartas del humano en la UI
            if(ind[0]) carta_jh_0.setEnabled(false);
            if(ind[1]) carta_jh_1.setEnabled(false);
            if(ind[2]) carta_jh_2.setEnabled(false);
    	}
    		

    }
    
    public void disableButtons()
    {
    	// Passing all true to setButtonsState with control false disables all three cards.
    	control = false;    //deshabilitar el tablero 

        /*deshabilitar los botones de las cartas del humano en la UI con lo cual impedimos que 
         * hagan click si su flag control es false*/
        setButtonsState(new boolean[] {true, true, true}); 


    }
    
    public void enableButtons(boolean[] prohibidos)
    {
    	control = true;     //habilitar el tablero 

    	// Starts from all three enabled and clears the slots the caller forbids. prohibidos longer
    	// than 3 throws ArrayIndexOutOfBoundsException, while a shorter one leaves the slots after
    	// it enabled.
    	boolean[] ind = {true, true, true};
    	
    	for(int i=0; i<prohibidos.length; i++)
    	{
    		if(prohibidos[i]) ind[i]=false;
    	}


        /*habilitar los botones según índice en párametro "prohibidos", 
         * impedimos que hagan click si su flag control es false*/
        setButtonsState(ind); 

    }
    
    /**
     * Disables only card i, which must be 0 to 2. It also leaves control false, so the next
     * setButtonsState call disables as well until enableButtons runs.
     */
    public void disableButton(int i)
    {
    	control = false;    //deshabilitar el tablero 

    	boolean[] ind = new boolean[3];
    	
    	ind[i] = true;  //inhibe el botón según índice en párametro
    	setButtonsState(ind);
    }
    
    /**
     * j only supplies the number. humano decides which TextView shows it.
     */
    public void setScore(Jugador j, boolean humano)
    {
    	TextView jh_score = (TextView) findViewById(R.id.player_score);
        TextView ji_score = (TextView) findViewById(R.id.pc_score);
        
        int puntuacion = j.getPuntuacion();
        
        //establece la puntuación en la UI
        if(humano)
        {
        	jh_score.setText(String.valueOf(puntuacion));
        }
        else
        {
        	ji_score.setText(String.valueOf(puntuacion));
        }
    }    
    
    public void setInitialScore() //sólo se llama al principio de los tiempos
    {
    	// Both views are zeroed, so it makes no difference that the local names are crossed
    	// against the ids.
    	TextView jh_score = (TextView) findViewById(R.id.pc_score);
        TextView ji_score = (TextView) findViewById(R.id.player_score);
        
        jh_score.setText("0");
        ji_score.setText("0");
    }
    
    /**
     * An index outside 0 to 2 matches no case and does nothing. j is not used.
     */
    public void quitarCartaDeMano(Jugador j, boolean humano, int index)
	{	
		
		//quita una carta de mano: carta_jh o carta_ji y pone una carta negro_v en su lugar
		
		if(humano) //la carta es del jugador humano
		{
			switch(index)
			{
				case 0: 
					carta_jh_0.setImageResource(R.drawable.negro_v);
				break;
				
				case 1: 
					carta_jh_1.setImageResource(R.drawable.negro_v);
				break;
				
				case 2:  
					carta_jh_2.setImageResource(R.drawable.negro_v);
				break;
			}
		}
		else  //la carta es del ordenador
		{
			switch(index)
			{
				case 0: 
					carta_ji_0.setImageResource(R.drawable.negro_v);
				break;
				
				case 1: 
					carta_ji_1.setImageResource(R.drawable.negro_v);
				break;
				
				case 2:  
					carta_ji_2.setImageResource(R.drawable.negro_v);
				break;
			}
		}
	}
    
	/**
	 * The human slot shows the real card image. A computer slot always shows the card back, so
	 * imagen is ignored there.
	 */
	public void actualizarMano(Jugador j, boolean humano, int index, int imagen)
	{
		//actualiza una carta de mano carta_jh o carta_ji con una imagen de una carta concreta 
		
		if(humano) //la carta es del jugador humano
		{
			switch(index)
			{
				case 0: 
					carta_jh_0.setImageResource(imagen);
				break;
				
				case 1: 
					carta_jh_1.setImageResource(imagen);
				break;
				
				case 2:  
					carta_jh_2.setImageResource(imagen);
				break;
			}
		}
		else //la carta es del ordenador
		{
			switch(index)
			{
				case 0: 
					carta_ji_0.setImageResource(R.drawable.reverso_v);
				break;
				
				case 1: 
					carta_ji_1.setImageResource(R.drawable.reverso_v);
				break;
				
				case 2:  
					carta_ji_2.setImageResource(R.drawable.reverso_v);
				break;
			}
		}			
		
	}
	
	public void juegaHumano(int carta)
	{
		// ejecuta una jugada por parte del jugador humano
		jugada_jh.setImageResource(carta);
	}
	
	public void limpiarCartasJugadas()
	{
		// limpia del tablero las cartas jugadas por ambos jugadores
		jugada_jh.setImageResource(R.drawable.negro_v);
		jugada_ji.setImageResource(R.drawable.negro_v);
	}
	
	public void juegaPC(int carta)
	{
		//ejecuta una jugada por parte del ordenador		
		jugada_ji.setImageResource(carta);
	}
	
	public void quitarPinte()
	{
		pinte.setImageResource(R.drawable.negro_v);
	}
	
	/**
	 * Replaces the draw pile with a horizontal blank image.
	 */
	public void quitarPenultima()  //hay disponibles 2 cartas o menos para robar
	{
		para_robar.setImageResource(R.drawable.negro_h);
	}

    public void mostrarMensaje(int mensaje)
    {
        TextView eventos = (TextView) findViewById(R.id.events);

        eventos.setText(getString(mensaje));
    }

    public void mostrarMensaje(String mensaje)
    {
        TextView eventos = (TextView) findViewById(R.id.events);

        eventos.setText(mensaje);
    }
    
    /**
     * Only the first argument is shown.
     */
    public void mostrarMensaje(String mensaje, String mensaje2)
    {
        TextView eventos = (TextView) findViewById(R.id.events);

        eventos.setText(mensaje);
    }

    
    /**
     * Turns a message code from the game threads into a localized string. Codes 1 to 6 are mapped,
     * and anything else returns a fixed placeholder text.
     */
    public String mapearMensaje(int opt)
    {
    	String msg_2_show="";
    	
    	switch(opt)
    	{
    		case Constantes.MSG_ULTIMO_ROBO: msg_2_show = getString(R.string.ultimo_robo);
    		break;
    		
    		case Constantes.MSG_GANADOR: msg_2_show = getString(R.string.ganador);
    		break;
    		
    		case Constantes.MSG_FIN_PARTIDA: msg_2_show = getString(R.string.fin_partida);
    		break;
    		
    		case Constantes.MSG_ENHORABUENA: msg_2_show = getString(R.string.enhorabuena);
    		break;   
    		
    		case Constantes.MSG_LO_SIENTO: msg_2_show = getString(R.string.lo_siento);
    		break;
    		
    		case Constantes.MSG_EMPATE: msg_2_show = getString(R.string.empate);
    		break;
    		
    		default: msg_2_show = "Mensaje no mapeado";
    		break;
    		
    	}
    	return msg_2_show;
    }
	
	/**
	 * The semaphore starts at 0 permits, so a thread that acquires it blocks until something
	 * releases it. control also starts false, so no card responds until enableButtons runs.
	 */
	public void inicializar()
	{
		
		//inicializa el semáforo
		signal = new Semaforo(0);
		
		//impide cualquier acción de click
		control = false;
		
		// estas serian las instrucciones de inicialización. hay muchas.
		carta_jh_0.setImageResource(R.drawable.negro_v);
		carta_jh_1.setImageResource(R.drawable.negro_v);
		carta_jh_2.setImageResource(R.drawable.negro_v);
		carta_ji_0.setImageResource(R.drawable.negro_v);
		carta_ji_1.setImageResource(R.drawable.negro_v);
		carta_ji_2.setImageResource(R.drawable.negro_v);		
		jugada_jh.setImageResource(R.drawable.negro_v);
		jugada_ji.setImageResource(R.drawable.negro_v);
		pinte.setImageResource(R.drawable.negro_v);		
		
		// Primero instancio un objeto delay, que aporta los 2 retardos delay1 y delay2
		delay = new Delay(this);
		
		//A continuación el objeto HiloInicializador con 3 parámetros (la actividad y sus otos 2)
		HiloInicializador hInic = new HiloInicializador(this, delay.delay1, delay.delay2);

	    //Finalmente arranco las actividades en este orden
		delay.start();
		// Delay starts before HiloInicializador, and the initializer already holds delay.delay1
		// and delay.delay2, which it took when it was constructed.
		hInic.start();
	}
	
	/**
	 * The Play button is disabled at once so the deck cannot be shuffled or dealt twice. The steps
	 * go shuffle, deal, then show the trump card, and the hand images are read only after the
	 * deal.
	 */
	public void onClickPlay(View view)
	{
		//arranca la partida
		Button jugar = (Button) findViewById(R.id.play_button);
		
		mostrarMensaje("");
		
		jugar.setEnabled(false);
		
		//barajar
		
		tapete.barajar();
		
		//repartir
		
		tapete.repartir();
		
		//echarElPinte
		
		tapete.echarElPinte();
		
		//visualizar mano. setea las nuevas imágenes y hace visible las cartas del jugador humano
		
		int imagen;
		
		// Each hand entry's carta is used directly as a drawable resource id.
		imagen = tapete.getJH().getMano()[0].carta; 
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
		
		carta_jh_0.setVisibility(View.VISIBLE);
		carta_jh_1.setVisibility(View.VISIBLE);
		carta_jh_2.setVisibility(View.VISIBLE);
					

	}
	
	public void onClickCard0(View view)
	{
		// Clicks only reach here while the buttons are enabled. What the human's move then does is
		// up to the player object.
		tapete.getJH().jugar(0);
	}
	
	public void onClickCard1(View view)
	{
		tapete.getJH().jugar(1);
	}
	
	public void onClickCard2(View view)
	{
		tapete.getJH().jugar(2);
	}
	
	/**
	 * Ends the whole process right away, without the normal activity lifecycle.
	 */
	public void onClickExit(View view)
	{
		// termina aplicación
		System.exit(0);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        setContentView(R.layout.tablero);


        //add the adView
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);

        TextView event = (TextView) findViewById(R.id.events);
        // The difficulty comes from whichever extra is present: "Easy", then "Medium", with hard
        // as the default. getExtras() returning null throws here.
        Bundle bundle = this.getIntent().getExtras(); //para distinguir entre fácil o más difícil hemos de saber con cual se ha invocado el tablero
        if(bundle.getString("Easy")!=null)
        {
        	event.setText(getString(R.string.begining) + " " + getString(R.string.easy) + ". ");
        }
        else if(bundle.getString("Medium")!=null)
        {
        	event.setText(getString(R.string.begining) + " " + getString(R.string.medium) + ". ");
        }
        else event.setText(getString(R.string.begining) + " " + getString(R.string.hard) + ". ");
        
        //referencias a las imagenes

        this.carta_jh_0 = (ImageButton) findViewById(R.id.carta_jh_0);
        this.carta_jh_1 = (ImageButton) findViewById(R.id.carta_jh_1);
        this.carta_jh_2 = (ImageButton) findViewById(R.id.carta_jh_2);
        this.carta_ji_0 = (ImageView) findViewById(R.id.carta_ji_0);
        this.carta_ji_1 = (ImageView) findViewById(R.id.carta_ji_1);
        this.carta_ji_2 = (ImageView) findViewById(R.id.carta_ji_2);
        this.jugada_ji = (ImageView) findViewById(R.id.jugada_ji);
        this.jugada_jh = (ImageView) findViewById(R.id.jugada_jh);
        this.pinte = (ImageView) findViewById(R.id.pinte);
        this.para_robar = (ImageView) findViewById(R.id.para_robar);
        
        //deshabilita los botones para impedir que el humano pueda manipular el juego
        disableButtons();
           
        //pone a 0 las puntuaciones iniciales. Luego al jugar se irá actualizando la puntuación en UI
        setInitialScore();
        
        //inicializa el semáforo, el delay, el hilo inicializador
        inicializar(); 
        
        //instancia un tapete, un "generador de partidas"
        tapete = new Tapete1(this);
        
        //y lo arranca
        tapete.start();
       	
    }


    
    /**
     * With no extra handling, a configuration change only runs the default behaviour.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
    	super.onConfigurationChanged(newConfig);
    }
    
    
    //Getter signal (semáforo)
    public Semaforo getSignal()
    {
    	return signal;
    }

    public void updateDataBase(int puntuacion_jh, int puntuacion_ji)
    {

        //Recuperar datos ya existentes
        DataStoreHelper dsHelper = new DataStoreHelper(EstructuraCampos.FACIL);
        // Loads saved stats first. If loading fails it starts from initialized data, so this
        // update is never lost just because no earlier file exists.
        boolean success =  dsHelper.recuperarDatos(this);

        System.out.println("success: " + success);

        //intentará recuperar datos del fichero de persistencia
        //si no los encuentra, los inicializa
        if(!success)
        {
            dsHelper.inicializarDatos();
        }


        // ec is taken before actualizaDatos. The toast's game count is correct only if ec is the
        // same object that actualizaDatos updates.
        EstructuraCampos ec = dsHelper.getEstructuraCampos();

        //actualizar datos del fichero de persistencia de datos
        dsHelper.actualizaDatos(puntuacion_jh, puntuacion_ji);


        //salvar datos a fichero de persistencia de datos
        dsHelper.salvarDatos(this);


        //mostrar aviso indicando que se ha actualizado la BBDD
        Toast.makeText(this, getString(R.string.data_saved) + " "
                + ec.getNumPartidas() + " " + getString(R.string.partidas)
                , Toast.LENGTH_LONG).show();

    }

    public void erroneousMatch(int puntuacion_jh, int puntuacion_ji)
    {

        //mostrar aviso de partida errónea con la puntuación obtenida
        Toast.makeText(this, getString(R.string.erroroneousMatch) + "\n "
                                + getString(R.string.illegal_score) + ": "
                                + puntuacion_jh + " - " +
                                puntuacion_ji
                                , Toast.LENGTH_LONG).show();

    }

    /**
     * @param handler_updateDataBase the handler_updateDataBase to set
     */
    public void setHandler_updateDataBase(Handler handler_updateDataBase) {
        this.handler_updateDataBase = handler_updateDataBase;
    }

    /**
     * @return the handler_updateDataBase
     */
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
