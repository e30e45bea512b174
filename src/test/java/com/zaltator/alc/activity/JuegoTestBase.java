package com.zaltator.alc.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import com.zaltator.alc.constante.Constantes;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

/**
 * Constantes is static and shared by the screens, so each test starts from its start values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JuegoTestBase {
    @Before
    public void valoresIniciales() {
        Constantes.CRONOMETRO = 5000;
        Constantes.arrayBarajaAnterior.clear();
    }

    /** The drawable resource the view shows. */
    static int imagen(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Runs the main looper's clock forward, timers included. */
    static void pasa(long milisegundos) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(milisegundos));
    }

    static String hablado() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getLastSpokenText();
    }
}
