// Stand-in for the PinnedHeaderListView library's OnItemClickListener (obfuscated here as a_2):
// turns a click on the list into a click on a section header or on an item of a section.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

public abstract class a_2 implements AdapterView.OnItemClickListener {

	/** A click on the header of a section. */
	public abstract void a(AdapterView<?> parent, View view, int section, long id);

	/** A click on an item row of a section. */
	public abstract void a(AdapterView<?> parent, View view, int section, int position, long id);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
		Adapter adapter = parent.getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		int position = rawPosition - ((ListView) parent).getHeaderViewsCount();
		// Clicks on the list's own header and footer views are not in any section.
		if (position < 0 || position >= adapter.getCount())
			return;
		int[] at = ((c) adapter).locate(position);
		if (at[1] < 0)
			a(parent, view, at[0], id);
		else
			a(parent, view, at[0], at[1], id);
	}
}
