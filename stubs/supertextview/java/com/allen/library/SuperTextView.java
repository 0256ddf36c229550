// Stand-in for SuperTextView (com.allen.library.SuperTextView): a row with a text on the left, a
// centred text with an optional line above and below it, and a text and an icon on the right.
// A layout sets them with the app: attributes in stubs/supertextview/res/values/attrs.xml.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private final TextView leftTextView;
    private final TextView centerTopTextView;
    private final TextView centerTextView;
    private final TextView centerBottomTextView;
    private final TextView rightTextView;
    private final ImageView rightIconIV;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        leftTextView = new TextView(context);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_START);
        left.addRule(CENTER_VERTICAL);
        left.setMarginStart(padding);
        addView(leftTextView, left);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        centerTopTextView = new TextView(context);
        centerTextView = new TextView(context);
        centerBottomTextView = new TextView(context);
        center.addView(centerTopTextView);
        center.addView(centerTextView);
        center.addView(centerBottomTextView);
        LayoutParams middle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middle.addRule(CENTER_IN_PARENT);
        addView(center, middle);

        LinearLayout end = new LinearLayout(context);
        end.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = new TextView(context);
        rightIconIV = new ImageView(context);
        end.addView(rightTextView);
        end.addView(rightIconIV);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_END);
        right.addRule(CENTER_VERTICAL);
        right.setMarginEnd(padding);
        addView(end, right);

        // This stub reads only these six attributes; the real SuperTextView also applies its many
        // others, such as sLeftTextColor or sRightTextColor, which this stub ignores, so rows
        // styled by them show default colours here.
        leftTextView.setText(attrText(attrs, "sLeftTextString"));
        setCenterTopString(attrText(attrs, "sCenterTopTextString"));
        setCenterString(attrText(attrs, "sCenterTextString"));
        setCenterBottomString(attrText(attrs, "sCenterBottomTextString"));
        rightTextView.setText(attrText(attrs, "sRightTextString"));
        setRightIcon(attrResource(attrs, "sRightIconRes"));
    }

    public SuperTextView setCenterTopString(CharSequence text) {
        return setLine(centerTopTextView, text);
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerTextView.setText(text);
        return this;
    }

    public SuperTextView setCenterBottomString(CharSequence text) {
        return setLine(centerBottomTextView, text);
    }

    public String getCenterString() {
        return centerTextView.getText().toString();
    }

    /** Shows the drawable as the right icon; 0 hides it. */
    public SuperTextView setRightIcon(int resId) {
        rightIconIV.setImageResource(resId);
        rightIconIV.setVisibility(resId == 0 ? GONE : VISIBLE);
        return this;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    /** The listener hears a click anywhere on the row. */
    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(v -> listener.onClickListener(this));
        return this;
    }

    private SuperTextView setLine(TextView line, CharSequence text) {
        line.setText(text);
        line.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    // The attributes are the app's own (the stand-in's res is merged into the app's package), so
    // they are looked up by name.
    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private CharSequence attrText(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray values = getContext().obtainStyledAttributes(attrs, new int[]{id});
        CharSequence text = values.getText(0);
        values.recycle();
        return text;
    }

    private int attrResource(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (attrs == null || id == 0) {
            return 0;
        }
        TypedArray values = getContext().obtainStyledAttributes(attrs, new int[]{id});
        int resId = values.getResourceId(0, 0);
        values.recycle();
        return resId;
    }
}
