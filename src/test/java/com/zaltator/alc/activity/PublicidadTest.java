/*
 * Checks the ad banner in each game screen against the "premium" string in the "datos"
 * SharedPreferences. With no value stored, the AdMob layout of ActivityAutomatico, ActivityManual
 * and ModoFamiliar is visible. After "1" is stored, each freshly built screen hides it.
 */
package com.zaltator.alc.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zaltator.alc.lacartamayor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PublicidadTest extends JuegoTestBase {

    /**
     * Each check builds a new instance of every screen, so each one reads the preference as it
     * stands at that moment.
     */
    private static void compruebaBanner(int visibilidad) {
        assertEquals(visibilidad, abre(ActivityAutomatico.class).findViewById(R.id.layoutAdmobAut).getVisibility());
        assertEquals(visibilidad, abre(ActivityManual.class).findViewById(R.id.layoutAdmobManual).getVisibility());
        assertEquals(visibilidad, abre(ModoFamiliar.class).findViewById(R.id.layoutAdmobMayor).getVisibility());
    }

    private static Activity abre(Class<? extends Activity> pantalla) {
        return Robolectric.buildActivity(pantalla).setup().get();
    }

    @Test
    public void elBannerSeMuestraSalvoQuePremiumValgaAlgoDistintoDeCero() {
        compruebaBanner(View.VISIBLE);
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes the value before returning, so the screens built next already see it.
        context.getSharedPreferences("datos", Context.MODE_PRIVATE).edit().putString("premium", "1").commit();
        compruebaBanner(View.GONE);
    }
}
