package de.fenbeza.aktibmi.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lies over the Chart in the same place and marks the entry the finger is on: a vertical line
 * through the point, the point itself and a box with its date and weight.
 */
public class CustomOverlay extends View {
    float x;
    float y;
    String date;
    String weight;
    float density;
    Paint linePaint;
    Paint dotPaint;
    Paint boxPaint;
    Paint textPaint;

    public CustomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        linePaint = new Paint();
        linePaint.setColor(0xff888888);
        linePaint.setStrokeWidth(density);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xff82cde7);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(3 * density);

        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setColor(0xff333333);

        textPaint = Chart.paint(context, "font:OpenSans-Regular.ttf,12;color:fff;");
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Marks the point at x, y (in the Chart's coordinates).
     */
    public void show(float x, float y, String date, String weight) {
        this.x = x;
        this.y = y;
        this.date = date;
        this.weight = weight;
        invalidate();
    }

    public void hide() {
        date = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (date == null) {
            return;
        }

        canvas.drawLine(x, 40 * density, x, getHeight() - 28 * density, linePaint);
        canvas.drawCircle(x, y, 6 * density, dotPaint);

        // The box stands above the point, or below it when there is no room above, and is kept
        // inside the view at the sides.
        float width = Math.max(textPaint.measureText(date), textPaint.measureText(weight)) + 16 * density;
        float height = 40 * density;
        float left = Math.max(0, Math.min(x - width / 2, getWidth() - width));
        float top = y - 12 * density - height;
        if (top < 0) {
            top = y + 12 * density;
        }
        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), 4 * density, 4 * density, boxPaint);
        canvas.drawText(date, left + width / 2, top + 16 * density, textPaint);
        canvas.drawText(weight, left + width / 2, top + 33 * density, textPaint);
    }
}
