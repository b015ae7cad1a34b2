/*
 * Robolectric check of the launch path: the application must be DemoApplication and FlashActivity
 * must show a three-page ViewFlipper. Synthetic touches drive it. Swipes move one page each way
 * and set the slide animations, two double taps start and then stop automatic flipping. A click on
 * the third page finishes the activity and starts SplashActivity.
 */
package com.beltador.app;

import android.app.Application;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ViewFlipper;

import com.beltador.app.activity.FlashActivity;
import com.beltador.app.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The launcher: DemoApplication, then the intro pages of FlashActivity.
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

	/**
	 * Every event sits at y 300 with no meta state; downTime ties the events of one gesture
	 * together.
	 */
	private static void touch(FlashActivity activity, long downTime, long time, int action, float x) {
		activity.onTouchEvent(MotionEvent.obtain(downTime, time, action, x, 300, 0));
	}

	// where a slide of a 100 px page stands at its start or end
	private static float startX(Animation animation) {
		return x(animation, 0);
	}

	private static float endX(Animation animation) {
		return x(animation, animation.getDuration());
	}

	private static float x(Animation animation, long time) {
		// A width and parent width of 100 make a full-page translate read as ±100, and start time
		// 0 makes time the elapsed milliseconds, so the duration samples the last frame.
		animation.initialize(100, 100, 100, 100);
		animation.setStartTime(0);
		Transformation transformation = new Transformation();
		animation.getTransformation(time, transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	private static void swipe(FlashActivity activity, float fromX, float toX) {
		// Down, a move at the midpoint and up, 10 ms apart, e.g. 400 to 100 passes 250.
		touch(activity, 1000, 1000, MotionEvent.ACTION_DOWN, fromX);
		touch(activity, 1000, 1010, MotionEvent.ACTION_MOVE, (fromX + toX) / 2);
		touch(activity, 1000, 1020, MotionEvent.ACTION_UP, toX);
	}

	private static void doubleTap(FlashActivity activity, long at) {
		touch(activity, at, at, MotionEvent.ACTION_DOWN, 200);
		touch(activity, at, at + 50, MotionEvent.ACTION_UP, 200);
		touch(activity, at + 150, at + 150, MotionEvent.ACTION_DOWN, 200);
		touch(activity, at + 150, at + 200, MotionEvent.ACTION_UP, 200);
	}

	@Test
	public void introPagesFlipAndLeadToSplash() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof DemoApplication);
		FlashActivity activity = Robolectric.setupActivity(FlashActivity.class);
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.ViewFlipper);
		assertEquals(3, flipper.getChildCount());

		swipe(activity, 400, 100);
		assertEquals(1, flipper.getDisplayedChild());
		// Forward, the new page enters from -100 and the old one leaves to -100; back, both use
		// +100.
		assertEquals(-100f, startX(flipper.getInAnimation()), 0.1f);
		assertEquals(-100f, endX(flipper.getOutAnimation()), 0.1f);
		swipe(activity, 100, 400);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals(100f, startX(flipper.getInAnimation()), 0.1f);
		assertEquals(100f, endX(flipper.getOutAnimation()), 0.1f);

		// The pairs start 4 s apart so each counts as its own double tap: the first starts
		// flipping, the second stops it.
		doubleTap(activity, 5000);
		assertTrue(flipper.isFlipping());
		doubleTap(activity, 9000);
		assertFalse(flipper.isFlipping());

		flipper.setDisplayedChild(2);
		activity.findViewById(R.id.al_page3).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(SplashActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
