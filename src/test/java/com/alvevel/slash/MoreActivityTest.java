/*
 * Tests MoreActivity. The first test checks its two grid cells: each has an icon and a name, the
 * first cell shows this app's name and opens nothing, and the second opens an http link. The
 * second test checks that back does nothing and that three seconds after it opens, every screen is
 * finished and the shared scores are zeroed.
 */
package com.alvevel.slash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest
{
	@Test
	public void cellsShowIconAndNameAndOnlyTheOneWithAUrlOpensIt()
	{
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		GridView grid = more.findViewById(R.id.grid_more);
		// Children exist only because setup() has laid out the grid; getChildAt returns laid-out
		// views.
		assertEquals(2, grid.getChildCount());
		for (int i = 0; i < 2; i++)
		{
			View cell = grid.getChildAt(i);
			assertNotNull(((ImageView)cell.findViewById(R.id.img_grid_more)).getDrawable());
			assertFalse(((TextView)cell.findViewById(R.id.txt_grid_more)).getText().toString().isEmpty());
		}
		assertEquals(more.getString(R.string.app_name), ((TextView)grid.getChildAt(0).findViewById(R.id.txt_grid_more)).getText().toString());

		grid.getChildAt(0).performClick();
		assertNull(shadowOf(more).getNextStartedActivity());
		grid.getChildAt(1).performClick();
		Intent view = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().startsWith("http://"));
	}

	@Test
	public void backIsIgnoredAndThreeSecondsLaterEveryScreenIsClosedAndScoresZeroed()
	{
		int[] scores = ApplicationContext.getInstance().getScores();
		// Scores are set to nonzero values so that the zeroing can be seen.
		scores[0] = 5;
		scores[1] = 4;
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Back is ignored: at 2.9 seconds neither screen is finishing.
		more.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(more.isFinishing());
		assertFalse(help.isFinishing());

		// 2900 plus 200 is 3100 ms, past the 3-second mark; help, built on its own, is closed too,
		// so the close reaches screens other than MoreActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(more.isFinishing());
		assertTrue(help.isFinishing());
		assertEquals(0, scores[0]);
		assertEquals(0, scores[1]);
	}
}
