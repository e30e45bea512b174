/*
 * Exercises ActivityAutomatico under Robolectric by clicking its buttons and moving the main
 * looper clock forward with pasa. Each test then reads the dealt card, the countdown text, the
 * play counter, the spoken name, the five thumbnails and the shared
 * Constantes.arrayBarajaAnterior. JUnit runs the base class's @Before before abre, so CRONOMETRO
 * is back at 5000 and the history is empty before the activity is built. Timings are counted from
 * the click on iniciar.
 */
package com.zaltator.alc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zaltator.alc.constante.Constantes;
import com.zaltator.alc.lacartamayor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class ActivityAutomaticoTest extends JuegoTestBase {
    private ActivityController<ActivityAutomatico> controlador;
    private ActivityAutomatico activity;
    private ImageView carta;
    private TextView cronometro;
    private TextView contador;
    private Button iniciar;
    private Button stop;
    /**
     * Index 0 is btn_historial1; the deal test expects index k to show the card dealt k+1 turns
     * before the current one.
     */
    private final ImageView[] miniaturas = new ImageView[5];

    @Before
    public void abre() {
        // setup() takes the activity through create, start and resume, so the views looked up
        // below are already inflated.
        controlador = Robolectric.buildActivity(ActivityAutomatico.class).setup();
        activity = controlador.get();
        carta = activity.findViewById(R.id.iv_card);
        cronometro = activity.findViewById(R.id.tv_cronometro);
        contador = activity.findViewById(R.id.tv_timesPressed);
        iniciar = activity.findViewById(R.id.btn_iniciar);
        stop = activity.findViewById(R.id.btn_stop);
        int[] ids = {R.id.btn_historial1, R.id.btn_historial2, R.id.btn_historial3,
                R.id.btn_historial4, R.id.btn_historial5};
        for (int i = 0; i < ids.length; i++) {
            miniaturas[i] = activity.findViewById(ids[i]);
        }
    }

    /**
     * The counter stays empty until the first card is dealt, which is why the tests compare
     * against "".
     */
    private String jugadas() {
        return contador.getText().toString();
    }

    @Test
    public void elCronometroReparteLas54CartasUnaPorCuentaAtras() {
        // With CRONOMETRO at 5000, the idle screen shows the clemente drawable and a countdown of
        // 5 seconds.
        assertEquals(R.drawable.clemente, imagen(carta));
        assertEquals("5", cronometro.getText().toString());
        assertEquals(View.GONE, stop.getVisibility());

        iniciar.performClick();
        assertEquals(View.GONE, iniciar.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());
        pasa(1000);
        // The value read after one second is not fixed, so the test does not depend on how the
        // countdown rounds; it only requires the next second to be one lower.
        int segundos = Integer.parseInt(cronometro.getText().toString());
        pasa(1000);
        assertEquals(String.valueOf(segundos - 1), cronometro.getText().toString());
        // The clock now stands at 4999 ms, one short of the first deal.
        pasa(2999);
        assertEquals("", jugadas());

        List<Integer> repartidas = new ArrayList<>();
        for (int n = 1; n <= 54; n++) {
            // The first 1 ms step reaches 5000 ms, when the first card is dealt; each later step
            // adds one full countdown, so card n lands at n × 5000 ms, for example card 54 at
            // 270000 ms.
            pasa(n == 1 ? 1 : 5000);
            repartidas.add(imagen(carta));
            assertEquals("Número de cartas jugadas: " + n, jugadas());
            assertEquals(n, Constantes.arrayBarajaAnterior.size());
            String nombre = Constantes.arrayBarajaAnterior.get(n - 1).getNombre();
            assertEquals(nombre.toLowerCase(Locale.ROOT), hablado().trim());
            // The thumbnails show the earlier cards, newest first.
            for (int k = 0; k < miniaturas.length; k++) {
                // Example: for n = 3, thumbnail k = 0 shows repartidas[1], k = 1 shows
                // repartidas[0], and k ≥ 2 gives a negative index, so it must still show clemente.
                int anterior = n - 2 - k;
                assertEquals(anterior >= 0 ? repartidas.get(anterior) : R.drawable.clemente,
                        imagen(miniaturas[k]));
            }
        }
        // 54 distinct drawables over 54 deals means no card came out twice in the round.
        assertEquals(54, new HashSet<>(repartidas).size());

        // The countdown after the 54th card, ending at 275000 ms, finds the deck empty, so the
        // screen returns to its idle state.
        pasa(5000);
        assertEquals(R.drawable.clemente, imagen(carta));
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(View.VISIBLE, iniciar.getVisibility());
    }

    @Test
    public void stopDetieneElCronometroYSuDialogoSigueOEmpiezaNuevaRonda() {
        iniciar.performClick();
        // The first card is dealt at 5000 ms, so stop is pressed 2000 ms into the second
        // countdown.
        pasa(7000);
        assertEquals("Número de cartas jugadas: 1", jugadas());
        stop.performClick();
        MaterialDialog dialogo = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("¡Loteria!", dialogo.getTitleView().getText().toString());
        // A second tap within one second is ignored.
        stop.performClick();
        assertSame(dialogo, ShadowDialog.getLatestDialog());
        // No card is added in 20 seconds, so the countdown is halted while the dialog is open.
        pasa(20000);
        assertEquals("Número de cartas jugadas: 1", jugadas());

        dialogo.getActionButton(DialogAction.POSITIVE).performClick();
        pasa(5000);
        // The second card arrives within 5000 ms of tapping the positive button, and the newest
        // thumbnail then shows the first dealt card.
        assertEquals("Número de cartas jugadas: 2", jugadas());
        assertEquals(Constantes.arrayBarajaAnterior.get(0).getImagen(), imagen(miniaturas[0]));

        pasa(1000);
        stop.performClick();
        dialogo = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative button resets the round: the card, the buttons, the history and the
        // thumbnails go back to their start values. The counter text still reads 2 after a further
        // 20 seconds, which also shows that no countdown is running.
        dialogo.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(R.drawable.clemente, imagen(carta));
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(View.VISIBLE, iniciar.getVisibility());
        assertTrue(Constantes.arrayBarajaAnterior.isEmpty());
        assertEquals(R.drawable.clemente, imagen(miniaturas[0]));
        pasa(20000);
        assertEquals("Número de cartas jugadas: 2", jugadas());
    }

    @Test
    public void laVelocidadDelMenuFijaLaDuracionDeLaSiguienteCuentaAtras() {
        RoboMenu menu = new RoboMenu(activity);
        // The menu is inflated into a RoboMenu only to check that the settings item exists;
        // clickMenuItem then opens the speed dialog.
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.menu_configuracion));
        shadowOf(activity).clickMenuItem(R.id.menu_configuracion);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        SeekBar barra = dialogo.findViewById(R.id.seekBarBaraja);
        // Progress 4 matches the default of 5000 ms and progress 1 gives 2000 ms, so both shown
        // points fit seconds = progress + 1.
        assertEquals(4, barra.getProgress());

        barra.setProgress(1);
        assertEquals(2000, Constantes.CRONOMETRO);
        assertEquals("Velocidad baraja 2 seg.",
                ((TextView) dialogo.findViewById(R.id.tv_timer_baraja)).getText().toString());
        dialogo.dismiss();

        iniciar.performClick();
        // With 2000 ms set, nothing is dealt at 1999 ms and the first card is dealt exactly at
        // 2000 ms.
        pasa(1999);
        assertEquals("", jugadas());
        pasa(1);
        assertEquals("Número de cartas jugadas: 1", jugadas());
    }

    @Test
    public void atrasDuranteLaCuentaAtrasCierraLaPantallaYLiberaLaVoz() {
        iniciar.performClick();
        pasa(2000);
        // Pressing back mid-countdown must finish the screen and both stop and shut down its
        // TextToSpeech.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        ShadowTextToSpeech voz = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(voz.isStopped());
        assertTrue(voz.isShutdown());
        // A history that is still empty after 20 seconds shows that no pending countdown deals a
        // card once the screen is closed.
        pasa(20000);
        assertTrue(Constantes.arrayBarajaAnterior.isEmpty());
    }

    @Test
    public void destruidaSinAtrasLaPantallaDejaDeRepartirYLiberaLaVoz() {
        iniciar.performClick();
        pasa(2000);
        // Without a back press, destroying the screen alone must shut down the voice and stop
        // further deals.
        controlador.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        pasa(20000);
        assertTrue(Constantes.arrayBarajaAnterior.isEmpty());
    }
}
