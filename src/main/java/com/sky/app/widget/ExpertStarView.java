/*
 * Draws a score out of 5 as a strip of stars. On each draw the star bitmap is scaled to the view
 * width and centred vertically. A bar in the normal colour fills the whole strip, a bar in the
 * selected colour covers the score's share of the width, and the scaled bitmap is drawn over both.
 * Nothing is drawn until setScore is called.
 */
package com.sky.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sky.app.R;

public class ExpertStarView extends View {
    public static final float MAX = 5.0f;
    /**
     * -1 means no score has been set; onDraw draws nothing while the field holds this value.
     */
    float score = -1;
    /**
     * Decoded once per instance, when the view is constructed.
     */
    Bitmap starBm = BitmapFactory.decodeResource(getResources(), R.mipmap.air_health_expert_stars);

    public ExpertStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any value other than -1 is drawn, and it is not clamped to 0..5, so it sets the selected
     * width directly through score / MAX * width. postInvalidate lets this be called off the UI
     * thread.
     */
    public void setScore(float s) {
        this.score = s;
        postInvalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        if (score != -1) {
            float width = getWidth();
            float height = getHeight();
            // Float division keeps the bitmap's aspect ratio at full view width: a 100x20 bitmap
            // in a 300-wide view gives 300 / 100 * 20 = 60.
            int bmHeight = (int) ((width / starBm.getWidth()) * starBm.getHeight());//scale

            // A new scaled copy is made on every draw.
            Bitmap scaleBm = Bitmap.createScaledBitmap(starBm, (int) width, bmHeight, true);

            // Centres the strip. If the view is shorter than the scaled bitmap, top is negative
            // and the strip is clipped.
            float top = (height - scaleBm.getHeight()) / 2;

            // For example, score 3.5 in a 300-wide view gives 3.5 / 5 * 300 = 210 px of selected
            // colour.
            float selectWidth = score / MAX * width;

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.starnormal));
            // Both bars are inset by one pixel at the top and bottom of the bitmap's rows.
            canvas.drawRect(0, top + 1, width, top + scaleBm.getHeight() - 1, paint);

            paint.setColor(getResources().getColor(R.color.starselected));
            canvas.drawRect(0, top + 1, selectWidth, top + scaleBm.getHeight() - 1, paint);

            canvas.drawBitmap(scaleBm, 0, top, paint);
        }
    }
}
