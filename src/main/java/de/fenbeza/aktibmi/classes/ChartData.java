/*
 * Draws a title row and then one labelled row per figure: the weight of the oldest entry, of the
 * newest, the lowest, the highest and the average, each formatted in the user's weight unit.
 * loadData builds the value strings and asks for a redraw. show() runs an 800 ms animator whose
 * progress sets the alpha of the labels and values, so they fade in while the title and grid lines
 * stay fully visible. Subclasses swap in their own title and labels and fill values with as many
 * strings as there are labels.
 */
package de.fenbeza.aktibmi.classes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.util.Functions;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The figures under the chart: start weight, current weight, lowest, highest and average, in the
 * user's unit. show() fades them in. PerformanceData draws its rows the same way, with its own
 * title and labels.
 */
public class ChartData extends View {
    /**
     * String resource for the title row; subclasses assign their own in their constructor.
     */
    int title = R.string.chartdata_title;
    String[] labels;
    /**
     * Empty until loadData runs, so onDraw draws only the title before that.
     */
    String[] values = new String[0];
    /**
     * Stays 0 until show() is called, so labels and values are fully transparent before then.
     */
    float progress = 0;
    ValueAnimator animator;
    float density;
    Paint titlePaint;
    Paint labelPaint;
    Paint valuePaint;
    Paint gridPaint;

    public ChartData(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        labels = new String[] { context.getString(R.string.chartdata_start), context.getString(R.string.chartdata_current),
                context.getString(R.string.chartdata_lowest), context.getString(R.string.chartdata_highest),
                context.getString(R.string.chartdata_average) };

        titlePaint = Chart.paint(context, "font:OpenSans-Regular.ttf,14;color:333;");
        labelPaint = Chart.paint(context, "font:OpenSans-Regular.ttf,12;color:888;");
        valuePaint = Chart.paint(context, "font:OpenSans-Regular.ttf,12;color:333;");
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        gridPaint = new Paint();
        gridPaint.setColor(0xffdddddd);
        gridPaint.setStrokeWidth(density);
    }

    public void loadData(ArrayList<BMI> data) {
        ArrayList<BMI> bmis = new ArrayList<>(data);
        // The copy is sorted oldest first, so index 0 holds the start weight and the last index
        // the current one, while the caller's list keeps its own order.
        Collections.sort(bmis, (a, b) -> a.created.compareTo(b.created));

        double min = bmis.get(0).weight;
        double max = bmis.get(0).weight;
        double sum = 0;
        for (BMI bmi : bmis) {
            min = Math.min(min, bmi.weight);
            max = Math.max(max, bmi.weight);
            sum += bmi.weight;
        }

        int unit = Functions.unitForWeight(getContext());
        // The average is sum / count; for example, 80, 82 and 78 give 240 / 3 = 80 before
        // formatting.
        values = new String[] { Functions.displayWeight(unit, bmis.get(0).weight, true),
                Functions.displayWeight(unit, bmis.get(bmis.size() - 1).weight, true),
                Functions.displayWeight(unit, min, true),
                Functions.displayWeight(unit, max, true),
                Functions.displayWeight(unit, sum / bmis.size(), true) };
        invalidate();
    }

    public void show() {
        if (animator != null) {
            animator.cancel();
        }
        // Any running animator is cancelled first so that two animators never write progress at
        // the same time.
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
        // Each row is height / (labels + 1) tall; with five labels and a height of 300 px a row is
        // 50 px, and the title's baseline sits at 32.5 px.
        canvas.drawText(getContext().getString(title), 16 * density, row * 0.65f, titlePaint);

        labelPaint.setAlpha((int) (255 * progress));
        valuePaint.setAlpha((int) (255 * progress));
        for (int i = 0; i < values.length; i++) {
            // The grid line of figure i lies at the top of row i + 1, and its text baseline sits
            // 65 % of the way down that row; the loop runs over values, so it draws nothing before
            // loadData.
            float top = row * (i + 1);
            canvas.drawLine(16 * density, top, getWidth() - 16 * density, top, gridPaint);
            canvas.drawText(labels[i], 16 * density, top + row * 0.65f, labelPaint);
            canvas.drawText(values[i], getWidth() - 16 * density, top + row * 0.65f, valuePaint);
        }
    }
}
