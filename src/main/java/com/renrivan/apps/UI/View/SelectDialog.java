package com.renrivan.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog, without a title, that shows the view it is given.
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Context context, View view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}
