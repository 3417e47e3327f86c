/*
 * Lays a left menu under the activity's content and shifts the content by translationX on a
 * horizontal drag or toggle(); setMode and setTouchModeAbove ignore their argument, unlike the
 * library, which honours other sides and touch modes.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small working replacement for the SlidingMenu library, which can't be had here: only what MainActivity calls
 * (a left menu behind the activity's content, opened by a horizontal swipe anywhere on the content).
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private View menu;
	private View content;
	private Drawable shadow;
	private int shadowWidth;
	private int offset;
	private float fade;
	private boolean open;
	private boolean dragging;
	private float downX;
	private float downY;
	private final int slop;

	public SlidingMenu(Context context) {
		super(context);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Only LEFT is done. */
	public void setMode(int mode) {
	}

	/** Only TOUCHMODE_FULLSCREEN is done. */
	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int res) {
		shadowWidth = getResources().getDimensionPixelSize(res);
	}

	public void setShadowDrawable(int res) {
		shadow = getContext().getDrawable(res);
	}

	public void setBehindOffsetRes(int res) {
		offset = getResources().getDimensionPixelSize(res);
	}

	public void setFadeDegree(float degree) {
		fade = degree;
	}

	/** Puts this layout in place of the activity's content, the content above the menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored, unlike the library, which can also slide the whole window with
		// SLIDING_WINDOW.
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		slideTo(open ? range() : 0);
	}

	public void toggle() {
		open = !open;
		// The content jumps into place at once, unlike the library's toggle(), which animates.
		slideTo(open ? range() : 0);
	}

	private int range() {
		return Math.max(getWidth() - offset, 0);
	}

	private void slideTo(float x) {
		content.setTranslationX(x);
		if (menu != null) {
			menu.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
			menu.setAlpha(range() > 0 ? 1 - fade + fade * x / range() : 1);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		if (menu != null) {
			menu.measure(MeasureSpec.makeMeasureSpec(Math.max(getMeasuredWidth() - offset, 0), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (content != null) {
			slideTo(open ? range() : 0);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && content != null && content.getTranslationX() > 0) {
			int left = (int) content.getTranslationX();
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			return open && downX >= range();
		}
		return drag(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (drag(ev)) {
				slideTo(Math.min(Math.max((open ? range() : 0) + ev.getX() - downX, 0), range()));
			}
			break;
		case MotionEvent.ACTION_UP:
			open = dragging ? content.getTranslationX() > range() / 2f : open && downX < range();
			slideTo(open ? range() : 0);
			dragging = false;
			break;
		}
		return true;
	}

	/** True once the gesture is a horizontal drag that opens (right) or closes (left). */
	private boolean drag(MotionEvent ev) {
		float dx = ev.getX() - downX;
		if (!dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dx) > slop
				&& Math.abs(dx) > Math.abs(ev.getY() - downY) && (open ? dx < 0 : dx > 0)) {
			dragging = true;
		}
		return dragging;
	}
}
