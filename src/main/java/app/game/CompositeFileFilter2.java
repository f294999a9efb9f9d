/*
 * File filter that OR-combines a list of FileAcceptFilter entries: both accept methods try the
 * entries in list order and return true at the first one that accepts. If none accepts, including
 * when the list is empty, the file is rejected. The constructor copies the given list, so later
 * changes to the caller's list do not change this filter. toString prints the class name and each
 * entry in parentheses, separated by commas.
 */
package app.game;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeFileFilter2 extends FileFilterBase implements Serializable {
	private static final long serialVersionUID = 5767770777065432721L;
	public final ArrayList filters;

	@Override
	public final boolean accept(File dir) {
		Iterator i = this.filters.iterator();
		while (true) {
			boolean b2;
			do {
				if (!i.hasNext())
					return false;
				FileAcceptFilter s2 = (FileAcceptFilter) i.next();
				b2 = s2.accept(dir);
			} while (!b2);
			return true;
		}
	}

	@Override
	public final boolean accept(File dir, String name) {
		Iterator i = this.filters.iterator();
		while (true) {
			boolean b2;
			do {
				if (!i.hasNext())
					return false;
				FileAcceptFilter s2 = (FileAcceptFilter) i.next();
				b2 = s2.accept(dir, name);
			} while (!b2);
			return true;
		}
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder();
		b.append(CompositeFileFilter2.class.getSimpleName());
		b.append("(");
		if (this.filters != null)
			for (int i = 0; i < this.filters.size(); ++i) {
				if (i > 0)
					b.append(",");
				Object obj = this.filters.get(i);
				// Null entries print as "null" instead of throwing.
				String string2 = obj == null ? "null" : obj.toString();
				b.append(string2);
			}
		b.append(")");
		return b.toString();
	}

	public CompositeFileFilter2(ArrayList filter) {
		super();
		this.filters = new ArrayList(filter);
	}
}
