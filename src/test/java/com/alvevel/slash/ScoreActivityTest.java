/*
 * Tests ScoreActivity from a "scores" extra that holds right-eye then left-eye hits. It checks the
 * labels, bar heights that are scaled from a 480-unit screen height, where the labels sit, and the
 * two buttons.
 */
package com.alvevel.slash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest
{
	static String text(Activity a, int id)
	{
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	private static int height(Activity a, int id)
	{
		return a.findViewById(id).getHeight();
	}

	@Test
	public void chartShowsBothScoresThenLeaveOpensMoreAndRetestReturnsOk()
	{
		Intent intent = new Intent().putExtra("scores", new int[] {6, 0});
		ScoreActivity a = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
		assertEquals("1.5", text(a, R.id.label_right));
		assertEquals("0.1", text(a, R.id.label_left));

		// Sizes are scaled by screen height over 480; e.g. an 800 px tall screen gives about
		// 1.667, and a column of 240 units becomes 400 px.
		float scale = a.getResources().getDisplayMetrics().heightPixels / 480f;
		int column = (int)(240 * scale);
		assertEquals(column, height(a, R.id.chart_right));
		assertEquals(column, height(a, R.id.chart_left));
		// The coloured bar fills the column less 2 px at 6 hits and is one fifteenth of that at 0
		// hits; with a 400 px column, full is 398 and step is (int)26.53 = 26.
		int full = column - 2;
		int step = (int)(full / 15f);
		assertEquals(full, height(a, R.id.chart_color_right));
		assertEquals(step, height(a, R.id.chart_color_left));
		// Each lift is its bar's height plus 22 scaled units, which puts the label above the bar.
		assertEquals((int)(22 * scale) + full, height(a, R.id.label_right_lift));
		assertEquals((int)(22 * scale) + step, height(a, R.id.label_left_Lift));
		// Each label stands on its lift, 22 units above the top of its bar.
		int[] label = new int[2], bar = new int[2];
		a.findViewById(R.id.label_right).getLocationInWindow(label);
		a.findViewById(R.id.chart_color_right).getLocationInWindow(bar);
		assertEquals(bar[1] - (int)(22 * scale), label[1] + height(a, R.id.label_right));

		a.findViewById(R.id.btn_leave).performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Retest finishes with RESULT_OK; the eye test that started this screen passes it on.
		a.findViewById(R.id.btn_retest).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}
}
