// Stand-in for JieCaoVideoPlayer's fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard, for its one
// call startFullscreen: a player laid over the activity's whole window that plays the url, with
// the title at the top, play, pause and seek controls, and a close button. The back key closes it
// too. (The served 5.7 casts to the old support library's AppCompatActivity, absent from this
// androidx app.)
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

public class JCVideoPlayerStandard extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);

        float dp = getResources().getDisplayMetrics().density;
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setPadding((int) (16 * dp), (int) (12 * dp), (int) (64 * dp), (int) (12 * dp));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        TextView close = new TextView(context);
        close.setText("✕");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
        close.setOnClickListener(v -> close());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                close();
            }
            return true;
        });
    }

    /**
     * Opens a player of the given class (made with its Context constructor) over the activity
     * and starts the url; the first of objects, if any, is the title.
     */
    public static void startFullscreen(Context context, Class<?> _class, String url, Object... objects) {
        ViewGroup decor = (ViewGroup) activityOf(context).getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof JCVideoPlayerStandard) {
                ((JCVideoPlayerStandard) decor.getChildAt(i)).close();
            }
        }
        JCVideoPlayerStandard player;
        // A class that cannot be made this way throws here, whereas the library's startFullscreen
        // catches that, prints it and opens nothing.
        try {
            player = (JCVideoPlayerStandard) _class.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(_class + " is not a player with a Context constructor", e);
        }
        decor.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        player.requestFocus();
        player.titleView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        player.videoView.setVideoURI(Uri.parse(url));
        player.videoView.start();
    }

    private void close() {
        videoView.stopPlayback();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("the player shows in an Activity");
    }
}
