/*
 * Shows the cards of the shared Constantes.arrayBarajaAnterior list in a two-column grid through
 * AdapterHistorial, with up navigation enabled to return to the game screen.
 */
package com.zaltator.alc.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltator.alc.adaptadores.AdapterHistorial;
import com.zaltator.alc.constante.Constantes;
import com.zaltator.alc.lacartamayor.R;

public class ActivityHistorialRecicler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historial_recicler);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.rv_musicas);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        // The shared list itself is handed to the adapter, which reads it when the grid is built.
        final AdapterHistorial adapter = new AdapterHistorial(Constantes.arrayBarajaAnterior);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Requests garbage collection, goes back, finishes, and returns false from up navigation.
        System.gc();
        onBackPressed();
        finish();
        return false;
    }
}
