/*
 * Plays a full brisca match between a human and a computer player on its own thread, holding the
 * deck, the trump card, both players and the round count. The deck is readied by calling barajar,
 * repartir and echarElPinte in that order. Then run repeats rounds: solicitarJugadas gathers one
 * card from each player, procesarJugada scores the trick and chooses the next leader, and
 * repartirNuevascartas refills the hands while cards remain. Screen updates are posted as Messages
 * to the board's handlers, and the human's turn waits on the board's signal. At the end it
 * announces the result, stores or rejects the scores and exits the process.
 */
package com.lordatia.briscApp.threading;

import android.os.Message;
import android.util.Log;

import com.lordatia.briscApp.brisca.Baraja;
import com.lordatia.briscApp.brisca.Carta;
import com.lordatia.briscApp.brisca.Constantes;
import com.lordatia.briscApp.brisca.Mensaje;
import com.lordatia.briscApp.brisca.PaqueteCartaMano;
import com.lordatia.briscApp.brisca.PaquetePuntuaciones;
import com.lordatia.briscApp.brisca.PaqueteSetScore;
import com.lordatia.briscApp.brisca.Tablero2;
import com.lordatia.briscApp.jugadores.Jugador;
import com.lordatia.briscApp.jugadores.JugadorHumano2;
import com.lordatia.briscApp.jugadores.JugadorInteligente2;

public class Tapete2 extends Thread
{
    Tablero2 tablero;

    /**
     * Points at the same array as Baraja.baraja until barajar assigns a new one; ptr_baraja
     * indexes the next card getNext returns.
     */
    Carta[] baraja;
    /**
     * carta_jh is set inside solicitarJugada and carta_ji from its return value in
     * solicitarJugadas; procesarJugada reads both after each round.
     */
    Carta    carta_jh;
    Carta    carta_ji;  //Cartas en juego
    Carta    pinte;     //Carta de pinte
    JugadorHumano2 jh;
    JugadorInteligente2 ji;
    int ptr_baraja;

    //SI true--> proximo turno para jugador Inteligente
    boolean turno;

    /**
     * Written by the gestionarGana_* method that scored the last trick; setTurno turns it into
     * turno so the winner leads and draws first.
     */
    boolean jugadorInteligenteGana;

    /**
     * rondas_finales becomes true once the deck is empty and switches the computer to
     * jugarSinCartas; retirarUltimasCartas is raised in the round of the final draw.
     */
    boolean rondas_finales;
    boolean retirarUltimasCartas;

    int   ronda;

    /**
     * Cleared by continuar and tested only between rounds, so the round in progress always
     * completes.
     */
    boolean seguir = true;

    // Constructor methods-------------------------------------------------------------------------
    public Tapete2
    (Tablero2 t)
    {
        tablero = t;
        inicializar();
    }

    public void inicializar()
    {
        ronda = 0;
        rondas_finales = false;
        retirarUltimasCartas = false;
        seguir = true;

        // Arrays are assigned by reference, so the swaps in barajar also reorder the array Baraja
        // holds.
        baraja = Baraja.baraja; //Coje baraja de clase Baraja
        jugadorInteligenteGana = false;
        turno = false;
        ptr_baraja = 0;
        jh = new JugadorHumano2(this);
        ji = new JugadorInteligente2(this);
    }

    //Devuelve la proxima carta de la baraja y actualiza el puntero
    public Carta getNext()
    {
        // Advances first and returns the previous slot: with ptr_baraja at 5 it returns baraja[5]
        // and leaves 6.
        ptr_baraja += 1;
        System.out.println("PUntero: " + ptr_baraja);
        return baraja[ptr_baraja - 1];
    }

    public void barajar()
    {
        // Each pass draws a random j from the 40-i cards not yet taken, stores that card in aux[i]
        // and swaps it to index 39-i, outside later ranges. For example, i=0 draws from 0..39 and
        // i=1 from 0..38, so each card enters aux once.
        Carta[] aux = new Carta[40];

        for (int i = 0; i < aux.length; i++)
        {
                int j = (int) (Math.random() * (40 - i));
                aux[i] = baraja[j];
                Carta temp = baraja[j];
                baraja[j] = baraja[39 - i];
                baraja[39 - i] = temp;
        }
        baraja = aux;
        mostrarBaraja();

    }

    public void repartir()
    {
        // The human gets indices 0–2 and the computer 3–5, leaving ptr_baraja at 6.
        for (int i = 0; i < 3; i++) {
            jh.getMano()[i] = getNext();
        }
        for (int i = 0; i < 3; i++) {
            ji.getMano()[i] = getNext();
        }
    }


    public void echarElPinte()
    {
        // Index 6 becomes trump, and the pointer moves to 7.
        pinte = getNext();
        // El pinte pasa al final de la baraja restante
        Carta[] aux = new Carta[34];
        // Copies the 33 cards baraja[7..39] into aux[0..32] and places the trump in aux[33], so it
        // is the final card drawn. This requires ptr_baraja to be exactly 7 at this point.
        for (int i = 0; i < aux.length -1; i++)
        {
           aux[i] = baraja[ptr_baraja + i];
        }

        aux[aux.length -1] = pinte;

        baraja = aux;
        // Restarts at 0 because indices now refer to the new 34-card array.
        ptr_baraja = 0;
        mostrarBaraja();

        // This local hides the field, so the switch reads this.pinte; the text stays empty if no
        // case matches.
        String pinte ="";
        switch(this.pinte.getPalo())
        {
            case Constantes.OROS:
                pinte = "oros";
                break;
            case Constantes.COPAS:
                pinte = "copas";
                break;
            case Constantes.ESPADAS:
                pinte = "espadas";
                break;
            case Constantes.BASTOS:
                pinte = "bastos";
                break;
            default:
                break;
        }


        System.out.println("\nPintan " + pinte + "\n");



    }

    public Carta solicitarJugada(Jugador j)
    {
        System.out.println("Turno para echar carta del jugador " + j.getNombre());

        Carta jugada;

        // The branch is chosen by identity with jh; any other player takes the computer path.
        if (j == jh)
        {
            Log.d("Tapete2", "I am debugging");

            // Holds the game thread until the UI side releases the signal after the human chooses,
            // so getCartaJugada is read only afterwards.
            tablero.getSignal().P(); //Espera a que el jugador humano elija carta
            carta_jh = jh.getCartaJugada();
            jugada = carta_jh;
            // The card leaves the on-screen hand on the handler's thread; true marks the packet as
            // the human's.
            Message msg = new Message();
            PaqueteCartaMano paquete = new PaqueteCartaMano(jh,true,jh.getIndiceRobar(), jugada.getCarta());
            msg.obj = paquete;
            tablero.getHandler_quitarCartaDeMano().sendMessage(msg);

        }

        else
         {
             // When rondas_finales is true there is nothing left to draw, so the computer plays
             // with jugarSinCartas rather than jugar.
             System.out.println("ronda: " + ronda + " JUGADOR I VA A JUGAR");

             //Constatar que ya no hay mas cartas (sin cartas)
             if (rondas_finales) jugada = ji.jugarSinCartas();
             else jugada = ji.jugar();

            Message msg = new Message();
            PaqueteCartaMano paquete = new PaqueteCartaMano(ji,false,ji.getIndiceRobar(), jugada.getCarta());
            msg.obj = paquete;
            tablero.getHandler_quitarCartaDeMano().sendMessage(msg);

         }


        System.out.println("El jugador " + j.getNombre() + " echa el " + jugada.getNombre());

        return jugada; //Devuelve la carta jugada
    }

    public void repartirNuevascartas()
    {
        // The trick winner draws first; turno true means the computer took the last trick.
        if (turno)
        {
            ji.robarCarta(getNext());
            jh.robarCarta(getNext());
        }
        else
            {
                jh.robarCarta(getNext());
                ji.robarCarta(getNext());
        }

    }

    public void procesarJugada(Carta carta_ji, Carta carta_jh)
    {
        System.out.println("Cartas en la mano del Jugador PC:");
        //Comprobar mano del jugador PC
        for (int i = 0; i < 3; i++)
        {
            System.out.println(ji.getMano()[i].getNombre());
        }

        // The sum of both cards' points goes to whoever wins the trick.
        int puntos = carta_ji.getValor() + carta_jh.getValor();
        int peso_carta_ji = carta_ji.getPrioridad();
        int peso_carta_jh = carta_jh.getPrioridad();
        boolean caso_especial = false; //true si ninguna es del pinte y los palos difieren:
                                //gana el que echo primero

        Jugador primero;

        // turno still reflects this round's leader here, since setTurno runs only at the end of
        // gestionarGanador.
        if (turno) primero = ji;
        else primero = jh;

        //1. ### Ninguna carta del pinte -------------------------------------------------------------------
        if (carta_jh.getPalo() != pinte.getPalo() && carta_ji.getPalo() != pinte.getPalo())
        {
            //Palos distintos
            if (carta_jh.getPalo() != carta_ji.getPalo())
            {
                // With no trump and different suits, the leading card wins outright;
                // gestionarGanador will skip its comparison and only send the updates.
                caso_especial = true;
                System.out.println("ninguna de las 2 cartas es del pinte");

                if (primero == ji) gestionarGana_ji(puntos);
                else if (primero == jh) gestionarGana_jh(puntos);
            }


        }
        //2. ### Alguna carta del Pinte ---------------------------------------------------------------------
        else {
            // A trump's weight becomes priority×10+1; priority 3 becomes 31, for example, and
            // outranks any non-trump below 31. When both are trump, both are scaled, so their
            // relative order stays the same.
            if (carta_ji.getPalo() == pinte.getPalo()) {
                //Gana a la otra sin importar numero
                peso_carta_ji *= 10;
                peso_carta_ji += 1;
            }
            if (carta_jh.getPalo() == pinte.getPalo()) {
                peso_carta_jh *= 10;
                peso_carta_jh += 1;
            }

        }


        // Always called, even when the score is already assigned, because it also clears the
        // table, refreshes the scores and sets the next leader.
        gestionarGanador(peso_carta_ji, peso_carta_jh, caso_especial, puntos);

    }

    public void gestionarGana_ji(int puntos)
    {
        // Adds the trick's points to the computer's total and marks it as the trick winner for
        // setTurno.
        ji.setPuntuacion(puntos + ji.getPuntuacion());
        jugadorInteligenteGana = true;
    }

    public void gestionarGana_jh(int puntos)
    {
        jh.setPuntuacion(puntos + jh.getPuntuacion());
        jugadorInteligenteGana = false;

    }

    public void gestionarGanador(int peso_carta_ji, int peso_carta_jh, boolean caso_especial, int puntos)
    {
        if (!caso_especial) {
            // The comparison is strict, so a tie in weight goes to the human.
            if (peso_carta_ji > peso_carta_jh)
            {
                gestionarGana_ji(puntos);
            }
            else
            {
                gestionarGana_jh(puntos);
            }

        }


        // Limpia las cartas jugadas
        Message msg_limp = new Message();
        // The clear message is queued before both score updates, the computer's flagged false and
        // the human's true.
        msg_limp.obj = null;
        tablero.getHandler_limpiarCartasJugadas().sendMessage(msg_limp);

        //Scores

        Message msg_scorei = new Message();
        PaqueteSetScore paquete = new PaqueteSetScore(ji, false);
        msg_scorei.obj = paquete;
        tablero.getHandler_setScore().sendMessage(msg_scorei);

        Message msg_scoreh = new Message();
        PaqueteSetScore paquete2 = new PaqueteSetScore(jh,true);
        msg_scoreh.obj = paquete2;
        tablero.getHandler_setScore().sendMessage(msg_scoreh);

        // Kept last, so the next round is led by the winner of the trick just settled.
        setTurno();


    }

    public void setTurno()
    {
        if (jugadorInteligenteGana) turno = true;
        else turno = false;
    }

    public void mostrarBaraja()
    {
        System.out.println("\nProcede a mostrarse la baraja\n");
        // Lists the current array: 40 cards after barajar, 34 after echarElPinte.
        for (int i = 0; i < baraja.length; i++)
        {
            System.out.println("Prioridad (" + baraja[i].getPrioridad() + ") " + baraja[i].getNombre());
        }
        System.out.println();
    }

    public void continuar()
    {
        // En la ronda 17 se termina la fase con baraja
        if (ronda == Constantes.NUM_MAX_RONDAS)
        {
            // Checked at the start of each round. The matching round still plays and draws,
            // because the loop tests seguir only afterwards; 34 cards at two per round cover 17
            // rounds.
            Message msg_toast = new Message();
            Mensaje mensaje = new Mensaje(1,0);
            int[] codes = {Constantes.MSG_ULTIMO_ROBO};
            mensaje.setCodes_list(codes);
            msg_toast.obj = mensaje;
            tablero.getHandler_mostrarToast().sendMessage(msg_toast);

            System.out.println("YA NO SEGUIMOS");
            seguir = false;
            retirarUltimasCartas = true;
        }

    }

    public void delay(int espera)
    {
        try {
            // An interruption is swallowed, so the pause can end sooner than requested.
            Thread.sleep(espera);
        } catch (InterruptedException ignored) { }
    }

    public void solicitarJugadas()
    {
        // When the computer leads, the human's card is saved by solicitarJugada into carta_jh, so
        // the return value is dropped.
        if (turno) {
            //Primero siempre JI

            carta_ji = solicitarJugada(ji);

            // Habilita los botones secuencia
            Message mnsg = new Message();
            // Buttons are enabled with the human's forbidden list just before the wait and
            // disabled after it, limiting input to the human's own turn.
            mnsg.obj = jh.getProhibidos();
            tablero.getHandler_enableButtons().sendMessage(mnsg);


            //Segundo siempre JH

            solicitarJugada(jh);


            // DEshabilita los botones secuencia
            Message msg = new Message();
            msg.obj = null;
            tablero.getHandler_disableButtons().sendMessage(msg);


        }
        else
        {
            //Primero siempre JH

            // Habilita los botones secuencia
            Message mnsg = new Message();
            mnsg.obj = jh.getProhibidos();
            tablero.getHandler_enableButtons().sendMessage(mnsg);

            solicitarJugada(jh);


            // DEshabilita los botones secuencia
            Message msg = new Message();
            msg.obj = null;
            tablero.getHandler_disableButtons().sendMessage(msg);


            //Segundo siempre JI

            delay(500);

            // Runs after a 500 ms pause, so the computer answers only once the human's card is
            // down.
            carta_ji = solicitarJugada(ji);
        }


    }

    public void sinCartas()
    {
        // Continues counting from where run stopped and plays rounds with no draw until ronda
        // reaches 20. If drawing ended at round 17, that is three rounds, one per remaining card
        // in each hand.
        while (ronda <20)
        {
            ronda+=1;
            rondas_finales = true; //IA sin cartas que robar

            solicitarJugadas();

            delay(1500);
            procesarJugada(carta_ji,carta_jh);


        }
    }

    @Override
    public void run()
    {

        //Bucle de juego principal
        while(seguir)
        {

            // Raised before continuar so the check compares the current round's number.
            ronda+=1;
            continuar();

            solicitarJugadas();


            delay(1500);
            // Waits 1500 ms so both cards stay visible before the trick is scored and cleared.
            procesarJugada(carta_ji,carta_jh);

            // Reparte nuevas cartas
            repartirNuevascartas();


        }

        System.out.println("Ya no hay cartas");
        // Starts only after the loop, so the final drawing round has already refilled both hands.
        sinCartas();

        System.out.println("Se ha llegado al final de la partida");
        System.out.println("Puntuacion jugador humano: " + jh.getPuntuacion());
        System.out.println("Puntuacion jugador PC: " + ji.getPuntuacion());


        String mensaje;

        // The toast receives only the message code as a string: "4", "5" or "6".
        if (jh.getPuntuacion() > ji.getPuntuacion())
        {
            // A higher human score gives the win message, a lower one the loss message, and equal
            // totals the draw message.
            mensaje = String.valueOf(Constantes.MSG_ENHORABUENA);
        }
        else if (jh.getPuntuacion() < ji.getPuntuacion())
        {
            mensaje = String.valueOf(Constantes.MSG_LO_SIENTO);
        }
        else
        {
            mensaje = String.valueOf(Constantes.MSG_EMPATE);
        }

        Message msg_toast = new Message();
        msg_toast.obj = mensaje;
        tablero.getHandler_mostrarToast().sendMessage(msg_toast);


        //UPDATEAR DATA BASE
        if (jh.getPuntuacion() + ji.getPuntuacion() != 120)
        {
            // Only totals that add up to 120 reach updateDataBase. Any other pair goes to
            // erroneousMatch, the thread waits END_GAME_WAIT for the message to show, and the
            // process exits.
            PaquetePuntuaciones paquete = new PaquetePuntuaciones(jh.getPuntuacion(),ji.getPuntuacion());
            Message msg = new Message();
            msg.obj = paquete;
            tablero.getHandler_erroneousMatch().sendMessage(msg);

            delay(Constantes.END_GAME_WAIT); // Espera que se muestre la Toast ERROR...

            // System.exit stops the whole process, UI included, not only this thread.
            System.exit(0);
        }
        else {

            // Both final scores are sent together in one packet to the board's database handler.
            PaquetePuntuaciones paquete = new PaquetePuntuaciones(jh.getPuntuacion(),ji.getPuntuacion());
            Message msg = new Message();
            msg.obj = paquete;
            tablero.getHandler_updateDataBase().sendMessage(msg);

        }

        delay(Constantes.END_GAME_WAIT);// 4 segundos y cierra la aplicación
        //Hay un mensaje tipo Toast que muestra quién es el ganador

        System.exit(0);


    }

    public boolean getRondasFinales() {
        return rondas_finales;
    }

    public Tablero2 getTablero()
    {
        return tablero;
    }

    public boolean getRetirarUltimasCartas()
    {
        return retirarUltimasCartas;
    }

    public boolean getTurno()
    {
        return turno;
    }

    public Carta getPinte()
    {
        return pinte;
    }

    public JugadorHumano2 getJH()
    {
        return jh;
    }

    public JugadorInteligente2 getJI()
    {
        return ji;
    }

    public int getRonda() { return ronda; }
}
