/*
 * Builds a rounded white alert dialog entirely in code, with no layout file. The Builder stores
 * strings and listeners, and create() stacks an optional title, an optional message, a hairline
 * and a button row of up to two buttons. It then sizes the content to 80% of the screen width. A
 * button with a listener only calls that listener with the dialog and the BUTTON_NEGATIVE or
 * BUTTON_POSITIVE constant, so the listener must dismiss the dialog itself. A button without a
 * listener just dismisses the dialog.
 */
package com.jalravex.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravex.common.R;

/**
 * 提示对话框：标题、内容和左右两个按钮（左为 negative，右为 positive）
 */
public class DialogCustom extends Dialog {

    public DialogCustom(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Unlike setNegativeButton, this takes a string resource and resolves it at once through
         * the builder's context, so the text is fixed when this is called.
         */
        public Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context.getString(textId);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public DialogCustom create() {
            // The dialog is created before any view so that createButton can capture it for the
            // click callbacks.
            final DialogCustom dialog = new DialogCustom(context, R.style.add_address_dialog);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            root.setBackground(bg);

            // A null or empty title adds no view, and the message or the hairline then sits at the
            // top of the card.
            if (!TextUtils.isEmpty(title)) {
                TextView titleTv = new TextView(context);
                titleTv.setText(title);
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleTv.setTextColor(Color.parseColor("#333333"));
                titleTv.setTypeface(Typeface.DEFAULT_BOLD);
                titleTv.setGravity(Gravity.CENTER);
                titleTv.setPadding(dp(16), dp(16), dp(16), 0);
                root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (!TextUtils.isEmpty(message)) {
                TextView messageTv = new TextView(context);
                messageTv.setText(message);
                messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageTv.setTextColor(Color.parseColor("#666666"));
                messageTv.setGravity(Gravity.CENTER);
                messageTv.setPadding(dp(16), dp(12), dp(16), dp(16));
                root.addView(messageTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // The 1 px hairline is always added, even when no button text was set.
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E8E8E8"));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The check is for null only, so an empty string still produces a blank, tappable
            // button.
            if (negativeButtonText != null) {
                buttons.addView(createButton(dialog, negativeButtonText, Color.parseColor("#666666"),
                        negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE));
            }
            // The 1 px vertical divider appears only when both buttons exist, between negative on
            // the left and positive on the right.
            if (negativeButtonText != null && positiveButtonText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E8E8E8"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (positiveButtonText != null) {
                buttons.addView(createButton(dialog, positiveButtonText, Color.parseColor("#3B7CFF"),
                        positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE));
            }
            // The button row has a fixed height of 48 dp, whatever the text size.
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

            // For example, a screen 1080 px wide gives a content width of 864 px, and the height
            // wraps the stacked views.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            dialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Builds one equally weighted text button that reports which, one of the DialogInterface
         * button constants, to its listener.
         */
        private TextView createButton(final DialogCustom dialog, String text, int color,
                                      final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is given, the dialog stays open unless the listener calls
                    // dismiss().
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Zero width with weight 1 splits the row width evenly: one button fills the row, and
            // two buttons share what is left after the 1 px divider.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return button;
        }

        /**
         * Converts dp to whole pixels, rounding to nearest. For example, value 5 at density 1.5
         * gives 7.5 + 0.5 = 8.0, so 8 px.
         */
        private int dp(float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
