/*
 * Supplies a five-column table of party members. The row count comes from members, the column
 * count and headers come from COLUMN_NAMES, and getAt turns one member field into display text per
 * cell.
 */
package app.game;

import java.text.NumberFormat;

public final class ItemListModel extends RowBatch {
    /**
     * Shared empty array used as the default for members, so getCount returns 0 without a null
     * check.
     */
    public static final PartyMember[] EMPTY = new PartyMember[0];
    /**
     * Header texts are looked up once, when the class is initialised, and nameAt indexes this
     * array directly.
     */
    public static final String[] COLUMN_NAMES = new String[]{Strings2.get(7901), Strings2.get(7902), Strings2.get(7903), Strings2.get(7904), Strings2.get(7905)};
    public PartyMember[] members = EMPTY;

    @Override
    public final int getCount() {
        return this.members.length;
    }

    @Override
    public final int count() {
        return COLUMN_NAMES.length;
    }

    @Override
    public final String nameAt(int col) {
        return COLUMN_NAMES[col];
    }

    @Override
    public final Object getAt(int row, int col) {
        PartyMember sp = this.members[row];
        switch (col) {
            case 0:
                // The name text id is the member id plus 250000, so id 12 reads string 250012.
                return Strings2.get(sp.id + 250000);
            case 1:
                return Strings2.get(sp.classId);
            case 2:
                // A level of 5 shows as "5+".
                return sp.getLevel() + "+";
            case 3:
                int diff;
                // A remaining value of 0 or below shows the text for id 7910 instead of a
                // formatted number.
                if ((diff = sp.getRemaining()) < 1) {
                    return Strings2.get(7910);
                } else {
                    return StringUtil4.format(diff, 1);
                }
            case 4:
                // The amount is grouped by the default locale's number format, so 12345 becomes
                // 12,345 in an English locale, and is then placed into template 7911.
                return Strings2.format(7911, new String[]{NumberFormat.getInstance().format(sp.amount)});
            default:
                return "";
        }
    }

    @Override
    public final Object find(int row, int col) {
        return "";
    }
}
