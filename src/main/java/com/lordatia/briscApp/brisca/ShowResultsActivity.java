/*
 * Android screen that, on creation, loads each level's stored statistics through a new
 * DataStoreHelper and writes them into that level's column. If no level loads, a long toast
 * reports the empty store. The reset button reinitialises each level, refreshes its column with
 * the reset values and saves it back. dsHelper and ec are reassigned per level, so each
 * rellenarTabla call must follow getEstructuraCampos on the same level's helper.
 */
package com.lordatia.briscApp.brisca;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lordatia.briscApp.R;
import com.lordatia.briscApp.datastore.DataStoreHelper;
import com.lordatia.briscApp.datastore.EstructuraCampos;

/**
 * Shows the stored results for the easy, medium and hard levels in one table, each level in its
 * own column of fields.
 */
public class ShowResultsActivity extends Activity{
	/**
	 * Replaced on each loop pass, so after a loop it holds the helper of the last level processed.
	 */
	DataStoreHelper dsHelper;
	EstructuraCampos ec;
	/**
	 * Set to true only at the start of onCreate; cargarDatos clears it on the first level that
	 * loads.
	 */
	boolean db_empty;
	
	/**
	 * Returns true when recuperarDatos succeeds for the current dsHelper. On failure db_empty
	 * keeps its value, so one loaded level is enough to suppress the empty-store toast.
	 */
	public boolean cargarDatos(){
		boolean resultado=false;
		
		if(dsHelper.recuperarDatos(this)){			
			db_empty = false;
			resultado = true;
		}
		
		return resultado;
	}
	
	/**
	 * FACIL fills the _f fields, MEDIO the _m fields and DIFICIL the _d fields; any other level
	 * changes nothing.
	 */
	public void rellenarTabla(int nivel){
		if (nivel == EstructuraCampos.FACIL){
			TextView campo = (TextView)findViewById(R.id.pjug_f);
			// Every value comes from ec, which must already hold the structure for the level being
			// filled.
			campo.setText(String.valueOf(ec.getNumPartidas()));
			
			campo = (TextView)findViewById(R.id.pgan_f);
			campo.setText(String.valueOf(ec.getNumPartidasGanadas()));
			
			campo = (TextView)findViewById(R.id.pemp_f);
			campo.setText(String.valueOf(ec.getNumPartidasEmpatadas()));
			
			campo = (TextView)findViewById(R.id.pper_f);
			campo.setText(String.valueOf(ec.getNumPartidasPerdidas()));
			
			campo = (TextView)findViewById(R.id.bpar_f);
			campo.setText(String.valueOf(ec.getBalancePartidas()));
			
			campo = (TextView)findViewById(R.id.pfav_f);
			campo.setText(String.valueOf(ec.getPuntosFavor()));
			
			campo = (TextView)findViewById(R.id.pcon_f);
			campo.setText(String.valueOf(ec.getPuntosContra()));
			
			campo = (TextView)findViewById(R.id.bpun_f);
			campo.setText(String.valueOf(ec.getBalancePuntos()));
			
		}else if(nivel == EstructuraCampos.MEDIO){
			TextView campo = (TextView)findViewById(R.id.pjug_m);
			campo.setText(String.valueOf(ec.getNumPartidas()));
			
			campo = (TextView)findViewById(R.id.pgan_m);
			campo.setText(String.valueOf(ec.getNumPartidasGanadas()));
			
			campo = (TextView)findViewById(R.id.pemp_m);
			campo.setText(String.valueOf(ec.getNumPartidasEmpatadas()));
			
			campo = (TextView)findViewById(R.id.pper_m);
			campo.setText(String.valueOf(ec.getNumPartidasPerdidas()));
			
			campo = (TextView)findViewById(R.id.bpar_m);
			campo.setText(String.valueOf(ec.getBalancePartidas()));
			
			campo = (TextView)findViewById(R.id.pfav_m);
			campo.setText(String.valueOf(ec.getPuntosFavor()));
			
			campo = (TextView)findViewById(R.id.pcon_m);
			campo.setText(String.valueOf(ec.getPuntosContra()));
			
			campo = (TextView)findViewById(R.id.bpun_m);
			campo.setText(String.valueOf(ec.getBalancePuntos()));
			
		}else if(nivel == EstructuraCampos.DIFICIL){
			TextView campo = (TextView)findViewById(R.id.pjug_d);
			campo.setText(String.valueOf(ec.getNumPartidas()));
			
			campo = (TextView)findViewById(R.id.pgan_d);
			campo.setText(String.valueOf(ec.getNumPartidasGanadas()));
			
			campo = (TextView)findViewById(R.id.pemp_d);
			campo.setText(String.valueOf(ec.getNumPartidasEmpatadas()));
			
			campo = (TextView)findViewById(R.id.pper_d);
			campo.setText(String.valueOf(ec.getNumPartidasPerdidas()));
			
			campo = (TextView)findViewById(R.id.bpar_d);
			campo.setText(String.valueOf(ec.getBalancePartidas()));
			
			campo = (TextView)findViewById(R.id.pfav_d);
			campo.setText(String.valueOf(ec.getPuntosFavor()));
			
			campo = (TextView)findViewById(R.id.pcon_d);
			campo.setText(String.valueOf(ec.getPuntosContra()));
			
			campo = (TextView)findViewById(R.id.bpun_d);
			campo.setText(String.valueOf(ec.getBalancePuntos()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_results);
		
		db_empty=true;
		
		// Assumes the level constants are consecutive ints from FACIL to DIFICIL, so each level,
		// including MEDIO, gets exactly one pass.
		for (int i=EstructuraCampos.FACIL; i<=EstructuraCampos.DIFICIL; i++) {
			dsHelper = new DataStoreHelper(i);
			if(cargarDatos()){
				// Read only after a successful load, so a level that fails keeps its layout
				// defaults instead of another level's values.
				ec = dsHelper.getEstructuraCampos();
				
				System.out.println("Los datos se han recuperado, se va a proceder a rellenar la tabla");
				//rellenar la tabla de victorias
				rellenarTabla(i);
			}
		}
		if (db_empty){
			Toast.makeText(this, getString(R.string.db_empty), Toast.LENGTH_LONG).show();
		}
		
		
	}
	
	public void onClickVolver(View arg){
		// Closes this screen and returns to the activity below it.
		super.finish();
	}
	
	public void onClickReset(View arg){
		// Unlike onCreate, nothing is loaded or checked here: every level is reset, shown and
		// saved, and db_empty is left unchanged.
		for (int i=EstructuraCampos.FACIL; i<=EstructuraCampos.DIFICIL; i++) {
			System.out.println("i: ........................ "+i);
			dsHelper = new DataStoreHelper(i);
			// inicializarDatos must run before getEstructuraCampos so the column shows the reset
			// values.
			dsHelper.inicializarDatos();
			
			ec = dsHelper.getEstructuraCampos();
			//rellenar la tabla de victorias
			rellenarTabla(i);
			// Saves this level's reset data before the next pass replaces dsHelper.
			dsHelper.salvarDatos(this);
		}
		
	}
}
