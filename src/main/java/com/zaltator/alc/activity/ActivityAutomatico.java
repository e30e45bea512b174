/*
 * Runs an automatic card-calling round. Each press of the start button resets a 54-card deck and
 * starts a countdown, and when the countdown finishes the code draws a random unplayed card, shows
 * and speaks it through AudioImagen, refreshes five history thumbnails from the shared
 * Constantes.arrayBarajaAnterior list, and starts the countdown again until all 54 cards are
 * played. The stop button pauses the countdown and opens a dialog that either resumes the round or
 * resets it. The history buttons pause the countdown and open the history screen. Banner and
 * interstitial ads load only when the "premium" preference is "0", and the timer, speech engine
 * and banner are released on back, up navigation and destroy.
 */
package com.zaltator.alc.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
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
import java.util.Objects;
import java.util.Random;

public class ActivityAutomatico extends AppCompatActivity {
    private TextToSpeech mTTS;
    /**
     * Debounce window in milliseconds for the stop button; llamaHistorial also stamps
     * mLastClickTime, so a stop press right after opening the history screen is ignored.
     */
    private final long INTERVALO_CLICK = 1000;
    private CountDownTimer cronometro;
    private ImageButton btnHistorial1, btnHistorial2, btnHistorial3, btnHistorial4, btnHistorial5;
    private TextView tvCronometro;
    private Button btnStop, btnIniciar;
    /**
     * Holds card numbers 1..54 by index; a slot is set to 0 once its card is drawn, so 0 means
     * already played.
     */
    private final int[] cartas = new int[54];
    /**
     * Number of cards drawn this round; reaching 54 ends the round in generateCard.
     */
    private int timesPressed;
    private final Random random = new Random();
    public  TextView tvTimerBaraja = null;
    Locale locSpanish = new Locale("spa", "MEX");
    AudioImagen llamaMetodo = new AudioImagen();
    SharedPreferences  prefe = null;
    AdView mAdView = null;
    private InterstitialAd mInterstitialAd = null;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_automatico);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        btnStop = findViewById(R.id.btn_stop);
        btnIniciar = findViewById(R.id.btn_iniciar);
        tvCronometro = findViewById(R.id.tv_cronometro);
        tvCronometro.setText(String.valueOf(Constantes.CRONOMETRO / 1000));
        btnHistorial1 = findViewById(R.id.btn_historial1);
        btnHistorial2 = findViewById(R.id.btn_historial2);
        btnHistorial3 = findViewById(R.id.btn_historial3);
        btnHistorial4 = findViewById(R.id.btn_historial4);
        btnHistorial5 = findViewById(R.id.btn_historial5);
        // Text-to-speech starts asynchronously, so the Spanish locale is set only in the callback
        // and only on SUCCESS; the speech rate is applied right away.
        mTTS = new TextToSpeech(ActivityAutomatico.this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                mTTS.setLanguage(locSpanish);
            }
        });
        mTTS.setSpeechRate(0.8f);
        // Fills the deck and blanks the card and thumbnails before any button is pressed.
        startGame();
        // The first card appears only after one full countdown, because cuentaAtras draws on
        // finish rather than immediately.
        btnIniciar.setOnClickListener(view -> {
            startGame();
            Constantes.arrayBarajaAnterior.clear();
            miniatura();
            cuentaAtras();
            btnStop.setVisibility(View.VISIBLE);
        });
        btnStop.setOnClickListener(v -> {
            // Ignores presses that come within 1000 ms of the last accepted press or of a
            // history-button press.
            if (SystemClock.elapsedRealtime() - mLastClickTime < INTERVALO_CLICK) return;
            mLastClickTime = SystemClock.elapsedRealtime();
            // Stops the countdown so no card is drawn while the dialog is open; the dialog's
            // buttons decide whether it restarts.
            cronometro.cancel();
            muestraDialog();
        });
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
        iniciaPublicidad();
    }

    /**
     * The ad container stays hidden unless the stored "premium" value is "0"; a missing value
     * defaults to "0", so ads show.
     */
    private void iniciaPublicidad() {
        final LinearLayout relativeLayout = findViewById(R.id.layoutAdmobAut);
        relativeLayout.setVisibility(View.GONE);
        prefe = getSharedPreferences("datos",Context.MODE_PRIVATE);
        String premium = prefe.getString("premium","0");
        if (premium.equals("0")) {
            relativeLayout.setVisibility(View.VISIBLE);
            MobileAds.initialize(this, initializationStatus -> {
            });
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            loadAd();
        }
    }

    /**
     * Keeps the loaded interstitial in mInterstitialAd until it is dismissed, fails to show, or
     * fails to load, at which point the field is null again.
     */
    public void loadAd(){
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                            // Clearing the reference after dismissal means each loaded ad is shown
                            // at most once; the next attempt in muestraPublicidad triggers a new
                            // load.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad dismissed full screen content.
                                mInterstitialAd = null;
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when ad failed to show full screen content.
                                mInterstitialAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Code to be executed when the interstitial ad failed to load.
                        mInterstitialAd = null;
                    }
                });
    }
    
    /**
     * Requests a new interstitial only when none is held, so repeated calls don't stack loads.
     */
    private void startIntersticial() {
        if (mInterstitialAd == null) {
            loadAd();
        }
    }
    
    /**
     * nextInt(11) gives 0..10, so values 0..6 (7 of 11 cases) try to show an ad. If none is loaded
     * yet, that attempt only starts a load and shows nothing.
     */
    private void muestraPublicidad() {
        int aleatorio=0;
        aleatorio = random.nextInt(11);
        if (aleatorio <= 6) {
            prefe = getSharedPreferences("datos", Context.MODE_PRIVATE);
            String premium = prefe.getString("premium", "0");
            if (premium.equals("0")) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(ActivityAutomatico.this);
                } else {
                    startIntersticial();
                }
            }
        }
    }

    private void cuentaAtras() {
        btnIniciar.setVisibility(View.GONE);
        // Counts down Constantes.CRONOMETRO milliseconds, ticking each second; onFinish draws a
        // card, and generateCard calls back into this method, chaining one countdown per card.
        cronometro = new CountDownTimer(Constantes.CRONOMETRO, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so one is added: with 4999 ms left, 4999 / 1000 =
                // 4, and 4 + 1 shows "5".
                tvCronometro.setText(String.valueOf((millisUntilFinished / 1000) + 1));
            }
            public void onFinish() {
                generateCard();
            }
        }.start();
    }

    /**
     * Marks every card as unplayed by storing i + 1, giving card numbers 1..54, and clears the
     * counter text and all images.
     */
    void startGame() {
        for (int i = 0; i < cartas.length; i++) {
            cartas[i] = i + 1;
        }
        timesPressed = 0;
        final TextView tv_timesPressed = findViewById(R.id.tv_timesPressed);
        tv_timesPressed.setText("");
        final ImageView iv_card = findViewById(R.id.iv_card);
        iv_card.setImageResource(R.drawable.clemente);
        btnHistorial1.setImageResource(R.drawable.clemente);
        btnHistorial2.setImageResource(R.drawable.clemente);
        btnHistorial3.setImageResource(R.drawable.clemente);
        btnHistorial4.setImageResource(R.drawable.clemente);
        btnHistorial5.setImageResource(R.drawable.clemente);
    }

    /**
     * Picks a random index; if that slot is already played it retries, and once 54 cards are
     * played it ends the round by restoring the start button.
     */
    @SuppressLint("SetTextI18n")
    void generateCard() {
        final TextView tv_timesPressed = findViewById(R.id.tv_timesPressed);
        Random rand = new Random();
        int valorRandom = rand.nextInt(54);
        // The counter is checked here as well because after 54 draws every slot is 0 and the retry
        // would never end.
        if (cartas[valorRandom] == 0 || timesPressed == 54) {
            if (timesPressed == 54) {
                ImageView iv_card = findViewById(R.id.iv_card);
                iv_card.setImageResource(R.drawable.clemente);
                btnStop.setVisibility(View.GONE);
                btnIniciar.setVisibility(View.VISIBLE);
            } else {
                // Retries recursively with a new index; retries grow as the deck empties, e.g.
                // with one card left each try hits it with probability 1 in 54.
                generateCard();
            }
        } else {
            drawCard(valorRandom);
            timesPressed++;
            tv_timesPressed.setText("Número de cartas jugadas: " + timesPressed);
            // Starts the next countdown, which keeps the round going card after card.
            cuentaAtras();
        }
    }

    /**
     * Passes the card number, not the index, to muestraTodo, refreshes the thumbnails, then zeroes
     * the slot so the card can't be drawn again.
     */
    void drawCard(int cardIndex) {
        ImageView iv_card = findViewById(R.id.iv_card);
        llamaMetodo.muestraTodo(cartas[cardIndex], iv_card, mTTS);
        miniatura();
        cartas[cardIndex] = 0;
    }

    /**
     * Fills the five thumbnails with the second-newest through sixth-newest list entries, skipping
     * the newest, and uses the placeholder where the list is too short. With size 3, button 1
     * shows index 1, button 2 shows index 0, and the rest show the placeholder.
     */
    private void miniatura() {
        int tamano = Constantes.arrayBarajaAnterior.size();
        int anterior1;
        int anterior2;
        int anterior3;
        int anterior4;
        int anterior5;
        // A size of 0 or 1 leaves no entry before the newest, so the placeholder is shown.
        anterior1 = tamano <= 1 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 2).getImagen();
        btnHistorial1.setImageResource(anterior1);
        anterior2 = tamano <= 2 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 3).getImagen();
        btnHistorial2.setImageResource(anterior2);
        anterior3 = tamano <= 3 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 4).getImagen();
        btnHistorial3.setImageResource(anterior3);
        anterior4 = tamano <= 4 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 5).getImagen();
        btnHistorial4.setImageResource(anterior4);
        anterior5 = tamano <= 5 ? R.drawable.clemente : Constantes.arrayBarajaAnterior.get(Constantes.arrayBarajaAnterior.size() - 6).getImagen();
        btnHistorial5.setImageResource(anterior5);
    }

    /**
     * The dialog can't be dismissed without a choice. "Seguir" restarts a full countdown, and
     * "Nueva ronda" blanks the card, clears the history and may show an interstitial.
     */
    private void muestraDialog() {
        new MaterialDialog.Builder(this).title("¡Loteria!")
                .content("¿En verdad alguien gano?")
                .positiveText("Seguir")
                .negativeText("Nueva ronda")
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    cuentaAtras();
                })
                .onNegative((dialog, which) -> {
                    final ImageView iv_card = findViewById(R.id.iv_card);
                    iv_card.setImageResource(R.drawable.clemente);
                    btnStop.setVisibility(View.GONE);
                    btnIniciar.setVisibility(View.VISIBLE);
                    // The deck in cartas is not reset here; the start button's startGame call does
                    // that.
                    Constantes.arrayBarajaAnterior.clear();
                    miniatura();
                    muestraPublicidad();
                }).show();
    }

    /**
     * Shown after the history screen is launched, so the round stays paused until "Seguir"
     * restarts the countdown.
     */
    private void muestraDialogPausa() {
        new MaterialDialog.Builder(this).title("¡Loteria!")
                .content("Presiona seguir para continuar")
                .positiveText("Seguir")
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    cuentaAtras();
                }).show();

    }

    /**
     * Opens a speed dialog sized to 94% of screen width and 30% of height. Moving the seek bar
     * changes the shared Constantes.CRONOMETRO, which takes effect on the next countdown.
     */
    private void showTiempo() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.settings_activity);
        dialog.setCancelable(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int alto = (int) (displayMetrics.heightPixels * 0.3);
        int ancho = (int) (displayMetrics.widthPixels * 0.94);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ancho, alto);
        tvTimerBaraja = dialog.findViewById(R.id.tv_timer_baraja);
        SeekBar seekBar = dialog.findViewById(R.id.seekBarBaraja);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {
                // Progress is offset by one so the minimum is one second; progress 4 gives 5
                // seconds, or 5000 ms.
                int segundos = progress + 1;
                Constantes.CRONOMETRO = segundos * 1000;
                tvTimerBaraja.setText(String.format("Velocidad baraja %s seg.", segundos));

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar1) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar1) {
            }
        });
        dialog.show();
    }

    /**
     * Acts only when there is history to show. The caught NullPointerException covers a history
     * press before any countdown has been created, when cronometro is still null.
     */
    private void llamaHistorial() {
        if (!Constantes.arrayBarajaAnterior.isEmpty()) {
            try {
                mLastClickTime = SystemClock.elapsedRealtime();
                cronometro.cancel();
            } catch (NullPointerException ignored) {
            }
            // The pause dialog is opened on this activity so it is already waiting when the user
            // returns from the history screen.
            startActivity(new Intent(getApplication(), ActivityHistorialRecicler.class));
            muestraDialogPausa();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting_aut, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if(id == R.id.menu_configuracion) {
            // The settings menu item opens the countdown-speed dialog.
            showTiempo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already releases resources and finishes; the calls after it run that
        // release again.
        onBackPressed();
        if(cronometro != null)cronometro.cancel();
        if(mTTS != null){mTTS.stop();mTTS.shutdown();}
        if (mAdView != null) {mAdView.destroy();}
        return false;
    }

    @Override
    public void onBackPressed() {
        // Cancels the timer and shuts down speech before finishing, so no card is drawn or spoken
        // after leaving the screen.
        if(cronometro != null)cronometro.cancel();
        if(mTTS != null){mTTS.stop();mTTS.shutdown();}
        if (mAdView != null) {mAdView.destroy();}
        finish();
    }

    @Override
    protected void onDestroy() {
        // Repeats the release for cases where the system destroys the activity without a back
        // press.
        if(cronometro != null)cronometro.cancel();
        if(mTTS != null){mTTS.stop();mTTS.shutdown();}
        if (mAdView != null) {mAdView.destroy();}
        super.onDestroy();
    }
}
