/*
 * Maps a card number from 1 to 54 to one fixed card. Each case sets that card's drawable on the
 * given ImageView, appends a Historial with the card's display name and the same drawable to the
 * shared static list Constantes.arrayBarajaAnterior, and has the TextToSpeech engine say the name.
 * The class holds no state of its own; the only lasting effect is the growing history list, so
 * callers get no deduplication or size limit here. The view is touched, so calls belong on the UI
 * thread, which also keeps the list appends on one thread.
 */
package com.zaltator.alc.clases.genericas;

import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import com.zaltator.alc.constante.Constantes;
import com.zaltator.alc.lacartamayor.R;
import com.zaltator.alc.modelo.Historial;

/**
 * There are no fields, so one instance can be reused for every draw, or a new one made per call,
 * with the same result.
 */
public class AudioImagen {


    // Shows the card's image, adds it to the history and speaks its name.
    public void muestraTodo(int carta, ImageView img, TextToSpeech tts) {
        // Only the values 1 to 54 match a case. Anything else, such as 0 or 55, falls past every
        // case and the method returns having changed nothing: no image, no history entry, no
        // speech, and no signal to the caller.
        switch (carta) {
            // Every case repeats the same three steps in the same order, so a card's picture, its
            // history record and its speech stay tied to one number; for example carta 1 shows
            // drawable _1, records "El gallo" and says "el gallo".
            case 1:
                // The image is set first, so a null img throws before anything is added to the
                // history, while a null tts throws only after both the image and the history entry
                // are already in place.
                img.setImageResource(R.drawable._1);
                // Appends at the end, so the list keeps draw order: the first card drawn sits at
                // index 0, and a card drawn twice gets two separate entries, each a new Historial
                // object.
                Constantes.arrayBarajaAnterior.add(new Historial("El gallo", R.drawable._1));
                // QUEUE_FLUSH drops whatever is still being spoken or queued, so a fast run of
                // draws interrupts the previous name instead of waiting behind it. The null third
                // argument passes no extra speech parameters. The return code is ignored, so a
                // speak that fails, for example before the engine has finished initializing, still
                // leaves the image and history updated with no error.
                tts.speak("el gallo", TextToSpeech.QUEUE_FLUSH, null);
                // Without this break, execution would fall into case 2 and onward, overwriting the
                // image and adding a history entry for each later card until the next break.
                break;
            case 2:
                img.setImageResource(R.drawable._2);
                Constantes.arrayBarajaAnterior.add(new Historial("El diablito", R.drawable._2));
                tts.speak("el diablito", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 3:
                img.setImageResource(R.drawable._3);
                Constantes.arrayBarajaAnterior.add(new Historial("La dama", R.drawable._3));
                tts.speak("la dama", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 4:
                img.setImageResource(R.drawable._4);
                // Names with accented letters, like this one, rely on the source being compiled as
                // UTF-8. The display name and the spoken text are separate literals, so editing
                // one does not change the other.
                Constantes.arrayBarajaAnterior.add(new Historial("El catrín", R.drawable._4));
                tts.speak("el catrín", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 5:
                img.setImageResource(R.drawable._5);
                Constantes.arrayBarajaAnterior.add(new Historial("El paraguas", R.drawable._5));
                tts.speak("el paraguas ", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 6:
                img.setImageResource(R.drawable._6);
                Constantes.arrayBarajaAnterior.add(new Historial("La sirena", R.drawable._6));
                tts.speak("la sirena", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 7:
                img.setImageResource(R.drawable._7);
                Constantes.arrayBarajaAnterior.add(new Historial("La escalera", R.drawable._7));
                tts.speak("la escalera", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 8:
                img.setImageResource(R.drawable._8);
                Constantes.arrayBarajaAnterior.add(new Historial("La botella", R.drawable._8));
                tts.speak("la botella", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 9:
                img.setImageResource(R.drawable._9);
                Constantes.arrayBarajaAnterior.add(new Historial("El barril", R.drawable._9));
                tts.speak("el barril", TextToSpeech.QUEUE_FLUSH, null);
                break;
            // Two-digit numbers follow the same pattern, with carta 10 pairing with drawable _10.
            // If a card image is renumbered, the setImageResource call and the Historial argument
            // in its case must change together, or the history would show a different picture from
            // the one displayed.
            case 10:
                img.setImageResource(R.drawable._10);
                Constantes.arrayBarajaAnterior.add(new Historial("El árbol", R.drawable._10));
                tts.speak("el árbol", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 11:
                img.setImageResource(R.drawable._11);
                Constantes.arrayBarajaAnterior.add(new Historial("El melón", R.drawable._11));
                tts.speak("el melón", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 12:
                img.setImageResource(R.drawable._12);
                Constantes.arrayBarajaAnterior.add(new Historial("El valiente", R.drawable._12));
                tts.speak("el valiente", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 13:
                img.setImageResource(R.drawable._13);
                Constantes.arrayBarajaAnterior.add(new Historial("El gorrito", R.drawable._13));
                tts.speak("el gorrito", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 14:
                img.setImageResource(R.drawable._14);
                Constantes.arrayBarajaAnterior.add(new Historial("La muerte", R.drawable._14));
                tts.speak("la muerte", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 15:
                img.setImageResource(R.drawable._15);
                Constantes.arrayBarajaAnterior.add(new Historial("La pera", R.drawable._15));
                tts.speak("la pera", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 16:
                img.setImageResource(R.drawable._16);
                Constantes.arrayBarajaAnterior.add(new Historial("La bandera", R.drawable._16));
                tts.speak("la bandera", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 17:
                img.setImageResource(R.drawable._17);
                Constantes.arrayBarajaAnterior.add(new Historial("El bandolón", R.drawable._17));
                tts.speak("el bandolón", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 18:
                img.setImageResource(R.drawable._18);
                Constantes.arrayBarajaAnterior.add(new Historial("El violoncello", R.drawable._18));
                tts.speak("el violoncello", TextToSpeech.QUEUE_FLUSH, null);
                break;
            // The stored name is capitalized for display in the history, while the spoken text is
            // lowercase, as in "La garza" versus "la garza"; only the stored string is what the
            // history rows show.
            case 19:
                img.setImageResource(R.drawable._19);
                Constantes.arrayBarajaAnterior.add(new Historial("La garza", R.drawable._19));
                tts.speak("la garza", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 20:
                img.setImageResource(R.drawable._20);
                Constantes.arrayBarajaAnterior.add(new Historial("El pájaro", R.drawable._20));
                tts.speak("el pájaro", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 21:
                img.setImageResource(R.drawable._21);
                Constantes.arrayBarajaAnterior.add(new Historial("La mano", R.drawable._21));
                tts.speak("la mano", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 22:
                img.setImageResource(R.drawable._22);
                Constantes.arrayBarajaAnterior.add(new Historial("La bota", R.drawable._22));
                tts.speak("la bota", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 23:
                img.setImageResource(R.drawable._23);
                Constantes.arrayBarajaAnterior.add(new Historial("La luna", R.drawable._23));
                tts.speak("la luna", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 24:
                img.setImageResource(R.drawable._24);
                Constantes.arrayBarajaAnterior.add(new Historial("El cotorro", R.drawable._24));
                tts.speak("el cotorro", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 25:
                img.setImageResource(R.drawable._25);
                Constantes.arrayBarajaAnterior.add(new Historial("El borracho", R.drawable._25));
                tts.speak("el borracho", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 26:
                img.setImageResource(R.drawable._26);
                Constantes.arrayBarajaAnterior.add(new Historial("El negrito", R.drawable._26));
                tts.speak("el negrito", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 27:
                img.setImageResource(R.drawable._27);
                Constantes.arrayBarajaAnterior.add(new Historial("El corazón", R.drawable._27));
                tts.speak("el corazón", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 28:
                img.setImageResource(R.drawable._28);
                Constantes.arrayBarajaAnterior.add(new Historial("La sandía", R.drawable._28));
                tts.speak("la sandía", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 29:
                img.setImageResource(R.drawable._29);
                Constantes.arrayBarajaAnterior.add(new Historial("El tambor", R.drawable._29));
                tts.speak("el tambor", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 30:
                img.setImageResource(R.drawable._30);
                Constantes.arrayBarajaAnterior.add(new Historial("El camarón", R.drawable._30));
                tts.speak("el camarón", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 31:
                img.setImageResource(R.drawable._31);
                // The article is part of both strings and matches the card's noun, so a plural
                // card like this one uses "Las" and "las". The engine is given the full phrase,
                // and nothing here adds or strips articles.
                Constantes.arrayBarajaAnterior.add(new Historial("Las jaras", R.drawable._31));
                tts.speak("las jaras", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 32:
                img.setImageResource(R.drawable._32);
                Constantes.arrayBarajaAnterior.add(new Historial("El músico", R.drawable._32));
                tts.speak("el músico", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 33:
                img.setImageResource(R.drawable._33);
                Constantes.arrayBarajaAnterior.add(new Historial("La araña", R.drawable._33));
                tts.speak("la araña", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 34:
                img.setImageResource(R.drawable._34);
                Constantes.arrayBarajaAnterior.add(new Historial("El soldado", R.drawable._34));
                tts.speak("el soldado", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 35:
                img.setImageResource(R.drawable._35);
                Constantes.arrayBarajaAnterior.add(new Historial("La estrella", R.drawable._35));
                tts.speak("la estrella", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 36:
                img.setImageResource(R.drawable._36);
                Constantes.arrayBarajaAnterior.add(new Historial("El cazo", R.drawable._36));
                tts.speak("el cazo", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 37:
                img.setImageResource(R.drawable._37);
                Constantes.arrayBarajaAnterior.add(new Historial("El mundo", R.drawable._37));
                tts.speak("el mundo", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 38:
                img.setImageResource(R.drawable._38);
                Constantes.arrayBarajaAnterior.add(new Historial("El apache", R.drawable._38));
                tts.speak("el apache", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 39:
                img.setImageResource(R.drawable._39);
                Constantes.arrayBarajaAnterior.add(new Historial("El nopal", R.drawable._39));
                tts.speak("el nopal", TextToSpeech.QUEUE_FLUSH, null);
                break;
            // Trace for carta 40: the image switches to drawable _40, the history grows by one
            // entry named "El alacrán", and the engine, after flushing anything pending, says "el
            // alacrán".
            case 40:
                img.setImageResource(R.drawable._40);
                Constantes.arrayBarajaAnterior.add(new Historial("El alacrán", R.drawable._40));
                tts.speak("el alacrán", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 41:
                img.setImageResource(R.drawable._41);
                Constantes.arrayBarajaAnterior.add(new Historial("La rosa", R.drawable._41));
                tts.speak("la rosa", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 42:
                img.setImageResource(R.drawable._42);
                Constantes.arrayBarajaAnterior.add(new Historial("La calavera", R.drawable._42));
                tts.speak("la calavera", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 43:
                img.setImageResource(R.drawable._43);
                Constantes.arrayBarajaAnterior.add(new Historial("La campana", R.drawable._43));
                tts.speak("la campana", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 44:
                img.setImageResource(R.drawable._44);
                Constantes.arrayBarajaAnterior.add(new Historial("El cantarito", R.drawable._44));
                tts.speak("el cantarito", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 45:
                img.setImageResource(R.drawable._45);
                Constantes.arrayBarajaAnterior.add(new Historial("El venado", R.drawable._45));
                tts.speak("el venado", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 46:
                img.setImageResource(R.drawable._46);
                Constantes.arrayBarajaAnterior.add(new Historial("El sol", R.drawable._46));
                tts.speak("el sol", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 47:
                img.setImageResource(R.drawable._47);
                Constantes.arrayBarajaAnterior.add(new Historial("La corona", R.drawable._47));
                tts.speak("la corona", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 48:
                img.setImageResource(R.drawable._48);
                Constantes.arrayBarajaAnterior.add(new Historial("La chalupa", R.drawable._48));
                tts.speak("la chalupa", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 49:
                img.setImageResource(R.drawable._49);
                Constantes.arrayBarajaAnterior.add(new Historial("El pino", R.drawable._49));
                tts.speak("el pino", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 50:
                img.setImageResource(R.drawable._50);
                Constantes.arrayBarajaAnterior.add(new Historial("El pescado", R.drawable._50));
                tts.speak("el pescado", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 51:
                img.setImageResource(R.drawable._51);
                Constantes.arrayBarajaAnterior.add(new Historial("La palma", R.drawable._51));
                tts.speak("la palma", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 52:
                img.setImageResource(R.drawable._52);
                Constantes.arrayBarajaAnterior.add(new Historial("La maceta", R.drawable._52));
                tts.speak("la maceta", TextToSpeech.QUEUE_FLUSH, null);
                break;
            // The article is written exactly as the name is said, so this card takes "El" and
            // "el". The code never derives articles; it only copies these literals.
            case 53:
                img.setImageResource(R.drawable._53);
                Constantes.arrayBarajaAnterior.add(new Historial("El arpa", R.drawable._53));
                tts.speak("el arpa", TextToSpeech.QUEUE_FLUSH, null);
                break;
            // This is the highest card, so a caller that picks cards at random must produce values
            // from 1 to 54 inclusive. A zero-based pick such as 0 to 53 would make 54 unreachable
            // and 0 a silent no-op.
            case 54:
                img.setImageResource(R.drawable._54);
                Constantes.arrayBarajaAnterior.add(new Historial("La rana", R.drawable._54));
                tts.speak("la rana", TextToSpeech.QUEUE_FLUSH, null);
                // This last break does not change behaviour, since control leaves the switch
                // either way, but it keeps the case like the others if another card is added after
                // it.
                break;
        }
    }

}
