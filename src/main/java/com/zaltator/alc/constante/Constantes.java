package com.zaltator.alc.constante;

import com.zaltator.alc.modelo.Historial;

import java.util.ArrayList;

/**
 * Values shared by the game screens.
 */
public class Constantes {
    /**
     * Length of one countdown of ActivityAutomatico in milliseconds; the speed setting changes it.
     */
    public static int CRONOMETRO = 5000;
    /**
     * Cards dealt this round, oldest first; AudioImagen adds, the history screen lists them.
     */
    public static final ArrayList<Historial> arrayBarajaAnterior = new ArrayList<>();
}
