/*
 * Checks HeaderRecyclerAndFooterWrapperAdapter around a two-row inner adapter whose view type
 * equals the position, so row 0 is a TextView and row 1 an ImageView. show wraps the inner adapter
 * with one header layout and attaches it to a RecyclerView set as the activity's content. It then
 * measures and lays the list out at 1080 by 2000, so child views exist. The tests read children by
 * index: the header at 0 and the inner rows after it.
 */
package com.jalravex.common.widgets.recyclerview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The header wrapper (HomeFragment's list) around a list of two row types: a text row and an image row. */
public class HeaderRecyclerAndFooterWrapperAdapterTest extends AppTestCase {

    private static RecyclerView show(Activity activity, RecyclerView.LayoutManager manager) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Type equals position, so row 1 gets an ImageView only if the wrapper passes the
                // inner type through.
                return position;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(type == 0 ? new TextView(activity) : new ImageView(activity)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        HeaderRecyclerAndFooterWrapperAdapter wrapper = new HeaderRecyclerAndFooterWrapperAdapter(rows) {
            @Override
            protected void onBindHeaderView(ViewHolder holder, int position, int layoutId, Object o) {
            }
        };
        // With one header, the inner rows sit at adapter positions 1 and 2.
        wrapper.addHeaderView(R.layout.item_adapter_layout, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(wrapper);
        activity.setContentView(list);
        // The explicit measure and layout make the RecyclerView create its child views before the
        // assertions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void innerRowsGetTheViewOfTheirOwnType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = show(activity, new LinearLayoutManager(activity));
        // Child 2 is inner row 1, which is an ImageView only if its own view type reached
        // onCreateViewHolder.
        assertTrue(list.getChildAt(2) instanceof ImageView);
    }

    @Test
    public void headerTakesTheWholeRowOfAStaggeredGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = show(activity, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The header in a two-column staggered grid must span both columns.
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) list.getChildAt(0).getLayoutParams()).isFullSpan());
    }
}
