/*
 * Stand-in for the support library's palette-v7 Palette, which no registry serves: it hands each
 * call on to androidx.palette's Palette, the same extraction under its newer name.
 */
package android.support.v7.graphics;

import android.graphics.Bitmap;

public final class Palette {

    private final androidx.palette.graphics.Palette palette;

    private Palette(androidx.palette.graphics.Palette palette) {
        this.palette = palette;
    }

    public static Palette generate(Bitmap bitmap) {
        return new Palette(androidx.palette.graphics.Palette.from(bitmap).generate());
    }

    public int getVibrantColor(int defaultColor) {
        return palette.getVibrantColor(defaultColor);
    }
}
