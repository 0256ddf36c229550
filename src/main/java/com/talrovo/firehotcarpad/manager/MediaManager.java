/*
 * Plays one audio url at a time through a single static MediaPlayer. playSound first releases any
 * player left over, then builds a new one whose error and completion callbacks both release it
 * before notifying the caller, and starts playback when asynchronous preparation finishes. release
 * is shared by all these paths and leaves the field null, so isPlaying reports false once a sound
 * has ended, failed or been stopped.
 */
package com.talrovo.firehotcarpad.manager;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * 录音播放: one MediaPlayer at a time, streaming the sound from its url.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    public interface OnPlayerErrorListener {
        void onError(String errorInfo);
    }

    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Starts the sound once it is prepared; a failure to load or play reaches errorListener, the
     * end reaches completionListener.
     */
    public static void playSound(String url, final OnPlayerErrorListener errorListener,
                                 MediaPlayer.OnCompletionListener completionListener) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            errorListener.onError("what=" + what + ", extra=" + extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            release();
            completionListener.onCompletion(mp);
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            errorListener.onError(e.getMessage());
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
