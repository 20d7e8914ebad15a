// Stand-in for the PinnedHeaderListView library's SectionedBaseAdapter: a
// list adapter made of sections, each a header row followed by the section's item rows.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter {

	/** The number of sections. */
	public abstract int getSectionCount();

	/** The number of item rows in a section. */
	public abstract int getCountForSection(int section);

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	/** The view of an item row. */
	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	/** The header view of a section. */
	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		int count = 0;
		for (int section = getSectionCount() - 1; section >= 0; section--)
			count += getCountForSection(section) + 1;
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? null : getItem(at[0], at[1]);
	}

	@Override
	public long getItemId(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? 0 : getItemId(at[0], at[1]);
	}

	/**
	 * Headers and item rows share one recycling pool here, since getItemViewType and
	 * getViewTypeCount are not overridden, so convertView may be a view of the other kind; the
	 * library gives headers their own view type.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent) : getItemView(at[0], at[1], convertView, parent);
	}

	/** {section, position in the section} of a list position; -1 for the section's header. */
	int[] locate(int position) {
		int sections = getSectionCount();
		int section = 0;
		while (section < sections - 1 && position > getCountForSection(section)) {
			position -= getCountForSection(section) + 1;
			section++;
		}
		return new int[] {section, position - 1};
	}
}
