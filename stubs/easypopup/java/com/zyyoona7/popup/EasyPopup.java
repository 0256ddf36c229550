// Stand-in for EasyPopup 1.1.x (com.zyyoona7.popup.EasyPopup): a PopupWindow built from a layout,
// shown at a place relative to an anchor view, with the activity dimmed behind it.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private int layoutId;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private PopupWindow popupWindow;
    private View contentView;

    private EasyPopup(Context context) {
        this.context = context;
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    /** How dark the dimming is, from 0 to 1. */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup apply() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    /**
     * yGravity: 0 centred on the anchor, 1 above it, 2 below it, 3 tops aligned, 4 bottoms
     * aligned. xGravity: 0 centred on the anchor, 1 left of it, 2 right of it, 3 left edges
     * aligned, 4 right edges aligned. x and y then move the popup.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        contentView.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // offsets from the anchor's bottom-left corner, where showAsDropDown puts the popup
        int yOff;
        switch (yGravity) {
            case 1: yOff = -anchor.getHeight() - popupHeight; break;
            case 2: yOff = 0; break;
            case 3: yOff = -anchor.getHeight(); break;
            case 4: yOff = -popupHeight; break;
            default: yOff = -(anchor.getHeight() + popupHeight) / 2; break;
        }
        int xOff;
        switch (xGravity) {
            case 1: xOff = -popupWidth; break;
            case 2: xOff = anchor.getWidth(); break;
            case 3: xOff = 0; break;
            case 4: xOff = anchor.getWidth() - popupWidth; break;
            default: xOff = (anchor.getWidth() - popupWidth) / 2; break;
        }
        if (backgroundDimEnable) {
            dim();
        }
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public View getContentView() {
        return contentView;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** Dims the activity's window until the popup is dismissed. */
    private void dim() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) c).getWindow().getDecorView().getRootView();
        ColorDrawable shade = new ColorDrawable(Color.BLACK);
        shade.setBounds(0, 0, root.getWidth(), root.getHeight());
        shade.setAlpha((int) (255 * dimValue));
        root.getOverlay().add(shade);
        popupWindow.setOnDismissListener(() -> root.getOverlay().remove(shade));
    }
}
