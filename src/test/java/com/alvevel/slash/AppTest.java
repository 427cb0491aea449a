/*
 * Drives the app end to end under Robolectric, moving from screen to screen the way Android would.
 * open builds and sets up the activity class that an intent names, next opens whatever a screen
 * last started with startActivity, and returnResult hands a finished screen's result code back to
 * the screen that started it for result. The tests chain these from the launcher through
 * HelpActivity, ClassActivity, ReadyActivity, EyesightTestActivity and ScoreActivity to
 * MoreActivity. Scores live in the ApplicationContext singleton's array, so the full run zeroes
 * them before it starts.
 */
package com.alvevel.slash;

import static com.alvevel.slash.EyesightTestActivityTest.answer;
import static com.alvevel.slash.ScoreActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's jobs as a user meets them, each screen opened from the intent the previous one sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/** Opens the activity that the intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception
	{
		// The class name comes from the intent's component, so the intent must be explicit;
		// Class.forName throws if the name is not on the classpath.
		Class<T> cls = (Class<T>)Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through creation and resume, so its views exist and its
		// listeners are set before the test clicks.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static <T extends Activity> T next(Activity from) throws Exception
	{
		// The started intent is taken off the shadow's queue, so from must have started an
		// activity since the last time it was read.
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** The start: the launcher entry of the manifest, found through PackageManager. */
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent is resolved from the manifest's launcher entry, so this checks the
		// manifest rather than naming a class.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = open(launch);
		System.out.println("Screen that came up: " + screen.getClass().getSimpleName());
		assertTrue(screen instanceof HelpActivity);

		screen.findViewById(R.id.btn_go_on).performClick();
		assertTrue(next(screen) instanceof ClassActivity);
	}

	@Test
	public void classScreenGoesOnToReadyAndBackFinishes() throws Exception
	{
		ClassActivity screen = Robolectric.buildActivity(ClassActivity.class).setup().get();
		screen.findViewById(R.id.btn_go_on_right).performClick();
		assertTrue(next(screen) instanceof ReadyActivity);
		// Going on leaves the class screen open underneath; only its own back button finishes it.
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.btn_back).performClick();
		assertTrue(screen.isFinishing());
	}

	/** Runs one eye's test from ReadyActivity: rights right answers, then two misses if it is not over. */
	private static EyesightTestActivity testEye(ReadyActivity ready, int button, int rights) throws Exception
	{
		// The button for this eye must be showing, which checks that ReadyActivity.showEye picked
		// the right side.
		assertEquals(View.VISIBLE, ready.findViewById(button).getVisibility());
		ready.findViewById(button).performClick();
		EyesightTestActivity eye = open(shadowOf(ready).getNextStartedActivityForResult().intent);
		for (int i = 0; i < rights; i++)
		{
			answer(eye, true);
		}
		// Six hits end the test on their own, which gives the 1.5 seen later. Fewer leave it
		// running, so two misses in a row are added to end it, e.g. one hit gives hit, miss, miss.
		if (rights < 6)
		{
			answer(eye, false);
			answer(eye, false);
		}
		return eye;
	}

	private static void returnResult(Activity to, Activity from)
	{
		assertTrue(from.isFinishing());
		// Passing the intent that started from lets Robolectric match the result to the request
		// that to made.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), null);
	}

	@Test
	public void readyTestsRightThenLeftEyeAndRetestStartsOver() throws Exception
	{
		// Kept as a reference to the singleton's array; the zero checks after retest read through
		// this reference, not a fresh getScores().
		int[] scores = ApplicationContext.getInstance().getScores();
		ApplicationContext.getInstance().resetScores();
		ClassActivity intro = Robolectric.buildActivity(ClassActivity.class).setup().get();
		intro.findViewById(R.id.btn_go_on_right).performClick();
		ReadyActivity ready = next(intro);
		assertEquals(View.GONE, ready.findViewById(R.id.btn_go_on_left).getVisibility());

		EyesightTestActivity right = testEye(ready, R.id.btn_go_on_right, 6);
		assertEquals(EyesightTestActivity.R_EYE, right.getIntent().getIntExtra("whichEye", -1));
		// Six hits finish the right eye with RESULT_OK, which moves the ready screen on to the
		// left eye.
		returnResult(ready, right);
		assertEquals(View.GONE, ready.findViewById(R.id.btn_go_on_right).getVisibility());

		EyesightTestActivity left = testEye(ready, R.id.btn_go_on_left, 0);
		assertEquals(EyesightTestActivity.L_EYE, left.getIntent().getIntExtra("whichEye", -1));
		// Once the left eye is over, it opens ScoreActivity for a result instead of returning at
		// once; 6 and 0 hits read as 1.5 and 0.1.
		ScoreActivity score = open(shadowOf(left).getNextStartedActivityForResult().intent);
		assertEquals("1.5", text(score, R.id.label_right));
		assertEquals("0.1", text(score, R.id.label_left));

		score.findViewById(R.id.btn_retest).performClick();
		// Retest's result goes back to the left-eye test, which must then finish with its own
		// result code; the checks below hold only if that code makes ready zero the scores and
		// show the right eye again.
		returnResult(left, score);
		returnResult(ready, left);
		assertEquals(0, scores[EyesightTestActivity.R_EYE]);
		assertEquals(0, scores[EyesightTestActivity.L_EYE]);
		assertEquals(View.VISIBLE, ready.findViewById(R.id.btn_go_on_right).getVisibility());

		// A second round after retest, with one hit on the right and two on the left, then leave
		// instead of retest.
		returnResult(ready, testEye(ready, R.id.btn_go_on_right, 1));
		left = testEye(ready, R.id.btn_go_on_left, 2);
		score = open(shadowOf(left).getNextStartedActivityForResult().intent);
		score.findViewById(R.id.btn_leave).performClick();
		MoreActivity more = next(score);
		// Three seconds of idle let MoreActivity's delayed close run, and it must finish every
		// screen opened along the way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		for (Activity screen : new Activity[] {intro, ready, left, score, more})
		{
			assertTrue(screen.isFinishing());
		}
	}
}
