package com.renrivan.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrivan.apps.R;

/**
 * Message dialog with a title and one button. Call builder() first; every setter returns this so
 * calls chain up to show().
 */
public class MyDialog {

    protected Context context;
    protected Dialog dialog;
    private int layout;
    private TextView tv_dialog_title;
    private TextView tv_dialog_msg;
    private TextView btn_pos;
    protected View view;

    public MyDialog(Context context) {
        this(context, R.layout.dialog_my);
    }

    protected MyDialog(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Builds the dialog from its layout, 80% of the screen wide.
     */
    public MyDialog builder() {
        view = LayoutInflater.from(context).inflate(layout, null);
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_msg = view.findViewById(R.id.tv_dialog_msg);
        btn_pos = view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public MyDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public MyDialog setMsg(String msg) {
        tv_dialog_msg.setText(msg);
        return this;
    }

    /**
     * colorRes is a colour resource for the button text. A tap runs listener, when there is one,
     * and then closes the dialog.
     */
    public MyDialog setPositiveButton(String text, int colorRes, final View.OnClickListener listener) {
        btn_pos.setTextColor(ContextCompat.getColor(context, colorRes));
        setButton(dialog, btn_pos, text, listener);
        return this;
    }

    /**
     * Gives a dialog's button its text and a tap that runs listener, when there is one, and then
     * closes the dialog.
     */
    static void setButton(final Dialog dialog, TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
