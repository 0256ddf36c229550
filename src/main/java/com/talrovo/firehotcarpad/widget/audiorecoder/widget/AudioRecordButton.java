/*
 * Turns each press into one recording. ACTION_DOWN runs start, which sets up a MediaRecorder
 * writing AAC in an MPEG-4 container to a new cache file and notes the time. ACTION_UP or
 * ACTION_CANCEL runs finish, which stops and releases the recorder. The recorder and file fields
 * carry one recording from start to finish, and a null recorder means none is running, so finish
 * after a failed start only resets the label. The listener hears only when the touch ended with UP
 * and stop succeeded.
 */
package com.talrovo.firehotcarpad.widget.audiorecoder.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.talrovo.firehotcarpad.R;

import java.io.File;

/**
 * Press to record: holding the button records from the microphone into a file in the app's cache
 * directory; releasing it ends the recording and hands the length and the file to the listener.
 * A cancelled touch, or a recording that fails, deletes the file and reports nothing.
 */
public class AudioRecordButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    /**
     * Optional; when it is null a kept recording stays on disk and nobody is told.
     */
    private AudioFinishRecorderListener listener;
    /**
     * Non-null only between a successful start and the next finish.
     */
    private MediaRecorder recorder;
    private File file;
    /**
     * Taken from elapsedRealtime, which is monotonic, so a change of the wall clock during a press
     * does not skew the length.
     */
    private long startTime;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(R.string.audio_record_normal);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                finish(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
        }
        // Every event, handled or not, goes on to the button so it keeps its pressed state and
        // click handling.
        return super.onTouchEvent(event);
    }

    private void start() {
        // The millisecond timestamp in the name gives each press its own file in the cache
        // directory.
        file = new File(getContext().getCacheDir(), "audio_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder and output file, then
            // prepare and start. A step out of order throws.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Any failure frees the native recorder and removes the partial file. The null
            // recorder then makes the coming finish only reset the label.
            recorder.release();
            recorder = null;
            file.delete();
            return;
        }
        // Timing starts only after start succeeded, so setup time is not counted in the length.
        startTime = SystemClock.elapsedRealtime();
        setText(R.string.audio_record_recording);
    }

    private void finish(boolean keep) {
        setText(R.string.audio_record_normal);
        if (recorder == null) {
            return;
        }
        // For example, a start at 10000 ms and a release at 12500 ms give (12500 - 10000) / 1000 =
        // 2.5 seconds.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded, such as after a very short press.
            recorded = false;
        }
        // Release runs whether or not stop threw, so the recorder is freed on every path through
        // finish.
        recorder.release();
        recorder = null;
        // A cancelled touch or a failed stop deletes the file, so no unusable audio is left
        // behind.
        if (keep && recorded) {
            if (listener != null) {
                listener.onFinished(seconds, file.getAbsolutePath());
            }
        } else {
            file.delete();
        }
    }
}
