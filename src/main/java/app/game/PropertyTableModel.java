package app.game;

/**
 * A two-column model with "Name" and "Value" columns.
 */
public final class PropertyTableModel extends AbstractParentNode
{
    public static final String[] columnNames = new String[] { "Name", "Value" };

    @Override
    public final int count()
    {
        return 2;
    }

    @Override
    public final String nameAt(final int index)
    {
        // index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        return columnNames[index];
    }
}
