package com.renrivan.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renrivan.apps.R;

/**
 * Three stacked buttons across the bottom of the screen. Call builder() first; every setter
 * returns this so calls chain up to show(). A tap runs the button's listener, when there is one,
 * and closes the dialog.
 */
public class BottomDialog {

    private Context context;
    private Dialog dialog;
    private TextView btn_one;
    private TextView btn_two;
    private TextView btn_three;

    public BottomDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog from dialog_bottom, full width and at the bottom of the window.
     */
    public BottomDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        btn_one = view.findViewById(R.id.btn_one);
        btn_two = view.findViewById(R.id.btn_two);
        btn_three = view.findViewById(R.id.btn_three);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomDialog setOneButton(String text, View.OnClickListener listener) {
        MyDialog.setButton(dialog, btn_one, text, listener);
        return this;
    }

    public BottomDialog setTwoButton(String text, View.OnClickListener listener) {
        MyDialog.setButton(dialog, btn_two, text, listener);
        return this;
    }

    public BottomDialog setThreeButton(String text, View.OnClickListener listener) {
        MyDialog.setButton(dialog, btn_three, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
