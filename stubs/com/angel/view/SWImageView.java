// Stand-in for the SWImageView library's round image view (not served by any registry): a plain
// ImageView.
package com.angel.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SWImageView extends AppCompatImageView {
    public SWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
