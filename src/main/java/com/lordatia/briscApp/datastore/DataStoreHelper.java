package com.lordatia.briscApp.datastore;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * @name DataStoreHelper
 * @about Vehicle for managing data from the game
 */

public class DataStoreHelper {

	/* Filenames for each challenge level */
	final static String FILENAME_f = "resultados_f.data";
	final static String FILENAME_m = "resultados_m.data";
	final static String FILENAME_d = "resultados_d.data";
	
	/* Level of the challenge */
	int nivel;
	
	/* Filename corresponding to the specified level */
	private String filename;
	
	/* Data portion comprising all the data to be saved */
	EstructuraCampos ec;
	
	/* Constructor */
	public DataStoreHelper(int level) {
		nivel = level;
			
		// An unknown level matches no case and leaves filename null, so later reads and writes
		// fail.
		switch (nivel) {
			case EstructuraCampos.FACIL:
				filename = FILENAME_f;
			break;
			case EstructuraCampos.MEDIO:
				filename = FILENAME_m;
			break;
			case EstructuraCampos.DIFICIL:
				filename = FILENAME_d;
			break;
		}
	}
	
	/** 
	 * Init the data structure with the first values
	 */
	public void inicializarDatos() {
		// Replaces any loaded statistics with a zeroed structure for this level.
		ec = new EstructuraCampos(nivel);
	}
	
	/** 
	 * Obtain and deserialize the data from the phone's storage
	 */
	public boolean recuperarDatos(Context c) {
		FileInputStream fis = null;
		
		try {
			// Returns false on any failure, missing file included, so the caller can start from
			// inicializarDatos instead.
			fis = c.openFileInput(filename);
			ObjectInputStream is = new ObjectInputStream(fis);
			// The stored class must still match serialVersionUID, or readObject throws and this
			// returns false.
			ec = (EstructuraCampos) is.readObject();
			is.close();
			/* return true for success */
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace(); 
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closes the file on failure too; closing it again after is.close() does nothing.
			if (fis != null) try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		
		/* return false for unsuccess */
		return false;
	}
	
	/** 
	 * Serialize and save the data onto the phone's storage
	 */
	public void salvarDatos(Context c) {
		FileOutputStream fos = null;

		try {
			// MODE_PRIVATE overwrites the whole file, so ec must hold all accumulated totals
			// before saving.
			fos = c.openFileOutput(filename, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(ec);
			os.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the file when writing fails too; a second close does nothing.
			if (fos != null) try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	/** 
	 * Update statistics file with the results
	 * @param punt_jh represents the final score of the human player
	 * @param punt_ji represents the final score of the AI player
	 */
	public void actualizaDatos(int punt_jh, int punt_ji) {

		// Requires ec to be set by inicializarDatos or recuperarDatos first, otherwise this
		// throws.
		ec.setNumPartidas(ec.getNumPartidas()+1);

		if (punt_jh > punt_ji) {
			System.out.println("Has ganado! :D");
			ec.setNumPartidasGanadas(ec.getNumPartidasGanadas()+1);
			ec.setBalancePartidas(ec.getBalancePartidas()+1);
		}
		else if (punt_jh < punt_ji) {
			ec.setNumPartidasPerdidas(ec.getNumPartidasPerdidas()+1);
			ec.setBalancePartidas(ec.getBalancePartidas()-1);
		}
		else {
			ec.setNumPartidasEmpatadas(ec.getNumPartidasEmpatadas()+1);
		}
		
		ec.setPuntosFavor(ec.getPuntosFavor()+punt_jh);
		ec.setPuntosContra(ec.getPuntosContra()+punt_ji);
		
		// The point balance is an int while the point totals are long, so it can overflow first.
		ec.setBalancePuntos(ec.getBalancePuntos()+punt_jh - punt_ji);
	}
	
	/** 
	 * Get the data
	 * @return an instance of the estructura campos, which thus represents all the data
	 */
	public EstructuraCampos getEstructuraCampos() {
		return ec;
	}
}
