/*
 * Lays out three screens with native graphics, so text is measured for real, and checks what the
 * layout gives. Mall names must fit in their grid items, with no row covered by the row below. The
 * job tab titles must each stay on one line inside their padding and select their page both on tap
 * and on swipe. Classified category names must begin to the right of the expand arrow.
 */
package com.lordeto;

import static com.lordeto.Host.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.evrafen.lordeto.R;
import com.lordeto.classified.Classifieds_Activity;
import com.lordeto.jobs.JobsActivity;
import com.lordeto.malls.MallsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Names laid out with real text measuring: none is cut, wrapped out of sight or covered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NamesShowWholeTest {

	@Test
	public void mallNamesAreNotCoveredByTheNextRow() throws Exception {
		MallsActivity malls = tile(7);
		GridView grid = (GridView) malls.findViewById(R.id.gridView1);
		awaitAdapter(grid);
		// An extra idle lets the grid lay out the items the adapter just supplied.
		idle();
		int columns = grid.getNumColumns();
		// Only items that have a row below them are checked; i + columns is the item directly
		// below item i.
		for (int i = 0; i + columns < grid.getChildCount(); i++) {
			// Child 1 of each grid item is the name TextView.
			TextView name = (TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1);
			// The laid-out text must fit the view's height, and the item must end at or above the
			// top of the item below.
			assertTrue(name.getText().toString(), name.getLayout().getHeight() <= name.getHeight()
					&& grid.getChildAt(i).getBottom() <= grid.getChildAt(i + columns).getTop());
		}
	}

	@Test
	public void jobTabTitlesShowWholeAndOpenTheirTabsByTapAndSwipe() throws Exception {
		JobsActivity jobs = tile(0);
		ViewGroup strip = (ViewGroup) ((ViewGroup) jobs.findViewById(R.id.tabs)).getChildAt(0);
		ViewPager pager = (ViewPager) jobs.findViewById(R.id.viewpager);
		assertEquals(7, strip.getChildCount());
		for (int i = 0; i < strip.getChildCount(); i++) {
			TextView tab = (TextView) strip.getChildAt(i);
			assertEquals(tab.getText().toString(), 1, tab.getLineCount());
			// The first line's width must fit between the tab's left and right padding.
			assertTrue(tab.getText().toString(), tab.getLayout().getLineWidth(0) <= tab.getWidth()
					- tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());
			tab.performClick();
			idle();
			assertEquals(i, pager.getCurrentItem());
		}
		// The loop leaves page 6 showing; dragging right by 60% of the width settles one page
		// back, on page 5, and its tab becomes selected.
		pager.beginFakeDrag();
		pager.fakeDragBy(pager.getWidth() * 0.6f);
		pager.endFakeDrag();
		idle();
		assertEquals(5, pager.getCurrentItem());
		assertTrue(strip.getChildAt(5).isSelected());
	}

	@Test
	public void categoryNamesStartRightOfTheirArrows() throws Exception {
		Classifieds_Activity classifieds = tile(6);
		ExpandableListView list = (ExpandableListView) classifieds.findViewById(R.id.class_exp_list);
		idle();
		// mIndicatorRight is the right edge of the group arrow, read from ExpandableListView's
		// private field.
		int arrowRight = (Integer) ReflectionHelpers.getField(list, "mIndicatorRight");
		assertTrue(list.getChildCount() > 0);
		for (int i = 0; i < list.getChildCount(); i++) {
			View category = list.getChildAt(i);
			// Each shown row's text start, its left edge plus its left padding, must lie right of
			// the arrow's edge.
			assertTrue(category.getLeft() + category.getPaddingLeft() > arrowRight);
		}
	}
}
