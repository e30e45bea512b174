/*
 * Checks the round history screen ActivityHistorialRecicler as reached from the history thumbnails
 * of ActivityManual and ActivityAutomatico. In manual mode, a thumbnail tap before any card is
 * dealt starts nothing; after three deals it opens a two-column grid whose rows match the dealt
 * cards and their spoken names in deal order. In automatic mode, the same tap also opens a pause
 * dialog that holds the countdown until its positive button is pressed.
 */
package com.zaltator.alc.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltator.alc.lacartamayor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityHistorialReciclerTest extends JuegoTestBase {

    @Test
    public void unaMiniaturaAbreLasCartasDeLaRondaEnOrden() {
        ActivityManual manual = Robolectric.buildActivity(ActivityManual.class).setup().get();
        View miniatura = manual.findViewById(R.id.btn_historial3);
        miniatura.performClick();
        // With no card dealt yet, tapping the thumbnail must not start any activity.
        assertNull(shadowOf(manual).getNextStartedActivity());

        Button siguiente = manual.findViewById(R.id.btn_next);
        ImageView carta = manual.findViewById(R.id.iv_card);
        List<Integer> imagenes = new ArrayList<>();
        List<String> voces = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            siguiente.performClick();
            imagenes.add(imagen(carta));
            // The trimmed spoken text is saved so each row's name can be compared with it once
            // lowercased.
            voces.add(hablado().trim());
        }
        miniatura.performClick();
        Intent pedida = shadowOf(manual).getNextStartedActivity();
        assertEquals(ActivityHistorialRecicler.class.getName(), pedida.getComponent().getClassName());

        ActivityHistorialRecicler historial =
                Robolectric.buildActivity(ActivityHistorialRecicler.class, pedida).setup().get();
        RecyclerView lista = historial.findViewById(R.id.rv_musicas);
        // Idling the main looper lets the RecyclerView lay out its rows before they are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, ((GridLayoutManager) lista.getLayoutManager()).getSpanCount());
        assertEquals(3, lista.getChildCount());
        for (int i = 0; i < 3; i++) {
            View fila = lista.findViewHolderForAdapterPosition(i).itemView;
            // Row i must show the i-th dealt card, so the list runs oldest first.
            assertEquals((int) imagenes.get(i), imagen(fila.findViewById(R.id.img_carta)));
            String nombre = ((TextView) fila.findViewById(R.id.tv_nombre)).getText().toString();
            assertEquals(voces.get(i), nombre.toLowerCase(Locale.ROOT));
        }

        // Navigating up must close the history screen.
        historial.onSupportNavigateUp();
        assertTrue(historial.isFinishing());
    }

    @Test
    public void enAutomaticoLaMiniaturaPausaHastaSeguir() {
        ActivityAutomatico activity = Robolectric.buildActivity(ActivityAutomatico.class).setup().get();
        TextView contador = activity.findViewById(R.id.tv_timesPressed);
        activity.findViewById(R.id.btn_iniciar).performClick();
        // By 7000 ms one card has been dealt at 5000 ms, and the countdown is running again.
        pasa(7000);

        activity.findViewById(R.id.btn_historial1).performClick();
        Intent pedida = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityHistorialRecicler.class.getName(), pedida.getComponent().getClassName());
        MaterialDialog pausa = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Presiona seguir para continuar", pausa.getContentView().getText().toString());
        // No card is added in 20 seconds while the pause dialog is open.
        pasa(20000);
        assertEquals("Número de cartas jugadas: 1", contador.getText().toString());

        pausa.getActionButton(DialogAction.POSITIVE).performClick();
        pasa(5000);
        // After "seguir", a second card is dealt within one further countdown.
        assertEquals("Número de cartas jugadas: 2", contador.getText().toString());
    }
}
