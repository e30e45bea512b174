package com.zaltator.alc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltator.alc.clases.genericas.AudioImagen;
import com.zaltator.alc.constante.Constantes;
import com.zaltator.alc.lacartamayor.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;
import java.util.Random;

/**
 * Manual draw screen: each press deals one of 54 cards at random, without repeats, until the deck
 * is empty. It shows the earlier draws as thumbnails and shows ads only to users who are not
 * premium.
 */
public class ActivityManual extends AppCompatActivity {

    //  TODO --> Botones historial
    private ImageButton btnHistorial1;
    private ImageButton btnHistorial2;
    private ImageButton btnHistorial3;
    private ImageButton btnHistorial4;
    private ImageButton btnHistorial5;

    //  TODO --> Tabla de números para los valores de las cartas.
    private final int[] cartas = new int[54];
    //  TODO --> Generador de números aleatorios. Utilizado para mostrar la publicidad de forma aleatoria.
    private final Random random = new Random();
    //  TODO --> Número de veces pulsado el botón.
    private int timesPressed;
    //  TODO --> Idioma español del speech
    Locale locSpanish = new Locale("spa", "MEX");
    //  TODO --> Llama a los métodos generales para mostrar la carta
    AudioImagen llamaMetodo = new AudioImagen();
    //  TODO --> Objeto lectura de texto a voz speech
    private TextToSpeech mTTS;
    SharedPreferences prefe = null;
    AdView mAdView = null;
    /**
     * Null until a load succeeds, and reset to null after the ad is shown or fails to show, so
     * each loaded ad appears at most once.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  TODO --> full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_manual);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // TODO --> Bindeo los botones y el ImageView.
        Button btnNext = findViewById(R.id.btn_next);
        ImageButton btnRestart = findViewById(R.id.btn_restart);
        btnHistorial1 = findViewById(R.id.btn_historial1);
        btnHistorial2 = findViewById(R.id.btn_historial2);
        btnHistorial3 = findViewById(R.id.btn_historial3);
        btnHistorial4 = findViewById(R.id.btn_historial4);
        btnHistorial5 = findViewById(R.id.btn_historial5);
        ImageView ivCard = findViewById(R.id.iv_card);

        //  TODO --> Método speech, llamda al método para utilizar la lectura de TTS.
        mTTS = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                // The language can only be set once the engine reports SUCCESS. If init fails, the
                // engine keeps its default language.
                mTTS.setLanguage(locSpanish);
            }
        });
        mTTS.setSpeechRate(0.8f);

        //  TODO --> Método principal del juego.
        startGame();

        //  TODO --> Construyo un listener de tipo onClick para el botón.
        btnNext.setOnClickListener(v -> generateCard());

        //  TODO --> Construyo un listener de tipo onClick para la imagen.
        ivCard.setOnClickListener(view -> generateCard());

        //  TODO --> Construyo un listener de tipo onClick para el botón.
        btnRestart.setOnClickListener(v -> {
            // The ad check runs before the reset. Clearing the history before miniatura makes
            // every thumbnail show the starting image.
            muestraPublicidad();
            startGame();
            Constantes.arrayBarajaAnterior.clear();
            miniatura();
        });


        //  TODO --> Cuando se pulsa el botón, se lanza el Historial de cartas anteriores, por eso
        //    llamo un método que hace este proceso.
        btnHistorial1.setOnClickListener(view -> {
            llamaHistorial();
        });
        btnHistorial2.setOnClickListener(view -> {
            llamaHistorial();
        });
        btnHistorial3.setOnClickListener(view -> {
            llamaHistorial();
        });
        btnHistorial4.setOnClickListener(view -> {
            llamaHistorial();
        });
        btnHistorial5.setOnClickListener(view -> {
            llamaHistorial();
        });

        //  TODO --> Inicio publicidad AdMob.
        iniciaPublicidad();
    }

    private void iniciaPublicidad() {
        LinearLayout adView = findViewById(R.id.layoutAdmobManual);
        // The ad area stays hidden for premium users. mAdView then stays null, which is why every
        // destroy call checks it.
        adView.setVisibility(View.GONE);

        Context mContext = this;
        //  TODO --> Preguntar si se compro la versión premiun.
        prefe = getSharedPreferences("datos", Context.MODE_PRIVATE);

        String sEnlace = prefe.getString("premium", "0");

        // A missing "premium" key reads as "0", so ads show unless the stored value is something
        // else.
        if (sEnlace.equals("0")) {


            adView.setVisibility(View.VISIBLE);

            //  TODO --> Inicialización de Google AdMob
            MobileAds.initialize(mContext, initializationStatus -> {
            });

            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            loadAd();
        }
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the reference null, so muestraPublicidad falls back
                        // to loading again.
                        mInterstitialAd = null;
                    }
                });
    }

    //  TODO --> Cargar el intersticial si todavía no está cargado
    private void startIntersticial() {
        // Loading only when the reference is null avoids starting a second load over an ad that is
        // already waiting.
        if (mInterstitialAd == null) {
            loadAd();
        }
    }

    private void muestraPublicidad() {
        //  TODO --> Numero aleatorio para mostrar AdMob. De forma aleatoria
        int valorAleatorio = random.nextInt(11);

        // nextInt(11) returns 0–10, so 6 of 11 values, about 55% of restarts, try to show an ad.
        if(valorAleatorio <= 5){

            //  TODO -- Shared preferences
            prefe = getSharedPreferences("datos", Context.MODE_PRIVATE);
            //  TODO --> Préguntar si se compro la versión premiun.
            String sEnlace = prefe.getString("premium", "0");

            if (sEnlace.equals("0")) {


                //  TODO --> Mostrar Publicidad AdMob.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                } else {
                    // If no interstitial has loaded yet, nothing is shown this time. A load starts
                    // so a later restart can show it.
                    startIntersticial();
                }
            }
        }
    }

    void startGame() {
        //  TODO --> Relleno el array con números consecutivos comenzando por el 1 (cero es igual a ya no está la carta)
        for (int i = 0; i < cartas.length; i++) cartas[i] = i + 1;

        //  TODO --> Inicio el contador de veces a 0.
        timesPressed = 0;

        //  TODO --> Número de cartas tiradas.
        TextView tvTimesPressed = findViewById(R.id.tv_timesPressed);
        tvTimesPressed.setText("");

        //  TODO --> Restauro la imagen inicial
        ImageView ivCard = findViewById(R.id.iv_card);
        ivCard.setImageResource(R.drawable.clemente);
        //  TODO --> Restauro la imagen de Historial
        btnHistorial1.setImageResource(R.drawable.clemente);
        btnHistorial2.setImageResource(R.drawable.clemente);
        btnHistorial3.setImageResource(R.drawable.clemente);
        btnHistorial4.setImageResource(R.drawable.clemente);
        btnHistorial5.setImageResource(R.drawable.clemente);

        //  TODO --> Hago visible el botón, por si lo había ocultado con una partida anterior.
        Button btnNext = findViewById(R.id.btn_next);
        ImageButton btnRestart = findViewById(R.id.btn_restart);
        btnNext.setVisibility(View.VISIBLE);
        btnRestart.setVisibility(View.VISIBLE);
    }

    //  TODO --> Método para generar la carta con un número aleatorio.
    void generateCard() {
        TextView tvTimesPressed = findViewById(R.id.tv_timesPressed);
        //  TODO --> Generador randow
        Random rn = new Random();
        //  TODO --> valor máximo 53 en el caso de INT / Genero un número aleatorio entre [0-54).
        int number = rn.nextInt(54);


        //  TODO --> Añado la condición de elegir otro número porque fué utilizado o se terminaron
        if (cartas[number] == 0 || timesPressed == 54) {
            // Fifty-four draws have emptied the deck. Another press only restores the starting
            // image and hides the next button, and only startGame shows it again.
            if (timesPressed == 54) {//  Is already over
                ImageView ivCard = findViewById(R.id.iv_card);
                ivCard.setImageResource(R.drawable.clemente); //  La imagen inicial
                Button btnNext = findViewById(R.id.btn_next);
                btnNext.setVisibility(View.GONE);
            } else {//  TODO --> Resto > 0 por tanto seguir jugando (el array no está agotado).
                //   La recursividad genera otro número aleatorio
                generateCard();
            }
        } else {
            drawCard(number);
            timesPressed++;
            tvTimesPressed.setText(("Número de cartas jugadas: " + timesPressed));

        }
    }

    //  TODO --> Método que carga el icono de una carta en el ImageView
    void drawCard(int number) {
        ImageView ivCard = findViewById(R.id.iv_card);
        //  TODO --> Llamo al método que muestra la carta y la lee con el TTS.
        llamaMetodo.muestraTodo(cartas[number], ivCard, mTTS);
        miniatura();//  TODO llamo el método para mostrar las miniaturas del historial

        //  TODO --> Para que no se repita ese valor quito, pongo a cero el valor en la tabla.
        cartas[number] = 0;
    }

    //  TODO --> Este método muestra en miniatura las cartas anteriores.
    private void miniatura() {
        int miniatura1;
        int miniatura2;
        int miniatura3;
        int miniatura4;
        int miniatura5;
        //  TODO -->Me guaro el tamaño del array para pregustar y no provocar una excepción.
        int tamanyo = Constantes.arrayBarajaAnterior.size();

        // The newest history entry is not shown, and slot 1 starts from the one before it. With 3
        // entries, slot 1 shows index 1, slot 2 index 0, and slots 3–5 show the starting image.
        miniatura1 = tamanyo <= 1 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 2).getImagen();
        btnHistorial1.setImageResource(miniatura1);

        miniatura2 = tamanyo <= 2 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 3).getImagen();
        btnHistorial2.setImageResource(miniatura2);

        miniatura3 = tamanyo <= 3 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 4).getImagen();
        btnHistorial3.setImageResource(miniatura3);

        miniatura4 = tamanyo <= 4 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 5).getImagen();
        btnHistorial4.setImageResource(miniatura4);

        miniatura5 = tamanyo <= 5 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 6).getImagen();
        btnHistorial5.setImageResource(miniatura5);
    }

    private void llamaHistorial() {

        // With an empty history there is nothing to list, so the press does nothing.
        if (!Constantes.arrayBarajaAnterior.isEmpty()) {
            //  TODO --> Invoco el Activity de historial con RECICLER VIEW
            Intent intent = new Intent(getApplication(), ActivityHistorialRecicler.class);
            startActivity(intent);
        }
    }

    //  TODO --> Funciones para el botón Atrás superior y del equipo.
    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already stops TTS, destroys the banner and finishes the activity.
        onBackPressed();
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Returning false means the system does no further up navigation. The activity is already
        // finishing.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped and the engine released before finishing, so reading doesn't continue
        // after the screen closes.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
