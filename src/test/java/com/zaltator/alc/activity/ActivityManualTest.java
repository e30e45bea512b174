/*
 * Plays a full ActivityManual round. Each tap on the Next button or on the card deals one new
 * card, updates the counter and the history, and speaks the card's name. The test then checks that
 * the 55th tap ends the round and that the restart button refills the deck and clears the counter,
 * the history and the thumbnails. A second test checks that destroying the screen shuts down its
 * TextToSpeech.
 */
package com.zaltator.alc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltator.alc.constante.Constantes;
import com.zaltator.alc.lacartamayor.R;
import com.zaltator.alc.modelo.Historial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ActivityManualTest extends JuegoTestBase {

    @Test
    public void cadaPulsacionReparteUnaCartaNuevaHastaAgotarLaBarajaYReiniciarLaRellena() {
        ActivityManual activity = Robolectric.buildActivity(ActivityManual.class).setup().get();
        ImageView carta = activity.findViewById(R.id.iv_card);
        Button siguiente = activity.findViewById(R.id.btn_next);
        TextView contador = activity.findViewById(R.id.tv_timesPressed);
        ImageView miniatura1 = activity.findViewById(R.id.btn_historial1);

        siguiente.performClick();
        int primera = imagen(carta);
        // Each card drawable must be named from _1 to _54.
        assertTrue(activity.getResources().getResourceEntryName(primera).matches("_([1-9]|[1-4]\\d|5[0-4])"));
        assertEquals("Número de cartas jugadas: 1", contador.getText().toString());
        assertEquals(1, Constantes.arrayBarajaAnterior.size());
        Historial entrada = Constantes.arrayBarajaAnterior.get(0);
        assertEquals(primera, entrada.getImagen());
        assertEquals(entrada.getNombre().toLowerCase(Locale.ROOT), hablado().trim());

        Set<Integer> repartidas = new HashSet<>();
        repartidas.add(primera);
        for (int i = 2; i <= 54; i++) {
            // A tap on the card deals as the Next button does.
            (i % 2 == 0 ? carta : siguiente).performClick();
            repartidas.add(imagen(carta));
        }
        assertEquals(54, repartidas.size());
        assertEquals("Número de cartas jugadas: 54", contador.getText().toString());
        // Thumbnail 1 shows the card before the current one, which is history index 52 after 54
        // deals.
        assertEquals(Constantes.arrayBarajaAnterior.get(52).getImagen(), imagen(miniatura1));

        // A 55th tap finds the deck empty: the card returns to clemente, Next is hidden, and the
        // history keeps all 54 entries.
        siguiente.performClick();
        assertEquals(R.drawable.clemente, imagen(carta));
        assertEquals(View.GONE, siguiente.getVisibility());
        assertEquals(54, Constantes.arrayBarajaAnterior.size());

        activity.findViewById(R.id.btn_restart).performClick();
        assertEquals(View.VISIBLE, siguiente.getVisibility());
        assertEquals("", contador.getText().toString());
        assertTrue(Constantes.arrayBarajaAnterior.isEmpty());
        assertEquals(R.drawable.clemente, imagen(miniatura1));
        siguiente.performClick();
        // After the restart, the counter starts again from 1.
        assertEquals("Número de cartas jugadas: 1", contador.getText().toString());
    }

    @Test
    public void destruidaSinAtrasLaPantallaLiberaLaVoz() {
        // setup, pause, stop and destroy run without a back press, so the shutdown must come from
        // the destroy path.
        Robolectric.buildActivity(ActivityManual.class).setup().pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}
