/*
 * Runs a card draw for a group of players. Each player says how many cards they take from a
 * shuffled deck of 54 values, and the screen shows, speaks and labels whoever drew the highest
 * card. Three buttons drive the flow. Dealing opens a dialog that records each player's count in
 * hashPlayers. The direct button draws those cards from arrayNumeroCartas and announces the
 * winner. Restart refills and reshuffles the deck. termino and the switching of button visibility
 * keep these steps in order. Users whose stored premium flag is "0" also get a banner and
 * occasional interstitial ads, and the speech engine is released when the screen is left.
 */
package com.zaltator.alc.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.zaltator.alc.lacartamayor.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class ModoFamiliar extends AppCompatActivity
{
    /**
     * The deck still to be drawn from. llenarCartas rebuilds it with the values 1 to 54 in random
     * order, and each card mostrarGanador draws is removed from it, so its size shrinks in step
     * with the contador bound used there.
     */
    private final ArrayList<Integer> arrayNumeroCartas = new ArrayList<>();
    private TextToSpeech mTTS;
    private Spinner spinner;
    private ImageButton btnReiniciar;
    private Button btnRepartirCartas,btnDirecto;
    private TextView lblGanador;
    private ImageView ivCard;
    private InterstitialAd mInterstitialAd;
    /**
     * Maps "Player N" to the number of cards that player asked for. The deal dialog fills it,
     * mostrarGanador reads it, and llenarCartas empties it at the start of each round.
     */
    HashMap<String, Integer> hashPlayers = new HashMap<>();
    /**
     * Spanish locale, handed to the speech engine only once its start-up callback reports success.
     */
    Locale locSpanish = new Locale("spa","MEX");
    Random random = new Random();
    /**
     * Preference file "datos". A "premium" value of "0", which is also the default when the key is
     * missing, turns ads on.
     */
    SharedPreferences prefe=null;
    /**
     * Player count parsed from the main spinner each time the deal dialog opens; the starting 2 is
     * overwritten before any use.
     */
    private int valorSpinner = 2;
    /**
     * Set once the last player's count is entered, so the next press of the dialog button closes
     * the dialog instead of reading another count.
     */
    private boolean termino=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar; the keep-on flag added below stops the display from sleeping while
        // this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_modo_familiar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up presses on this arrow arrive in onSupportNavigateUp.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        spinner = findViewById(R.id.spinnerJugadores);
        btnRepartirCartas = findViewById(R.id.btn_reparte_cartas);
        btnReiniciar=findViewById(R.id.btn_restart);
        btnDirecto=findViewById(R.id.btn_directo);
        lblGanador=findViewById(R.id.lbl_ganador);
        ivCard = findViewById(R.id.iv_card);
        // Player-count choices. abrirDialogo runs Integer.parseInt on the selected text, so each
        // entry must be a plain whole number.
        String[] items = getResources().getStringArray(R.array.personas);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinner.setAdapter(adapter);
        // Ads are set up first. llenarCartas then prepares the first deck, and its
        // muestraPublicidad call asks for another load unless the interstitial requested here has
        // already arrived.
        iniciaPublicidad();
        llenarCartas();
        // The init callback can arrive after onCreate returns, so the locale is set inside it and
        // only on success. The speech rate below applies to every later phrase.
        mTTS = new TextToSpeech(this, status -> {
            if(status==TextToSpeech.SUCCESS)
                mTTS.setLanguage(locSpanish);
        });
        mTTS.setSpeechRate(0.8f);

        // Deal opens the count dialog, direct draws the cards and announces the winner, and
        // restart reshuffles for a new round.
        btnRepartirCartas.setOnClickListener(view -> abrirDialogo());

        btnDirecto.setOnClickListener(view -> mostrarGanador());

        btnReiniciar.setOnClickListener(view -> llenarCartas());
    }

    /**
     * For non-premium users this shows the ad strip, starts the ads SDK, loads a banner and
     * requests the first interstitial. For premium users the strip stays hidden and no ad call is
     * made.
     */
    private void iniciaPublicidad() {
        LinearLayout layoutAdmobMayor = findViewById(R.id.layoutAdmobMayor);
        AdView mAdView;
        layoutAdmobMayor.setVisibility(View.GONE);
        prefe = getSharedPreferences("datos", Context.MODE_PRIVATE);
        if (prefe.getString("premium","0").equals("0")) {
            layoutAdmobMayor.setVisibility(View.VISIBLE);
            MobileAds.initialize(this, initializationStatus -> {});
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest2);
            loadAd();
        }
    }
    /**
     * Requests an interstitial and stores it in mInterstitialAd when it arrives. The callbacks set
     * the field back to null after the ad is dismissed, fails to show or fails to load, so null
     * means nothing is ready and a later call can request a new one.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd
                                .setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when fullscreen content is dismissed.
                                                mInterstitialAd = null;
                                            }
                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                // Called when fullscreen content failed to show.
                                                mInterstitialAd = null;
                                            }
                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Called when fullscreen content is shown.
                                            }
                                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No ad is held after a failed load; a later muestraPublicidad call that
                        // passes its checks will request again.
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Starts a load only when no interstitial is held, so a ready ad is never replaced.
     */
    private void startIntersticial()
    {
        if (mInterstitialAd == null)
            loadAd();
    }
    /**
     * random.nextInt(11) gives 0 to 10, and values above 6 return early, so 7 of the 11 outcomes
     * go on to the premium check. For a non-premium user, a ready ad is shown; otherwise a load is
     * started so a later call may have one.
     */
    private void muestraPublicidad() {
        int n;
        n=random.nextInt(11);
        if (n>6) return;
        prefe = getSharedPreferences("datos", Context.MODE_PRIVATE);
        if (prefe.getString("premium","0").equals("0")) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(ModoFamiliar.this);
            }
            else
                startIntersticial();
        }
    }
    /**
     * Starts a new round. It may show an ad, forgets the previous player counts and shows the
     * starting image. It then rebuilds the deck and swaps the restart button for the deal button.
     */
    private void llenarCartas()
    {
        muestraPublicidad();
        hashPlayers.clear();
        ivCard.setImageResource(R.drawable.clemente);
        arrayNumeroCartas.clear();
        // The deck is cleared before refilling, so every round starts with exactly 54 distinct
        // values.
        for(int i=1;i<=54;i++) { arrayNumeroCartas.add(i); }
        Collections.shuffle(arrayNumeroCartas);
        btnReiniciar.setVisibility(View.GONE);
        btnRepartirCartas.setVisibility(View.VISIBLE);
    }
    /**
     * Draws each player's cards at random from the deck and tracks the highest value seen. Every
     * value is distinct, so the player holding the top card wins whatever order the HashMap
     * iterates in. Each new leader updates the image, the spoken card name and the label, so the
     * screen ends on the winner's card.
     */
    private void mostrarGanador()
    {
        // Tracks the deck size. The dialog caps each player at 54 / players cards, so total draws
        // stay at or below 54 and nextInt is never given a bound of 0. Example: 4 players may take
        // 13 cards each, which makes 52 draws and leaves contador at 2.
        int contador=54;
        int digitGanador = 0;
        String text = "";
        for (Map.Entry<String, Integer> entry : hashPlayers.entrySet()) {
            for(int i = 0; i< entry.getValue(); i++)
            {
                // The index is picked within the current deck size. Cards are removed from the
                // deck whether they beat the leader or not, so no value is drawn twice.
                int indiceAleatorio = random.nextInt(contador);
                if(digitGanador > arrayNumeroCartas.get(indiceAleatorio))//Si el valor es mayor al digito que gano al ultimo se elimina del arrayList
                {
                    arrayNumeroCartas.remove(indiceAleatorio);
                }
                else
                {
                    // digitGanador starts at 0 and card values start at 1, so the first card drawn
                    // always becomes the leader. Example: drawing 17, then 9, then 40 makes 17 and
                    // then 40 the leader, while 9 is just discarded.
                    digitGanador =arrayNumeroCartas.get(indiceAleatorio);
                    text = "Felicidades al " + entry.getKey() + ", Ganó con la carta mayor";
                    baraja(digitGanador);
                    lblGanador.setText(String.format("Ganador %s", entry.getKey()));
                    arrayNumeroCartas.remove(indiceAleatorio);
                }
                // Keeps the next nextInt bound equal to the deck size after the removal.
                contador--;
            }
        }
        // QUEUE_FLUSH drops any card name that baraja queued and speaks the congratulation
        // instead. With no players recorded, the text passed here is still the empty string.
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null,null);
        // Only restart is left visible afterwards, so the next round has to begin with
        // llenarCartas.
        btnReiniciar.setVisibility(View.VISIBLE);
        btnDirecto.setVisibility(View.GONE);
    }

    /**
     * Opens a modal dialog that asks each player in turn for a card count. Each count is checked
     * against an even share of the deck, then stored in hashPlayers and the history list. After
     * the last player, the button becomes a close step that reveals the direct button.
     */
    private void abrirDialogo() {
        valorSpinner=Integer.parseInt(spinner.getSelectedItem().toString());
        
        // Integer share of the deck for each player. For example, 5 players give 54 / 5 = 10, so
        // the counts together can never exceed 54 cards.
        int maxlimit= 54/valorSpinner;

        // Number of players entered so far, starting at 0. It is an AtomicInteger so the click
        // lambda can change a counter declared outside it.
        AtomicInteger jugador = new AtomicInteger();
        final Dialog customDialog = new Dialog(this);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.layout_reparte_cartas);

        Spinner spinner2 = customDialog.findViewById(R.id.spinner2);
        Button btnNext = customDialog.findViewById(R.id.btn_next);
        TextView lblPlayer = customDialog.findViewById(R.id.lbl_player);
        LinearLayout historyContainer = customDialog.findViewById(R.id.historyContainer);

        String[] items = getResources().getStringArray(R.array.array_cartas);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinner2.setAdapter(adapter);

        btnNext.setOnClickListener(v -> {

            if(!termino)
            {
                int cantidadCartas = Integer.parseInt(spinner2.getSelectedItem().toString());
                // A count above the share only shows a toast and leaves jugador unchanged, so the
                // same player is asked again.
                if(maxlimit >= cantidadCartas) {
                    jugador.getAndIncrement();

                    //Si termina el juego se habilita el boton directo y se deshabilita el boton repartir
                    if (jugador.get() == valorSpinner) {
                        // This is the last player. Their count is recorded and termino is set, so
                        // the next press takes the closing branch below.
                        updateHistory(historyContainer, jugador.get(), cantidadCartas);
                        hashPlayers.put(String.format("Player %s", jugador.get()), cantidadCartas);
                        termino = true;
                        lblPlayer.setText("Presiona el boton.");
                        btnNext.setText("Continuar");

                    } else {
                        updateHistory(historyContainer, jugador.get(), cantidadCartas);
                        // The prompt names the next player, one above the count just stored under
                        // the current number.
                        lblPlayer.setText(String.format("Player %s", (jugador.get() + 1)));
                        hashPlayers.put(String.format("Player %s", jugador.get()), cantidadCartas);
                    }
                }else{
                    Toast.makeText(this, "No puedes adquirir esa cantidad de cartas",Toast.LENGTH_SHORT).show();
                }
            }
            else {

                // termino is a field, so it is cleared before the dialog closes; otherwise the
                // next dialog would close on its first press.
                termino=false;
                btnDirecto.setVisibility(View.VISIBLE);
                // Hiding deal stops a second set of counts being entered for the same deck.
                btnRepartirCartas.setVisibility(View.GONE);
                customDialog.dismiss();
            }
        });
        // Sizes the dialog from the screen's pixel size. For example, a 1080 x 2400 display gives
        // a dialog of 1015 x 2040.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( metrics );

        // Width of the dialog: 94% of the screen
        int dialogWindowWidth = (int) (metrics.widthPixels * 0.94);
        // Height of the dialog: 85% of the screen
        int dialogWindowHeight = (int) (metrics.heightPixels * 0.85);
        // Set the width and the height parameters
        Objects.requireNonNull(customDialog.getWindow()).setLayout(
                dialogWindowWidth,
                dialogWindowHeight
        );
        // Back presses and outside touches cannot close the dialog, so the only way out is its
        // button after every player has entered a count.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Adds a bold line for one player's count at the top of the history list. Once 12 lines are
     * shown, the bottom one is dropped first, so only the newest 12 stay visible.
     */
    private void updateHistory(LinearLayout historyContainer, int playerNumber, int cards) {
        TextView textView = new TextView(this);
        textView.setText("Player " + playerNumber + ": " + cards + " cartas");
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textView.setTextSize(20);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sombra_boton, null));
        // This later call replaces the colour set above, so the text ends up black.
        textView.setTextColor(Color.BLACK);
        // New lines go in at index 0, so the last child is the oldest entry and is the one
        // removed.
        if(historyContainer.getChildCount() == 12) {
            historyContainer.removeViewAt(historyContainer.getChildCount() - 1);
        }
        // Add at the top of the layout
        historyContainer.addView(textView, 0);
    }

    /**
     * Shows the image and speaks the name for card values 1 to 54, the same range llenarCartas
     * puts in the deck; any other value changes neither. Each QUEUE_FLUSH call cuts off the
     * previous card's name.
     */
    private void baraja(int digitGanador) {
        switch (digitGanador) {
            case 1:
                ivCard.setImageResource(R.drawable._1);
                mTTS.speak("el gallo", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 2:
                ivCard.setImageResource(R.drawable._2);
                mTTS.speak("el diablito", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 3:
                ivCard.setImageResource(R.drawable._3);
                mTTS.speak("la dama", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 4:
                ivCard.setImageResource(R.drawable._4);
                mTTS.speak("el catrín", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 5:
                ivCard.setImageResource(R.drawable._5);
                mTTS.speak("el paraguas ", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 6:
                ivCard.setImageResource(R.drawable._6);
                mTTS.speak("la sirena", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 7:
                ivCard.setImageResource(R.drawable._7);
                mTTS.speak("la escalera", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 8:
                ivCard.setImageResource(R.drawable._8);
                mTTS.speak("la botella", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 9:
                ivCard.setImageResource(R.drawable._9);
                mTTS.speak("el barril", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 10:
                ivCard.setImageResource(R.drawable._10);
                mTTS.speak("el árbol", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 11:
                ivCard.setImageResource(R.drawable._11);
                mTTS.speak("el melón", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 12:
                ivCard.setImageResource(R.drawable._12);
                mTTS.speak("el valiente", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 13:
                ivCard.setImageResource(R.drawable._13);
                mTTS.speak("el gorrito", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 14:
                ivCard.setImageResource(R.drawable._14);
                mTTS.speak("la muerte", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 15:
                ivCard.setImageResource(R.drawable._15);
                mTTS.speak("la pera", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 16:
                ivCard.setImageResource(R.drawable._16);
                mTTS.speak("la bandera", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 17:
                ivCard.setImageResource(R.drawable._17);
                mTTS.speak("el bandolón", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 18:
                ivCard.setImageResource(R.drawable._18);
                mTTS.speak("el violoncello", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 19:
                ivCard.setImageResource(R.drawable._19);
                mTTS.speak("la garza", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 20:
                ivCard.setImageResource(R.drawable._20);
                mTTS.speak("el pájaro", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 21:
                ivCard.setImageResource(R.drawable._21);
                mTTS.speak("la mano", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 22:
                ivCard.setImageResource(R.drawable._22);
                mTTS.speak("la bota", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 23:
                ivCard.setImageResource(R.drawable._23);
                mTTS.speak("la luna", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 24:
                ivCard.setImageResource(R.drawable._24);
                mTTS.speak("el cotorro", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 25:
                ivCard.setImageResource(R.drawable._25);
                mTTS.speak("el borracho", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 26:
                ivCard.setImageResource(R.drawable._26);
                mTTS.speak("el negrito", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 27:
                ivCard.setImageResource(R.drawable._27);
                mTTS.speak("el corazón", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 28:
                ivCard.setImageResource(R.drawable._28);
                mTTS.speak("la sandía", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 29:
                ivCard.setImageResource(R.drawable._29);
                mTTS.speak("el tambor", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 30:
                ivCard.setImageResource(R.drawable._30);
                mTTS.speak("el camarón", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 31:
                ivCard.setImageResource(R.drawable._31);
                mTTS.speak("las jaras", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 32:
                ivCard.setImageResource(R.drawable._32);
                mTTS.speak("el músico", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 33:
                ivCard.setImageResource(R.drawable._33);
                mTTS.speak("la araña", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 34:
                ivCard.setImageResource(R.drawable._34);
                mTTS.speak("el soldado", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 35:
                ivCard.setImageResource(R.drawable._35);
                mTTS.speak("la estrella", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 36:
                ivCard.setImageResource(R.drawable._36);
                mTTS.speak("el cazo", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 37:
                ivCard.setImageResource(R.drawable._37);
                mTTS.speak("el mundo", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 38:
                ivCard.setImageResource(R.drawable._38);
                mTTS.speak("el apache", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 39:
                ivCard.setImageResource(R.drawable._39);
                mTTS.speak("el nopal", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 40:
                ivCard.setImageResource(R.drawable._40);
                mTTS.speak("el alacrán", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 41:
                ivCard.setImageResource(R.drawable._41);
                mTTS.speak("la rosa", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 42:
                ivCard.setImageResource(R.drawable._42);
                mTTS.speak("la calavera", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 43:
                ivCard.setImageResource(R.drawable._43);
                mTTS.speak("la campana", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 44:
                ivCard.setImageResource(R.drawable._44);
                mTTS.speak("el cantarito", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 45:
                ivCard.setImageResource(R.drawable._45);
                mTTS.speak("el venado", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 46:
                ivCard.setImageResource(R.drawable._46);
                mTTS.speak("el sol", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 47:
                ivCard.setImageResource(R.drawable._47);
                mTTS.speak("la corona", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 48:
                ivCard.setImageResource(R.drawable._48);
                mTTS.speak("la chalupa", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 49:
                ivCard.setImageResource(R.drawable._49);
                mTTS.speak("el pino", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 50:
                ivCard.setImageResource(R.drawable._50);
                mTTS.speak("el pescado", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 51:
                ivCard.setImageResource(R.drawable._51);
                mTTS.speak("la palma", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 52:
                ivCard.setImageResource(R.drawable._52);
                mTTS.speak("la maceta", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 53:
                ivCard.setImageResource(R.drawable._53);
                mTTS.speak("el arpa", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
            case 54:
                ivCard.setImageResource(R.drawable._54);
                mTTS.speak("la rana", TextToSpeech.QUEUE_FLUSH, null,null);
                break;
        }
    }
    /**
     * Reuses the back handling, which already stops and shuts down speech and finishes the
     * activity. The lines after it repeat those steps on the same instance.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        finish();
        return false;
    }
    /**
     * Replaces the default back behaviour without calling super. Speech is stopped and released,
     * and then the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        finish();
    }
    /**
     * Releases the speech engine before the activity is torn down, which also covers exits that go
     * through neither back nor up.
     */
    @Override
    protected void onDestroy() {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onDestroy();
    }
}
