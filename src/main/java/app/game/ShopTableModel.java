/*
 * Table model listing AvatarPartSprite rows with name and part columns, plus two unlabeled action
 * columns. The first holds a wheel-styled button shown only for hidden entries, and the second an
 * X button on every row. Buttons are built anew on each getAt call, and find returns empty text
 * for every cell.
 */
package app.game;

import java.text.SimpleDateFormat;

public final class ShopTableModel extends RowBatch
{
    /**
     * Shared across instances. The last two headers are empty because those columns hold buttons.
     */
    public static String[] columnNames;
    public AvatarPartSprite[] rows;
    public WardrobeScreen owner;

    public ShopTableModel(final WardrobeScreen owner) {
        super();
        this.rows = new AvatarPartSprite[0];
        new SimpleDateFormat("yyyy-MM-dd");
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return this.rows.length;
    }

    @Override
    public final int count() {
        return ShopTableModel.columnNames.length;
    }

    @Override
    public final String nameAt(final int n) {
        return ShopTableModel.columnNames[n];
    }

    @Override
    public final Object getAt(final int n, final int n2) {
        final AvatarPartSprite avatarPartSprite = this.rows[n];
        switch (n2) {
            case 0: {
                return avatarPartSprite.name;
            }
            case 1: {
                return avatarPartSprite.part;
            }
            case 2: {
                // Entries that are not hidden leave this cell empty.
                if (!avatarPartSprite.isHidden()) {
                    return "";
                }
                final Button button = new Button("");
                button.setStyle("button-wheel");
                button.addListener(new ScheduledToggle(this, avatarPartSprite));
                return button;
            }
            case 3: {
                final Button button2 = new Button("X");
                // The listener receives this model and the row's entry.
                button2.addListener(new RemoveRomTask(this, avatarPartSprite));
                return button2;
            }
            default: {
                return "";
            }
        }
    }

    @Override
    public final Object find(final int n, final int n2) {
        return "";
    }

    static {
        // Header text is read once, when the class loads.
        ShopTableModel.columnNames = new String[] { Strings2.text(3200), Strings2.text(3201), "", "" };
    }
}
