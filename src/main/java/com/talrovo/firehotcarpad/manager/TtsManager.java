/*
 * A lazily created singleton wrapping TextToSpeech. initTts builds the engine once, and speeckTTs
 * either speaks at once or parks the text in mPending until the init callback reports success and
 * replays it. Only the latest parked text is kept, and stopTTs drops it as well as halting speech.
 */
package com.talrovo.firehotcarpad.manager;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报, over Android's TextToSpeech. A text asked for before the engine is ready is spoken
 * once it is.
 */
public class TtsManager {

    private static volatile TtsManager sInstance;
    private TextToSpeech mTts;
    private boolean mReady;
    private String mPending;

    public static TtsManager get() {
        if (sInstance == null) {
            synchronized (TtsManager.class) {
                if (sInstance == null) {
                    sInstance = new TtsManager();
                }
            }
        }
        return sInstance;
    }

    public void initTts(Context context) {
        if (mTts != null) {
            return;
        }
        // The application context is passed, so the engine gets no reference to the activity that
        // calls initTts.
        mTts = new TextToSpeech(context.getApplicationContext(), status -> {
            mReady = status == TextToSpeech.SUCCESS;
            if (mReady) {
                mTts.setLanguage(Locale.CHINA);
                if (mPending != null) {
                    speeckTTs(mPending);
                }
            }
        });
    }

    public void speeckTTs(String text) {
        if (mTts == null || !mReady) {
            mPending = text;
            return;
        }
        mPending = null;
        // QUEUE_FLUSH drops whatever is still being spoken, so a new text interrupts the old one.
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");
    }

    public void stopTTs() {
        mPending = null;
        if (mTts != null) {
            mTts.stop();
        }
    }
}
