package de.fenbeza.aktibmi.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height follows the page handed to measureCurrentView, so it can sit in a
 * ScrollView with wrap_content.
 */
public class CustomPager extends ViewPager {

    private View mCurrentView;

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // populate() runs inside super.onMeasure: the first pass creates the page, the second
        // hands it to measureCurrentView through the adapter's setPrimaryItem.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCurrentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (mCurrentView != null) {
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mCurrentView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }
}
