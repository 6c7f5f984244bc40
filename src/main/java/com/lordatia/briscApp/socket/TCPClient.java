/*
 * Runnable that performs a single exchange with the lobby server and reports each step to a
 * SocketConnection through its handlers. It resolves the server host and posts that address and
 * the local address. It then opens a socket and sends a text line, the name with writeUTF and the
 * balance with writeInt. Next it reads a UTF string, which it prints, and a boolean, which
 * triggers a toast when true. Errors are posted as their exception messages, and the socket is
 * closed in a finally block once it exists.
 */
package com.lordatia.briscApp.socket;

import android.os.Message;
import android.util.Log;

import com.lordatia.briscApp.R;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class TCPClient implements Runnable {
	
    public final String SERVERIP = "lobby.example";
    public static final int SERVERPORT = 4321;
    /**
     * Used for resources and handlers, because this code runs off the UI thread and must not touch
     * views directly.
     */
    SocketConnection sc;
    
    String nombre_cliente;
	int balance;
	
	public TCPClient(SocketConnection sc, String nombre_cliente, int balance) {
		super();
		this.sc = sc;
		this.nombre_cliente = nombre_cliente;
		this.balance = balance;
	}

	/**
	 * Prints the exception and returns null when the socket's stream cannot be obtained.
	 */
	public DataOutputStream createOutputDataFlow(Socket socket){
		DataOutputStream flujo_salida = null;
		try
		{
			flujo_salida = new DataOutputStream(socket.getOutputStream());
			} catch (IOException e) {
			System.out.println(e);
		}
		return flujo_salida;
	}
	
	public DataInputStream createInputDataFlow(Socket socket){
		DataInputStream flujo_entrada = null;
		try
		{
			flujo_entrada = new DataInputStream(socket.getInputStream());
			} catch (IOException e) {
			System.out.println(e);
		}
		return flujo_entrada;
	}
	
	@Override
	public void run() {

		try {
			// Blocking DNS lookup; if it fails, UnknownHostException goes to the outer catch.
			InetAddress serverAddr = InetAddress.getByName(SERVERIP);
			String mensaje = sc.getResources().getString(R.string.IP_address) + ": " + serverAddr + "\n";
	   	 	// A new Message is built for each send because a Message belongs to the queue once it
	   	 	// is sent and must not be reused.
	   	 	Message msg = new Message();
	   	 	msg.obj = mensaje;
	   	 	sc.getHandler_print().sendMessage(msg);
						
			InetAddress address = InetAddress.getLocalHost();
			Message msg1 = new Message();
			mensaje = sc.getResources().getString(R.string.commLocalHost) + ": " + address + "\n";
			msg1.obj = mensaje;
		  	sc.getHandler_print().sendMessage(msg1);
	
		  	//SOCKET 
			Log.d("TCP", "C: Conectando...");			
			// The constructor connects. A failure throws to the outer catch before the socket
			// exists, so the inner finally does not run.
			Socket socket = new Socket(serverAddr, SERVERPORT);
			Message msg2 = new Message();
			String message = "Usuario " + nombre_cliente + " se conecta al servidor, puntuacion: " + balance + "\n";
			msg2.obj = message;
		  	sc.getHandler_print().sendMessage(msg2);
		  	
		  	DataInputStream _input_data_flow;
			DataOutputStream _output_data_flow;
            BufferedWriter out;

            try {
				Log.d("TCP", "C: Sending: '" + message + "'");	//SALIDA N.1
				
				// Two writers share the socket's output stream. println with autoflush pushes the
				// text line out before the unbuffered DataOutputStream writes, which keeps the
				// byte order: text line, then a 2-byte length plus modified UTF-8 name, then a
				// 4-byte big-endian int.
				out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
				PrintWriter output = new PrintWriter(out, true);
				_input_data_flow = createInputDataFlow(socket);
				_output_data_flow = createOutputDataFlow(socket);
				
				output.println(message);
				_output_data_flow.writeUTF(nombre_cliente);
				_output_data_flow.writeInt(balance);
				
				// Blocks until the server's first reply. An early end of stream throws
				// EOFException, an IOException handled below.
				mensaje = "\n" + _input_data_flow.readUTF() + "\n";
				Message msg3 = new Message();
				msg3.obj = mensaje;
			  	sc.getHandler_print().sendMessage(msg3);
			  	
			  	//GESTION DE LA RESPUESTA NUMERO DOS DEL SERVIDOR
			  	boolean mejor = _input_data_flow.readBoolean();
			  	// readBoolean consumed one byte; any nonzero value is true, and only then is the
			  	// toast posted.
			  	if(mejor){
			  		mensaje = "¡Eres el nuevo campeon!";
			  		Message msg4 = new Message();
			  		msg4.obj = mensaje;
					sc.getHandler_mostrarToast().sendMessage(msg4);
			  	}
			  	Log.d("TCP", "C: Enviado.");
			  	Log.d("TCP", "C: Hecho.");
				       
			} catch(UnknownHostException e) {
			  Message msg3 = new Message();
			  mensaje = e.getMessage();
			  msg3.obj = mensaje;
			  sc.getHandler_print().sendMessage(msg3);
			  Log.e("TCP", "S: Error", e);
			} catch(IOException e) {
			  // getMessage may be null, in which case addText appends the text "null".
			  Message msg3 = new Message();
			  mensaje = e.getMessage();
			  msg3.obj = mensaje;
			  sc.getHandler_print().sendMessage(msg3);
			  Log.e("TCP", "S: Error", e);
			} finally {
			    try {
			    	socket.close();
			    }
			    catch(IOException e) {
			        e.printStackTrace();
			    }
			}
     
		} catch (UnknownHostException e) {
			System.out.println("Error unhandled");
			Message msg3 = new Message();
		  	String mensaje = e.getMessage();
		  	msg3.obj = mensaje;
		  	sc.getHandler_print().sendMessage(msg3);
			System.out.println(e.getMessage());
			Log.e("TCP", "C: Error", e);
		} catch (IOException e) {
			System.out.println("Error IO");
			Message msg3 = new Message();
		  	String mensaje = e.getMessage();
		  	msg3.obj = mensaje;
		  	sc.getHandler_print().sendMessage(msg3);
			System.out.println(e.getMessage());
			Log.e("TCP", "C: Error", e);
		}
	}
}
