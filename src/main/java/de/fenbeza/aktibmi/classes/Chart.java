package de.fenbeza.aktibmi.classes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.util.Functions;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Line chart of the weight over time, the entries placed by their date. show() animates progress
 * from 0 to 1.2: up to 1 the line grows from the first entry to the last, above 1 the dots fade
 * in. Touching the chart marks the nearest entry on the overlay; the share control at the top
 * right calls shareListener and is left out while showShare is false.
 */
public class Chart extends View {
    public CustomOverlay overlay;
    public ScrollView scrollview;
    public float progress = 0;
    public View.OnClickListener shareListener;
    public boolean showShare = true;

    ArrayList<BMI> bmis = new ArrayList<>();
    float[] pointsX = new float[0];
    float[] pointsY = new float[0];
    RectF shareRect = new RectF();
    ValueAnimator animator;
    float density;
    Paint linePaint;
    Paint dotPaint;
    Paint gridPaint;
    Paint sharePaint;
    Paint labelPaint;
    Paint titlePaint;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xff82cde7);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xff82cde7);

        gridPaint = new Paint();
        gridPaint.setColor(0xffdddddd);
        gridPaint.setStrokeWidth(density);

        sharePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sharePaint.setColor(0xff888888);
        sharePaint.setStrokeWidth(2 * density);

        labelPaint = paint(context, "font:OpenSans-Regular.ttf,10;color:888;");
        titlePaint = paint(context, "font:OpenSans-Regular.ttf,14;color:333;");
    }

    /**
     * Builds a paint from a spec like "font:OpenSans-Regular.ttf,12;color:000;": the font file in
     * assets/fonts with its size in sp, and the colour as 3, 6 or 8 hex digits.
     */
    public static Paint paint(Context context, String spec) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (String part : spec.split(";")) {
            String[] keyValue = part.split(":", 2);
            if (keyValue[0].equals("font")) {
                String[] font = keyValue[1].split(",");
                paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font[0]));
                paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        Float.parseFloat(font[1]), context.getResources().getDisplayMetrics()));
            } else if (keyValue[0].equals("color")) {
                String hex = keyValue[1];
                // Short form: every digit stands for two, so "000" is black and "8cf" is #88ccff.
                if (hex.length() == 3) {
                    hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
                }
                paint.setColor(Color.parseColor("#" + hex));
            }
        }
        return paint;
    }

    /**
     * The share control: three dots joined like the usual share sign, inside rect.
     */
    static void drawShare(Canvas canvas, RectF rect, Paint paint) {
        float r = rect.width() / 8;
        float x1 = rect.left + r;
        float x2 = rect.right - r;
        canvas.drawLine(x2, rect.top + r, x1, rect.centerY(), paint);
        canvas.drawLine(x1, rect.centerY(), x2, rect.bottom - r, paint);
        canvas.drawCircle(x2, rect.top + r, r, paint);
        canvas.drawCircle(x1, rect.centerY(), r, paint);
        canvas.drawCircle(x2, rect.bottom - r, r, paint);
    }

    /**
     * Takes the entries in any order (DBHandler gives them newest first) and keeps them oldest
     * first.
     */
    public void loadData(ArrayList<BMI> data) {
        bmis = new ArrayList<>(data);
        Collections.sort(bmis, (a, b) -> a.created.compareTo(b.created));
        // The points are placed again by the next onDraw.
        pointsX = new float[0];
        overlay.hide();
        invalidate();
    }

    public void show() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1.2f);
        animator.setDuration(1200);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawText(getContext().getString(R.string.chart_title), 16 * density, 26 * density, titlePaint);

        shareRect.set(getWidth() - 40 * density, 8 * density, getWidth() - 16 * density, 32 * density);
        if (showShare) {
            drawShare(canvas, shareRect, sharePaint);
        }

        int n = bmis.size();
        if (n == 0) {
            return;
        }

        // Chart area: room on the left for the weights and below for the dates.
        float left = 56 * density;
        float top = 48 * density;
        float right = getWidth() - 24 * density;
        float bottom = getHeight() - 28 * density;

        double min = bmis.get(0).weight;
        double max = bmis.get(0).weight;
        for (BMI bmi : bmis) {
            min = Math.min(min, bmi.weight);
            max = Math.max(max, bmi.weight);
        }
        // A tenth of the range, at least half a kilogram, above and below, so a flat line lies
        // between the grid lines and not on them.
        double margin = Math.max((max - min) / 10, 0.5);
        min -= margin;
        max += margin;

        long start = bmis.get(0).created.getMillis();
        long end = bmis.get(n - 1).created.getMillis();

        int unit = Functions.unitForWeight(getContext());
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 3; i++) {
            float y = bottom - (bottom - top) * i / 3;
            canvas.drawLine(left, y, right, y, gridPaint);
            canvas.drawText(Functions.displayWeight(unit, min + (max - min) * i / 3, true), left - 6 * density, y + 4 * density, labelPaint);
        }

        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        labelPaint.setTextAlign(end > start ? Paint.Align.LEFT : Paint.Align.CENTER);
        canvas.drawText(dateFormat.format(bmis.get(0).created.toDate()), end > start ? left : (left + right) / 2, bottom + 20 * density, labelPaint);
        if (end > start) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(dateFormat.format(bmis.get(n - 1).created.toDate()), right, bottom + 20 * density, labelPaint);
        }

        // A single day's entries stand in the middle.
        pointsX = new float[n];
        pointsY = new float[n];
        for (int i = 0; i < n; i++) {
            BMI bmi = bmis.get(i);
            pointsX[i] = end > start ? left + (right - left) * (bmi.created.getMillis() - start) / (end - start) : (left + right) / 2;
            pointsY[i] = (float) (bottom - (bottom - top) * (bmi.weight - min) / (max - min));
        }

        // The line reaches progress * (n - 1) segments; the last one drawn may be a part.
        float reach = Math.min(progress, 1f) * (n - 1);
        Path path = new Path();
        path.moveTo(pointsX[0], pointsY[0]);
        for (int i = 1; i < n && i - 1 < reach; i++) {
            float part = Math.min(reach - (i - 1), 1f);
            path.lineTo(pointsX[i - 1] + (pointsX[i] - pointsX[i - 1]) * part, pointsY[i - 1] + (pointsY[i] - pointsY[i - 1]) * part);
        }
        canvas.drawPath(path, linePaint);

        if (progress > 1f) {
            dotPaint.setAlpha((int) (255 * Math.min((progress - 1f) / 0.2f, 1f)));
            for (int i = 0; i < n; i++) {
                canvas.drawCircle(pointsX[i], pointsY[i], 4 * density, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showShare && shareRect.contains(event.getX(), event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                shareListener.onClick(this);
            }
            return true;
        }
        if (pointsX.length == 0) {
            return false;
        }
        // The ScrollView keeps still while the finger is on the chart, so moving along the line
        // marks one entry after the other.
        scrollview.requestDisallowInterceptTouchEvent(true);

        int nearest = 0;
        for (int i = 1; i < pointsX.length; i++) {
            if (Math.abs(pointsX[i] - event.getX()) < Math.abs(pointsX[nearest] - event.getX())) {
                nearest = i;
            }
        }
        BMI bmi = bmis.get(nearest);
        overlay.show(pointsX[nearest], pointsY[nearest],
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(bmi.created.toDate()),
                Functions.displayWeight(Functions.unitForWeight(getContext()), bmi.weight, true));
        return true;
    }
}
