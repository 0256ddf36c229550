/*
 * Plays audio that arrives as a Base64 string through one MediaPlayer held by a lazily created
 * singleton. playBase64 decodes the string into a temp .mp3 file and resets or stops the player
 * according to the static playStatus. It then prepares the player asynchronously: the prepared
 * listener starts playback, and the completion listener resets the player, sets status 0 and
 * deletes the temp file. stop releases the player and nulls it, so newInstance must run again,
 * recreating it through init, before the next play.
 */
package com.talrovo.firehotcarpad.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioPlayerUtils {

    private static final String TAG = "AudioPlayerUtils";
    /**
     * The single shared instance, created on the first newInstance call and reused afterwards.
     */
    private static AudioPlayerUtils poolUtils = null;
    private MediaPlayer mediaPlayer;
    /**
     * Static, so it is shared by all callers. playBase64 sets it to 1 as soon as it starts, before
     * preparation finishes, and stop sets it back to -1 after releasing the player.
     */
    public static int playStatus = -1;//音频播放器的播放状态  0  是停止  1：是播放中  -1：是初始化状态。

    /**
     * Every call runs init, not just the first, so a player released by stop is replaced here.
     */
    public static AudioPlayerUtils newInstance() {
        if (poolUtils == null) {
            poolUtils = new AudioPlayerUtils();
        }
        poolUtils.init();
        return poolUtils;
    }

    public OnAudioPlaylistener audioPlaylistener;
    /**
     * The current decoded audio file. base64ToFile replaces it, and it is deleted once playback
     * completes.
     */
    File tempFile = null;

    private void init() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    private AudioPlayerUtils() {
    }

    /**
     * Does nothing for null or empty data. Each call writes the decoded audio to a new temp file,
     * deleting the previous one.
     */
    public void playBase64(Context context, String audioData) {
        if (StringUtils.isEmpty(audioData)) return;
        try {
            tempFile = base64ToFile(audioData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // setDataSource needs an idle player, so a finished player (0) is reset and a playing one
        // (1) is stopped and then reset. A fresh player (-1) is already idle.
        switch (playStatus) {
            case -1:

                break;
            case 0:
                mediaPlayer.reset();
                break;
            case 1:
                mediaPlayer.stop();
                mediaPlayer.reset();
                break;
        }

        // Set before the asynchronous prepare ends. A stop call made during preparation finds
        // isPlaying false and does nothing.
        playStatus = 1;
        try {
            mediaPlayer.setDataSource(tempFile.getPath());
            //设置MediaPlayer的异步监听
            mediaPlayer.prepareAsync();//准备（异步）
            //不循环播放
            mediaPlayer.setLooping(false);
            // The external listener gets onPrepared before playback starts here.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.e(TAG, "Prepared----" + "完成");
                    //开始播放
                    if (audioPlaylistener != null) {
                        audioPlaylistener.onPrepared();
                    }
                    mp.start();
                    playStatus = 1;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e(TAG, "onCompletion:----播放完毕 ");
                    if (audioPlaylistener != null) {
                        audioPlaylistener.onCompletion();
                    }
                    // Resetting returns the player to idle, which is the state the next playBase64
                    // expects for status 0.
                    mp.reset();
                    playStatus = 0;
                    if (tempFile != null && tempFile.exists())
                        tempFile.delete();

                }
            }); //播放结束后的监听
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 字符串转换为文件
     */
    private File base64ToFile(String string) {

        FileOutputStream out = null;
        // Any previous temp file is dropped, so the data is decoded and written on every call.
        if (tempFile != null && tempFile.exists()) tempFile.delete();
        tempFile = null;
        if (tempFile == null || !tempFile.exists()) {
            try {
                // The file goes into the default temp directory, with a generated name between
                // "temp" and ".mp3".
                tempFile = File.createTempFile("temp", ".mp3");
                // Invalid Base64 throws IllegalArgumentException, which is not caught here but
                // reaches the catch of Exception in playBase64.
                byte[] bytes = Base64.decode(string, Base64.DEFAULT);
                if (tempFile != null) {
                    out = new FileOutputStream(tempFile);
                    out.write(bytes, 0, bytes.length);
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return tempFile;
    }

    public void stop() {
        // Acts only when the status is 1 and the player reports it is actually playing.
        if (playStatus != 1) return;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            // A released player cannot be reused, so it is nulled for init to rebuild.
            mediaPlayer.release();
            mediaPlayer = null;
            playStatus = -1;
        }


    }

    /**
     * 音频播放的监听
     */
    public interface OnAudioPlaylistener {
        void onPrepared();//缓冲完毕

        void onCompletion();//播放完毕

        void onfail() throws Exception; //播放失败

    }

    /**
     * 设置音频播放的监听
     */
    public void setOnAudioPlaylistener(OnAudioPlaylistener audioPlaylistener) {
        this.audioPlaylistener = audioPlaylistener;
    }

}
