package de.fenbeza.aktibmi.classes;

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
public class PerformanceData extends ChartData {
    public View.OnClickListener shareListener;
    public boolean showShare = true;

    static final int[] days = { 7, 30, 365 };
    RectF shareRect = new RectF();
    Paint sharePaint;

    public PerformanceData(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = R.string.performance_title;
        labels = new String[] { context.getString(R.string.performance_week), context.getString(R.string.performance_month),
                context.getString(R.string.performance_year), context.getString(R.string.performance_total) };

        sharePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sharePaint.setColor(0xff888888);
        sharePaint.setStrokeWidth(2 * density);
    }

    @Override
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In the title row, right of the title.
        float row = getHeight() / (float) (labels.length + 1);
        shareRect.set(getWidth() - 40 * density, row / 2 - 12 * density, getWidth() - 16 * density, row / 2 + 12 * density);
        if (showShare) {
            Chart.drawShare(canvas, shareRect, sharePaint);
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
