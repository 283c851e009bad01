// Stand-in for the youth Banner library's ImageLoader (not served by any registry): the banner
// hands each image entry to it to fill that page's view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
