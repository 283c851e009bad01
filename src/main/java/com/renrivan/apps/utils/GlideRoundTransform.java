/*
 * Draws a Glide-loaded bitmap onto a same-sized ARGB_8888 bitmap taken from Glide's pool, as one
 * rounded rectangle filled by a shader of the source, so the area outside each corner arc stays
 * transparent. The px radius, worked out once in the constructor, is the only state, and it feeds
 * the disk cache key, equals and hashCode, so Glide treats transforms with the same px radius as
 * one and keeps differently rounded results apart.
 */
package com.renrivan.apps.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that draws the image with rounded corners; the radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Prefix of both the disk cache key and the hash; changing it makes earlier cached rounded
     * images no longer match.
     */
    private static final String ID = "com.renrivan.apps.utils.GlideRoundTransform";

    /**
     * Corner radius in px.
     */
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // dip2px rounds to the nearest pixel: 8 dp at density 2.75 gives 8 * 2.75 + 0.5 = 22.5,
        // stored as 22 px.
        this.radius = MeasureUtils.dip2px(context, dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source bitmap's own width and height.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the pooled bitmap as having alpha, so the cut corners draw as transparent rather
        // than being treated as opaque.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Detaches the result from the canvas once drawing is done, before it is handed back to
        // Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so a 22 px and a 30 px rounding of one image are cached
        // apart.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the px radius, so two dp values that round to the same px on this screen
        // count as equal.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
