// Stand-in for com.daasuu.bl.BubbleLayout: a FrameLayout drawn as a rounded white bubble with an arrow on one side.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornersRadius;
    private float arrowPosition;
    private ArrowDirection arrowDirection = ArrowDirection.LEFT;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are never read here: arrow size, corner radius, arrow position and the
        // white fill are fixed, whereas the library takes its bl_ attributes, such as arrow width,
        // corners radius and bubble color, from the layout.
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornersRadius = 8 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        applyPadding(null);
    }

    public BubbleLayout setArrowDirection(ArrowDirection direction) {
        applyPadding(direction);
        return this;
    }

    // Distance of the arrow from the top (left or right arrow) or from the left (top or bottom arrow).
    public BubbleLayout setArrowPosition(float position) {
        arrowPosition = position;
        invalidate();
        return this;
    }

    // Moves the arrow's room in the padding from the old side to the new one.
    private void applyPadding(ArrowDirection direction) {
        int arrow = (int) arrowHeight;
        int left = getPaddingLeft(), top = getPaddingTop(), right = getPaddingRight(), bottom = getPaddingBottom();
        if (direction != null) {
            left -= arrowDirection == ArrowDirection.LEFT ? arrow : 0;
            top -= arrowDirection == ArrowDirection.TOP ? arrow : 0;
            right -= arrowDirection == ArrowDirection.RIGHT ? arrow : 0;
            bottom -= arrowDirection == ArrowDirection.BOTTOM ? arrow : 0;
            arrowDirection = direction;
        }
        setPadding(left + (arrowDirection == ArrowDirection.LEFT ? arrow : 0), top + (arrowDirection == ArrowDirection.TOP ? arrow : 0),
                right + (arrowDirection == ArrowDirection.RIGHT ? arrow : 0), bottom + (arrowDirection == ArrowDirection.BOTTOM ? arrow : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF body = new RectF(arrowDirection == ArrowDirection.LEFT ? arrowHeight : 0, arrowDirection == ArrowDirection.TOP ? arrowHeight : 0,
                w - (arrowDirection == ArrowDirection.RIGHT ? arrowHeight : 0), h - (arrowDirection == ArrowDirection.BOTTOM ? arrowHeight : 0));
        path.reset();
        path.addRoundRect(body, cornersRadius, cornersRadius, Path.Direction.CW);
        float p = arrowPosition;
        switch (arrowDirection) {
            case LEFT:
                path.moveTo(body.left, p);
                path.lineTo(0, p + arrowWidth / 2);
                path.lineTo(body.left, p + arrowWidth);
                break;
            case RIGHT:
                path.moveTo(body.right, p);
                path.lineTo(w, p + arrowWidth / 2);
                path.lineTo(body.right, p + arrowWidth);
                break;
            case TOP:
                path.moveTo(p, body.top);
                path.lineTo(p + arrowWidth / 2, 0);
                path.lineTo(p + arrowWidth, body.top);
                break;
            default:
                path.moveTo(p, body.bottom);
                path.lineTo(p + arrowWidth / 2, h);
                path.lineTo(p + arrowWidth, body.bottom);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
