package com.renrivan.apps.UI.View;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrivan.apps.R;

/**
 * MyDialog with a negative button beside the positive one. Call builder() first; every setter
 * returns this so calls chain up to show(). A tap on either button runs its listener, when there
 * is one, and closes the dialog.
 */
public class MyCancelDialog extends MyDialog {

    private TextView btn_neg;

    public MyCancelDialog(Context context) {
        super(context, R.layout.dialog_my_cancel);
    }

    @Override
    public MyCancelDialog builder() {
        super.builder();
        btn_neg = view.findViewById(R.id.btn_neg);
        return this;
    }

    @Override
    public MyCancelDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MyCancelDialog setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    @Override
    public MyCancelDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        super.setPositiveButton(text, colorRes, listener);
        return this;
    }

    /**
     * colorRes is a colour resource for the button text.
     */
    public MyCancelDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        btn_neg.setTextColor(ContextCompat.getColor(context, colorRes));
        return setNegativeButton(text, listener);
    }

    /**
     * Keeps the layout's text colour.
     */
    public MyCancelDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(dialog, btn_neg, text, listener);
        return this;
    }
}
