// Speech-engine stand-in: an offline voice. No voice model files ship here, so a voice is its
// name and the pitch at which Android's TextToSpeech speaks it.
package com.baidu.tts.util;

import android.content.Context;

import java.io.IOException;

public class OfflineResource {
    public final String voice;
    public final float pitch;

    /**
     * Throws IOException for a voice that has no resource.
     */
    public OfflineResource(Context context, String voice) throws IOException {
        this.voice = voice;
        switch (voice) {
            case "female":
                pitch = 1.2f;
                break;
            case "male1":
                pitch = 0.9f;
                break;
            case "male2":
                pitch = 0.8f;
                break;
            case "male3":
                pitch = 0.7f;
                break;
            case "child":
                pitch = 1.6f;
                break;
            default:
                throw new IOException("no offline voice " + voice);
        }
    }
}
