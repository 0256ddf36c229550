/*
 * Wraps a SimpleExoPlayer for one list item at a time. The caller sets a listener, prepares a url,
 * then calls onStart with the item's index, which is echoed in every callback so the listener
 * knows which row to update. The player's own listener reports the duration once the state becomes
 * ready, and it reports each play/pause change. Each such change restarts the progress runnable on
 * the main looper. The runnable reposts itself every 500 ms only while playing. release stops that
 * loop and frees the player.
 */
package com.talrovo.firehotcarpad.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Locale;

/**
 * 音频播放: an ExoPlayer that reports its position, duration and state to a listener, the
 * position every half second while it plays.
 */
public class ExoPlayer {

    public interface AudioControlListener {
        void setBufferedPositionTime(int position, long bufferedPosition);

        void isPlay(int position, boolean isPlay);

        void setCurTimeString(int position, String curTimeString);

        void setCurPositionTime(int position, long curPositionTime);

        void setDurationTime(int position, long durationTime);

        void setDurationTimeString(int position, String durationTimeString);

        void onPlayError(ExoPlaybackException e);
    }

    private final SimpleExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioControlListener listener;
    private int position;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                // One last update is also sent when playback stops, because onIsPlayingChanged
                // posts the runnable for false too, so the shown position settles where playback
                // paused.
                listener.setCurPositionTime(position, player.getCurrentPosition());
                listener.setCurTimeString(position, format(player.getCurrentPosition()));
                listener.setBufferedPositionTime(position, player.getBufferedPosition());
            }
            if (player.isPlaying()) {
                // Reposting only while playing ends the loop by itself on pause or end;
                // onIsPlayingChanged starts it again.
                handler.postDelayed(this, 500);
            }
        }
    };

    public ExoPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && listener != null) {
                    long duration = player.getDuration();
                    // getDuration is negative while the length is unknown, so the listener gets
                    // Long.MAX_VALUE, while format turns the same value into "00:00".
                    listener.setDurationTime(position, duration < 0 ? Long.MAX_VALUE : duration);
                    listener.setDurationTimeString(position, format(duration));
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (listener != null) {
                    listener.isPlay(position, isPlaying);
                }
                // Removing first keeps a single runnable queued even when play and pause alternate
                // quickly.
                handler.removeCallbacks(progress);
                handler.post(progress);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (listener != null) {
                    listener.onPlayError(error);
                }
            }
        });
    }

    public void setListener(AudioControlListener listener) {
        this.listener = listener;
    }

    public void onPrepare(String url) {
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
    }

    public void onStart(int position) {
        this.position = position;
        player.play();
    }

    public boolean isPlay() {
        return player.isPlaying();
    }

    public void onPause() {
        player.pause();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        handler.removeCallbacks(progress);
        player.release();
    }

    private static String format(long millis) {
        // Negative values count as 0. For example, 125000 ms is 125 s and shows as "02:05";
        // minutes are not capped at 59, so 3700 s reads "61:40".
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
