package com.zaltator.alc.activity;

import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import com.zaltator.alc.constante.Constantes;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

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

    static String hablado() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getLastSpokenText();
    }
}
