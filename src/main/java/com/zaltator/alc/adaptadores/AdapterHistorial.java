/*
 * Feeds a RecyclerView with rows built from a list of Historial entries. onCreateViewHolder
 * inflates the item layout and caches its image and text views in a holder. onBindViewHolder then
 * copies one entry's image resource and name into those views for the requested position.
 */
package com.zaltator.alc.adaptadores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltator.alc.lacartamayor.R;
import com.zaltator.alc.modelo.Historial;

import java.util.ArrayList;

public class AdapterHistorial extends RecyclerView.Adapter<AdapterHistorial.HistorialViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so later changes to it appear only after the
     * adapter is notified.
     */
    private ArrayList<Historial> data;

    public AdapterHistorial(ArrayList<Historial> data) {
        this.data = data;
    }

    @Override
    public HistorialViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HistorialViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_cartas_historial, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(HistorialViewHolder carta, int i) {
        Historial historial = data.get(i);

        carta.imgCarta.setImageResource(historial.getImagen());
        carta.tvNombre.setText(historial.getNombre());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class HistorialViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCarta;
        TextView tvNombre;

        public HistorialViewHolder(View itemView) {
            super(itemView);

            imgCarta = itemView.findViewById(R.id.img_carta);
            tvNombre = itemView.findViewById(R.id.tv_nombre);
        }
    }
}
