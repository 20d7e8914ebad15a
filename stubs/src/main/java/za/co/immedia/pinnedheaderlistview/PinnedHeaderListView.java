// Stand-in for the PinnedHeaderListView library's list view: a ListView over a
// SectionedBaseAdapter that keeps the header of the section at the top pinned while the section's
// rows scroll, and its OnItemClickListener.
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

	private OnScrollListener onScrollListener;
	private View pinnedHeader;
	private int pinnedSection = -1;
	private int pinnedTop;

	/**
	 * Only the attribute-set constructor exists here; the library's list view can also be built
	 * from a Context alone or with a default style.
	 */
	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	/** The list listens to its own scrolling and hands every event on to this listener. */
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null)
			onScrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (onScrollListener != null)
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		Adapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		int position = firstVisibleItem - getHeaderViewsCount();
		if (!(adapter instanceof SectionedBaseAdapter) || position < 0 || position >= adapter.getCount() || visibleItemCount == 0) {
			pinnedHeader = null;
			return;
		}
		SectionedBaseAdapter sections = (SectionedBaseAdapter) adapter;
		int section = sections.locate(position)[0];
		if (pinnedHeader == null || section != pinnedSection) {
			pinnedHeader = sections.getSectionHeaderView(section, pinnedHeader, this);
			pinnedSection = section;
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
		}
		// The next section's header pushes the pinned one up as it arrives at the top.
		pinnedTop = 0;
		for (int i = 1; i < visibleItemCount && position + i < adapter.getCount(); i++) {
			if (sections.locate(position + i)[1] < 0) {
				pinnedTop = Math.min(0, getChildAt(i).getTop() - pinnedHeader.getHeight());
				break;
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeader != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), pinnedTop);
			pinnedHeader.draw(canvas);
			canvas.restore();
		}
	}

	/** Turns a click on the list into a click on a section header or on an item of a section. */
	public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

		/** A click on the header of a section. */
		public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);

		/** A click on an item row of a section. */
		public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
			Adapter adapter = parent.getAdapter();
			if (adapter instanceof HeaderViewListAdapter)
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			int position = rawPosition - ((ListView) parent).getHeaderViewsCount();
			// Clicks on the list's own header and footer views are not in any section.
			if (position < 0 || position >= adapter.getCount())
				return;
			int[] at = ((SectionedBaseAdapter) adapter).locate(position);
			if (at[1] < 0)
				onSectionClick(parent, view, at[0], id);
			else
				onItemClick(parent, view, at[0], at[1], id);
		}
	}
}
