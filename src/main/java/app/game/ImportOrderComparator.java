/*
 * Orders ImportEntry objects by their order field, lowest first.
 */
package app.game;

import java.util.Comparator;

public final class ImportOrderComparator implements Comparator
{
    @Override
    public final int compare( final Object object1, final Object object2 )
    {
        final ImportEntry importentry = (ImportEntry)object1;
        final ImportEntry importentry2 = (ImportEntry)object2;
        // The result is negative when the first entry comes earlier; for example, orders 3 and 7
        // give -4.
        return importentry.order - importentry2.order;
    }
}
