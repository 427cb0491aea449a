/*
 * Tests the eye test screen through its views alone. start builds it with a "whichEye" extra.
 * dropChoices touches the test area and idles the main looper until the grid of choices is in
 * place. answer chooses by text, the shown letter or some other one. Scores are the
 * ApplicationContext singleton's array, zeroed before each test, and each eye is read at its own
 * index.
 */
package com.alvevel.slash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EyesightTestActivityTest
{
	private final int[] scores = ApplicationContext.getInstance().getScores();

	@Before
	public void zeroScores()
	{
		ApplicationContext.getInstance().resetScores();
	}

	static EyesightTestActivity start(int eye)
	{
		Intent intent = new Intent().putExtra("whichEye", eye);
		return Robolectric.buildActivity(EyesightTestActivity.class, intent).setup().get();
	}

	static void idle()
	{
		// Moves the main looper's clock on a second, so posted and delayed work, such as the grid
		// dropping in or the next letter, runs before the test looks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static String letter(Activity a)
	{
		return ((TextView)a.findViewById(R.id.txt_letter)).getText().toString();
	}

	/** Touches the test area and returns the grid of choices once it has dropped in. */
	static GridView dropChoices(Activity a)
	{
		// A single ACTION_DOWN at (10, 10) is all that is sent; no ACTION_UP follows.
		a.findViewById(R.id.to_test_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		idle();
		return a.findViewById(R.id.girdView);
	}

	/** Picks the shown letter, or another choice when right is false. */
	static void answer(Activity a, boolean right)
	{
		String shown = letter(a);
		GridView grid = dropChoices(a);
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			TextView cell = (TextView)grid.getChildAt(i);
			// With right true this picks the cell whose text equals the shown letter; with false,
			// the first cell that differs. If no cell matches, as with an empty grid, the
			// AssertionError below is thrown.
			if (cell.getText().toString().equals(shown) == right)
			{
				cell.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no such choice");
	}

	@Test
	public void rightEyeScoresHitsAndEndsOnTwoMissesInARow()
	{
		EyesightTestActivity a = start(EyesightTestActivity.R_EYE);
		TextView txt = a.findViewById(R.id.txt_letter);
		assertEquals(30f, txt.getTextSize(), 0.01f);

		String shown = letter(a);
		GridView grid = dropChoices(a);
		Set<String> choices = new HashSet<String>();
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			choices.add(((TextView)grid.getChildAt(i)).getText().toString());
		}
		// Four different choices, one of them the shown letter.
		assertEquals(4, choices.size());
		assertTrue(choices.contains(shown));

		// Miss, hit, miss: the hit in between clears the first miss, so the second miss alone does
		// not end the test.
		answer(a, false);
		answer(a, true);
		assertEquals(1, scores[EyesightTestActivity.R_EYE]);
		assertEquals(0, scores[EyesightTestActivity.L_EYE]);
		// One hit halves the letter from 30 to 15.
		assertEquals(15f, txt.getTextSize(), 0.01f);
		answer(a, false);
		assertFalse(a.isFinishing());

		dropChoices(a);
		// After the choices drop in, the too-small button ends the test with RESULT_OK and adds no
		// point.
		a.findViewById(R.id.btn_tooSmall_to_see_clear).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(1, scores[EyesightTestActivity.R_EYE]);
	}

	@Test
	public void leftEyeTakesNoAnswersAfterItEndsAndCountsFromZeroWhenTakenAgain()
	{
		EyesightTestActivity a = start(EyesightTestActivity.L_EYE);
		// Six hits end the left eye and start the score screen for result.
		for (int i = 0; i < 6; i++)
		{
			answer(a, true);
		}
		// Back from the score screen leaves the last choices shown.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// Answers given after the end are not counted, so the score stays at 6.
		answer(a, true);
		answer(a, false);
		answer(a, false);
		assertEquals(6, scores[EyesightTestActivity.L_EYE]);

		// Taken again after back, the test counts from zero and ends on two misses.
		a = start(EyesightTestActivity.L_EYE);
		answer(a, false);
		answer(a, false);
		answer(a, true);
		// The hit after two misses comes after the end, so the new run counts 0.
		assertEquals(0, scores[EyesightTestActivity.L_EYE]);
	}

	@Test
	public void leftEyeMirrorsTheAnswerArea()
	{
		EyesightTestActivity a = start(EyesightTestActivity.L_EYE);
		View answerView = a.findViewById(R.id.to_answer_view);
		// For the left eye the padding moves to the right of the answer area, and the too-small
		// button's text sits to the left.
		assertEquals(0, answerView.getPaddingLeft());
		assertTrue(answerView.getPaddingRight() > 0);
		Button tooSmall = a.findViewById(R.id.btn_tooSmall_to_see_clear);
		assertEquals(0, tooSmall.getPaddingRight());
		assertTrue(tooSmall.getPaddingLeft() > 0);
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, tooSmall.getGravity());
	}
}
