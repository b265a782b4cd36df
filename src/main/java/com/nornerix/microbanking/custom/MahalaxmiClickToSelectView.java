/*
 * Builds three TextViews in code, stacked vertically as label, content and error, from the
 * android:hint attribute alone. The hint is both the hidden label and the initial content, so the
 * content shows the hint until setContentText replaces it. Callers toggle the label and error
 * lines with showLabel and showError. setError only changes the text, so a message appears only
 * after showError(true).
 */
package com.nornerix.microbanking.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nornerix.microbanking.R;

/** A field picked by a tap (a date): its label (android:hint), the chosen text and an error line. */
public class MahalaxmiClickToSelectView extends LinearLayout {

    private final TextView label;
    private final TextView content;
    private final TextView error;

    public MahalaxmiClickToSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only android:hint is read, and the array is recycled right after, as TypedArray
        // requires.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = array.getText(0);
        array.recycle();
        label = new TextView(context);
        label.setText(hint);
        label.setVisibility(View.GONE);
        content = new TextView(context);
        content.setText(hint);
        // The secondary color marks the hint state until setContentText sets real text and its
        // color.
        content.setTextColor(ContextCompat.getColor(context, R.color.secondaryText));
        error = new TextView(context);
        error.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        error.setVisibility(View.GONE);
        addView(label);
        addView(content);
        addView(error);
    }

    /**
     * color is a color resource id, resolved through ContextCompat, not a color value.
     */
    public void setContentText(String text, int color) {
        content.setText(text);
        content.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void showLabel(boolean show) {
        label.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showError(boolean show) {
        error.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setError(String message) {
        error.setText(message);
    }
}
