package com.renrivan.apps.UI.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of an explanation row (item_apply_module tv_shiyi).
 */
public class FoldTextView extends AppCompatTextView {

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
