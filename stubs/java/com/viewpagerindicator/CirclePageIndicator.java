/*
 * Stand-in for CirclePageIndicator of the ViewPagerIndicator library, which Maven Central does not
 * serve as a jar. It draws one circle per page of a ViewPager, the current one filled.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

	private static final float RADIUS = 8f;
	private ViewPager viewPager;
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The attributes go only to View here; the library's indicator also reads its radius, colours
	 * and stroke width from them, while this stub keeps an 8-pixel radius and dark-grey paint.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2f);
		strokePaint.setColor(Color.DKGRAY);
		fillPaint.setColor(Color.DKGRAY);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (RADIUS * 2 + strokePaint.getStrokeWidth()) + getPaddingTop()
				+ getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float step = RADIUS * 3;
		float left = (getWidth() - step * (count - 1)) / 2;
		float y = getPaddingTop() + RADIUS + 1;
		for (int i = 0; i < count; i++) {
			float x = left + step * i;
			canvas.drawCircle(x, y, RADIUS, strokePaint);
			if (i == viewPager.getCurrentItem()) {
				canvas.drawCircle(x, y, RADIUS, fillPaint);
			}
		}
	}
}
