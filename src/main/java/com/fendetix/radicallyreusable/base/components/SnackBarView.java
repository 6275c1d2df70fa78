/*
 * Builds a horizontal bar in code: a message that takes the width left over, then an action button
 * and a dismiss button that both report to one listener. show() and hide() only switch visibility,
 * and the listener can be set or replaced at any time.
 */
package com.fendetix.radicallyreusable.base.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.radicallyreusable.R;

/**
 * A bar in the layout with a message, an action and a dismiss button; hidden until show().
 */
public class SnackBarView extends LinearLayout {
    public interface OnSnackBarActionListener {
        void onAction();

        void onDismiss();
    }

    /**
     * The message view is added first, with width 0 and weight 1, so it fills the space the two
     * buttons leave.
     */
    private final TextView text;
    private OnSnackBarActionListener listener;

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        text = new TextView(context);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Each lambda reads the listener field at click time, so a listener set after construction
        // is used, and a click before any is set does nothing.
        addButton(R.string.rr_snackbar_action, v -> { if (listener != null) listener.onAction(); });
        addButton(R.string.rr_snackbar_dismiss, v -> { if (listener != null) listener.onDismiss(); });
        setVisibility(GONE);
    }

    private void addButton(int label, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(onClick);
        addView(button);
    }

    public void setOnSnackBarActionListener(OnSnackBarActionListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a string resource id, not the text itself.
     */
    public void setText(int message) {
        text.setText(message);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
