/*
 * Plays ModoFamiliar, where players split the deck and the highest card wins. The player spinner
 * sets how many players take part, and the deal dialog then asks each player in turn for a card
 * count. It rejects a count that would exceed the deck, lists the accepted counts and ends with
 * "Continuar", which swaps the deal button for btn_directo. btn_directo shows the winning card and
 * names the winner in the label and in speech, and restart brings the deal button back with a
 * refilled deck. reparte repeats the dialog steps for later rounds.
 */
package com.zaltator.alc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltator.alc.lacartamayor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class ModoFamiliarTest extends JuegoTestBase {
    private ModoFamiliar activity;

    private View vista(int id) {
        return activity.findViewById(id);
    }

    /** Opens the deal dialog and takes each player's pick, ending with "Continuar". */
    private void reparte(int jugadores, String cartasCadaUno) {
        Spinner personas = (Spinner) vista(R.id.spinnerJugadores);
        // Spinner position 0 holds "2", so the position is the player count minus 2; the card
        // spinner below is likewise the count minus 1.
        personas.setSelection(jugadores - 2);
        vista(R.id.btn_reparte_cartas).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        Spinner cartas = dialogo.findViewById(R.id.spinner2);
        cartas.setSelection(Integer.parseInt(cartasCadaUno) - 1);
        Button boton = dialogo.findViewById(R.id.btn_next);
        // It makes one click for each player plus one for "Continuar", for example 4 clicks for 3
        // players.
        for (int i = 0; i <= jugadores; i++) {
            boton.performClick();
        }
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void gananLaCartaMasAltaYReiniciarVuelveARepartir() {
        activity = Robolectric.buildActivity(ModoFamiliar.class).setup().get();
        ImageView carta = (ImageView) vista(R.id.iv_card);
        TextView ganador = (TextView) vista(R.id.lbl_ganador);
        // btn_directo stays hidden until the deal dialog has been completed.
        assertEquals(View.GONE, vista(R.id.btn_directo).getVisibility());
        assertEquals("2", ((Spinner) vista(R.id.spinnerJugadores)).getSelectedItem());

        vista(R.id.btn_reparte_cartas).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        TextView jugador = dialogo.findViewById(R.id.lbl_player);
        Spinner cartas = dialogo.findViewById(R.id.spinner2);
        Button boton = dialogo.findViewById(R.id.btn_next);
        LinearLayout filas = dialogo.findViewById(R.id.historyContainer);
        assertEquals("Player 1", jugador.getText().toString());

        cartas.setSelection(27); // 28 cards: more than 54 / 2
        boton.performClick();
        // A refused count shows a toast and leaves the dialog on Player 1 with no rows added.
        assertEquals("No puedes adquirir esa cantidad de cartas", ShadowToast.getTextOfLatestToast());
        assertEquals("Player 1", jugador.getText().toString());
        assertEquals(0, filas.getChildCount());

        // 2 players × 27 cards is exactly 54.
        cartas.setSelection(26); // 27 cards each deal the whole deck
        boton.performClick();
        assertEquals("Player 2", jugador.getText().toString());
        boton.performClick();
        assertEquals("Presiona el boton.", jugador.getText().toString());
        assertEquals("Continuar", boton.getText().toString());
        // The newest entry is added at the top, so Player 2's row comes before Player 1's.
        assertEquals("Player 2: 27 cartas", ((TextView) filas.getChildAt(0)).getText().toString());
        assertEquals("Player 1: 27 cartas", ((TextView) filas.getChildAt(1)).getText().toString());
        boton.performClick();
        assertFalse(dialogo.isShowing());
        assertEquals(View.GONE, vista(R.id.btn_reparte_cartas).getVisibility());
        assertEquals(View.VISIBLE, vista(R.id.btn_directo).getVisibility());

        vista(R.id.btn_directo).performClick();
        // With all 54 cards dealt, the winning card is always _54.
        assertEquals(R.drawable._54, imagen(carta));
        String etiqueta = ganador.getText().toString();
        assertTrue(etiqueta.matches("Ganador Player [12]"));
        // substring(8) drops "Ganador " from the label, leaving "Player N" for the spoken
        // congratulation.
        assertEquals("Felicidades al " + etiqueta.substring(8) + ", Ganó con la carta mayor", hablado());
        assertEquals(View.GONE, vista(R.id.btn_directo).getVisibility());
        assertEquals(View.VISIBLE, vista(R.id.btn_restart).getVisibility());

        vista(R.id.btn_restart).performClick();
        assertEquals(View.GONE, vista(R.id.btn_restart).getVisibility());
        assertEquals(View.VISIBLE, vista(R.id.btn_reparte_cartas).getVisibility());
        // Restart also returns the card image to clemente.
        assertEquals(R.drawable.clemente, imagen(carta));
        // The refilled deck deals all 54 cards again, now to three players.
        reparte(3, "18");
        vista(R.id.btn_directo).performClick();
        assertEquals(R.drawable._54, imagen(carta));
        // With three players, the winner can be any of Player 1 to Player 3.
        assertTrue(ganador.getText().toString().matches("Ganador Player [123]"));
    }

    @Test
    public void destruidaSinAtrasLaPantallaLiberaLaVoz() {
        Robolectric.buildActivity(ModoFamiliar.class).setup().pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}
