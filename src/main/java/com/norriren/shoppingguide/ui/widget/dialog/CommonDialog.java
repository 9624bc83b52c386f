/*
 * The builder stores a message, button labels and listeners, and create puts them into the dialog
 * layout. create removes the title bar before setting the content. setButton writes a label only
 * when one is given, and binds the button so a click calls its listener with the dialog and the
 * matching BUTTON_POSITIVE or BUTTON_NEGATIVE code.
 */
package com.norriren.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;

/**
 * The app's message dialog: a message over a negative and a positive button.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // This has to come before setContentView, and the order here keeps it that way.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the root's XML layout params are not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            ((TextView) layout.findViewById(R.id.tv_dialog_message)).setText(message);
            // Both buttons can share one listener, because the which code tells them apart.
            setButton(dialog, (Button) layout.findViewById(R.id.btn_dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.btn_dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * An empty label keeps the layout's word on the button.
         */
        private static void setButton(final CommonDialog dialog, Button button, String text,
                                      final DialogInterface.OnClickListener listener, final int which) {
            // TextUtils also treats null as empty, so a button that was never set up keeps its
            // layout text.
            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            }
            // The click only forwards to the listener with this dialog; closing the dialog is left
            // to the listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
