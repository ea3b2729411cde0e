package com.oblenia.coloringbook.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A palette colour: a numbered disc, ringed when picked; animationProgress draws its check. */
public final class ColorPickView extends View {
    public float animationProgress = 0f;
    public int color = Color.WHITE;
    public int number;
    public boolean picked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickView(Context context) {
        super(context);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.8f * (1f - animationProgress / 2f);
        if (picked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.min(cx, cy) * 0.1f);
            paint.setColor(0xff333333);
            canvas.drawCircle(cx, cy, Math.min(cx, cy) * 0.92f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
        boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 150000;
        paint.setColor(light ? Color.BLACK : Color.WHITE);
        if (animationProgress > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius * 0.2f);
            paint.setAlpha((int) (255 * animationProgress));
            canvas.drawLine(cx - radius * 0.5f, cy, cx - radius * 0.1f, cy + radius * 0.4f, paint);
            canvas.drawLine(cx - radius * 0.1f, cy + radius * 0.4f, cx + radius * 0.5f, cy - radius * 0.4f, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius * 0.8f);
            canvas.drawText(String.valueOf(number), cx, cy + radius * 0.28f, paint);
        }
    }
}
