/*
 * Four-column table model over an array of groups: row number, member icons with a label, a
 * formatted level and a date. Cells for columns 1 and 3 are built once and cached per row in
 * arrays sized to the entries. find returns a row's full member list only when column 1 had to
 * shorten it, and an empty string otherwise, so it has nothing to return until that cell is built.
 */
package app.game;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** Table model listing groups with their member icons, a number and a date. */
public final class PartyTableModel extends RowBatch {
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy hh:mm a z");
	public final String[] cachedTooltips;
	public final CoopEvent session;
	public final Date[] cachedDates;
	public final String[] columnNames;
	public final BoxLayout[] cachedPanels;
	public final GroupKey[] creatures;

	public PartyTableModel(CoopEvent sess, GroupKey[] entries) {
		this.session = sess;
		this.creatures = entries;
		this.cachedPanels = new BoxLayout[entries.length];
		this.cachedDates = new Date[entries.length];
		this.cachedTooltips = new String[entries.length];
		this.columnNames = new String[] { "", Strings2.getString(1130), Strings2.getString(1131),
				Strings2.getString(5837) };
	}

	@Override
	public int getCount() {
		return creatures.length;
	}

	@Override
	public int count() {
		return columnNames.length;
	}

	@Override
	public String nameAt(int idx) {
		return columnNames[idx];
	}

	@Override
	public Object getAt(int idx, int col) {
		var creature = creatures[idx];
		switch (col) {
		case 0:
			// Row numbers are 1-based.
			return Integer.toString(idx + 1);
		case 1: {
			BoxLayout cached;
			if ((cached = cachedPanels[idx]) != null) {
				return cached;
			}
			// copyOf pads to exactly four slots with null or cuts longer lists, so every row shows
			// four icons.
			SlotHolder2[] items = Arrays.copyOf(creature.entries, 4);
			var sprites = new Icon[items.length];
			var tooltip = new StringBuilder();

			if (Game2.isMobileOrHeadless()) {
				tooltip.append("       ");
			} else {
				tooltip.append("  ");
			}
			for (int i = 0; i < items.length; i++) {
				var inst = items[i];
				Slot pok = inst == null ? null : inst.item;
				if (Game2.isMobileOrHeadless()) {
					var icon = sprites[i] = new Icon(24, 80, pok);
					icon.renderer.layerMode = 2;
				} else {
					sprites[i] = new Icon(12, 24, pok);
				}
				// Empty slots still get an icon; names are joined with a comma only when the next
				// slot is filled.
				if (items[i] == null) {
					sprites[i].setDimmed(false);
				} else {
					tooltip.append(items[i].item.label);
					if (i != items.length - 1 && items[i + 1] != null) {
						tooltip.append(", ");
					}
				}
			}

			var poolList = tooltip.toString();
			var maxLen = Game2.isMobileOrHeadless() ? 60 : 43;
			// Example: with maxLen 43, a 50-character list shows its first 42 characters plus two
			// dots, and the full text goes to cachedTooltips for find.
			if (poolList.length() > maxLen) {
				poolList = poolList.substring(0, maxLen - 1) + "..";
				cachedTooltips[idx] = tooltip.toString();
			}

			BoxLayout panel = new BoxLayout(1);

			var itemIcon = new NoOpFilter(poolList);
			itemIcon.setStyleName("label");

			for (int i = 0; i < sprites.length; i++) {
				panel.addChild(sprites[i], panel.getChildCount());
			}
			panel.addChild(itemIcon, panel.getChildCount());
			cachedPanels[idx] = panel;
			return panel;
		}
		case 2:
			return NumberFormat.getInstance().format(creature.level);

		case 3:
			Date cached;
			if ((cached = cachedDates[idx]) == null) {
				// sortOrder is read as seconds and scaled to milliseconds for Date.
				cachedDates[idx] = new Date(creature.sortOrder * 1000L);
			}
			return DATE_FORMAT.format(cachedDates[idx]);
		default:
			return "";
		}
	}

	@Override
	public Object find(int idx, int col) {
		String cached;
		if ((cached = cachedTooltips[idx]) != null) {
			return cached;
		}
		return "";
	}
}
