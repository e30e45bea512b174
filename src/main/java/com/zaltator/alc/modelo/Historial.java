package com.zaltator.alc.modelo;

/**
 * A dealt card: its display name and its drawable.
 */
public class Historial {
    private final String nombre;
    private final int imagen;

    public Historial(String nombre, int imagen) {
        this.nombre = nombre;
        this.imagen = imagen;
    }

    public String getNombre() {
        return nombre;
    }

    public int getImagen() {
        return imagen;
    }
}
