// Stand-in for the PinnedHeaderListView library's SectionedBaseAdapter (obfuscated here as c): a
// list adapter made of sections, each a header row followed by the section's item rows.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class c extends BaseAdapter {

	/** The number of sections. */
	public abstract int a();

	/** The number of item rows in a section. */
	public abstract int a(int section);

	public abstract Object a(int section, int position);

	public abstract long b(int section, int position);

	/** The view of an item row. */
	public abstract View a(int section, int position, View convertView, ViewGroup parent);

	/** The header view of a section. */
	public abstract View a(int section, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		int count = 0;
		for (int section = a() - 1; section >= 0; section--)
			count += a(section) + 1;
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? null : a(at[0], at[1]);
	}

	@Override
	public long getItemId(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? 0 : b(at[0], at[1]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return at[1] < 0 ? a(at[0], convertView, parent) : a(at[0], at[1], convertView, parent);
	}

	/** {section, position in the section} of a list position; -1 for the section's header. */
	int[] locate(int position) {
		int sections = a();
		int section = 0;
		while (section < sections - 1 && position > a(section)) {
			position -= a(section) + 1;
			section++;
		}
		return new int[] {section, position - 1};
	}
}
