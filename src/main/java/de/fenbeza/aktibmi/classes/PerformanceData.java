package de.fenbeza.aktibmi.classes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.util.Functions;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The weight change over the last 7, 30 and 365 days and since the first entry, gains with a
 * "+". show() fades the figures in; the share control at the top right calls shareListener and
 * is left out while showShare is false.
 */
public class PerformanceData extends View {
    public View.OnClickListener shareListener;
    public boolean showShare = true;

    static final int[] days = { 7, 30, 365 };
    String[] labels;
    String[] values = new String[0];
    float progress = 0;
    ValueAnimator animator;
    RectF shareRect = new RectF();
    float density;
    Paint titlePaint;
    Paint labelPaint;
    Paint valuePaint;
    Paint gridPaint;
    Paint sharePaint;

    public PerformanceData(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        labels = new String[] { context.getString(R.string.performance_week), context.getString(R.string.performance_month),
                context.getString(R.string.performance_year), context.getString(R.string.performance_total) };

        titlePaint = Chart.paint(context, "font:OpenSans-Regular.ttf,14;color:333;");
        labelPaint = Chart.paint(context, "font:OpenSans-Regular.ttf,12;color:888;");
        valuePaint = Chart.paint(context, "font:OpenSans-Regular.ttf,12;color:333;");
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        gridPaint = new Paint();
        gridPaint.setColor(0xffdddddd);
        gridPaint.setStrokeWidth(density);
        sharePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sharePaint.setColor(0xff888888);
        sharePaint.setStrokeWidth(2 * density);
    }

    public void loadData(ArrayList<BMI> data) {
        ArrayList<BMI> bmis = new ArrayList<>(data);
        Collections.sort(bmis, (a, b) -> a.created.compareTo(b.created));
        BMI last = bmis.get(bmis.size() - 1);
        DateTime now = new DateTime();

        values = new String[days.length + 1];
        for (int i = 0; i < days.length; i++) {
            // Measured from the newest entry made before the period began; a diary younger than
            // the period counts from its first entry.
            BMI reference = bmis.get(0);
            for (BMI bmi : bmis) {
                if (!bmi.created.isAfter(now.minusDays(days[i]))) {
                    reference = bmi;
                }
            }
            values[i] = change(last.weight - reference.weight);
        }
        values[days.length] = change(last.weight - bmis.get(0).weight);
        invalidate();
    }

    String change(double difference) {
        return (difference > 0 ? "+" : "") + Functions.displayWeight(Functions.unitForWeight(getContext()), difference, true);
    }

    public void show() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A title row and one row per figure.
        float row = getHeight() / (float) (labels.length + 1);
        canvas.drawText(getContext().getString(R.string.performance_title), 16 * density, row * 0.65f, titlePaint);

        shareRect.set(getWidth() - 40 * density, row / 2 - 12 * density, getWidth() - 16 * density, row / 2 + 12 * density);
        if (showShare) {
            Chart.drawShare(canvas, shareRect, sharePaint);
        }

        labelPaint.setAlpha((int) (255 * progress));
        valuePaint.setAlpha((int) (255 * progress));
        for (int i = 0; i < values.length; i++) {
            float top = row * (i + 1);
            canvas.drawLine(16 * density, top, getWidth() - 16 * density, top, gridPaint);
            canvas.drawText(labels[i], 16 * density, top + row * 0.65f, labelPaint);
            canvas.drawText(values[i], getWidth() - 16 * density, top + row * 0.65f, valuePaint);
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
        return false;
    }
}
