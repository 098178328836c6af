// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart): drawing helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Draws [text] so that the point (x, y) falls at [anchor] of the text's box (0,0 top left, 1,1
     * bottom right), rotated by [angleDegrees] around that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = fm.descent - fm.ascent;
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        c.save();
        if (angleDegrees != 0f) c.rotate(angleDegrees, x, y);
        c.drawText(text, x - width * ax, y - height * ay - fm.ascent, paint);
        c.restore();
        paint.setTextAlign(align);
    }
}
