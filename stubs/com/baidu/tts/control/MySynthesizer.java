// Speech-engine stand-in: hands the text to Android's TextToSpeech, in the voice and at the speed
// last given to it.
package com.baidu.tts.control;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.baidu.tts.util.OfflineResource;

public class MySynthesizer implements TextToSpeech.OnInitListener {
    private final TextToSpeech textToSpeech;
    private boolean ready;
    private String pendingText;
    private OfflineResource voice;
    private int speed = 5;

    public MySynthesizer(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready && pendingText != null) {
            speak(pendingText);
        }
    }

    public void loadModel(OfflineResource voice) {
        this.voice = voice;
    }

    /**
     * 5 is normal speed; each step is a fifth of it.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Text given before the engine is ready is spoken once it is.
     */
    public void speak(String text) {
        if (!ready) {
            pendingText = text;
            return;
        }
        pendingText = null;
        textToSpeech.setSpeechRate(speed / 5f);
        textToSpeech.setPitch(voice == null ? 1f : voice.pitch);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "essay");
    }
}
