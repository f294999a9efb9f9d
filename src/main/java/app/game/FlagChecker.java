/*
 * Reports whether a short flag is set by looking it up in a ShortValueMap, which is either
 * supplied or created empty.
 */
package app.game;

public final class FlagChecker
{
    public final ShortValueMap store;

    public FlagChecker()
    {
        super();
        store = new ShortValueMap();
    }

    public FlagChecker( final ShortValueMap valuemap )
    {
        super();
        store = valuemap;
    }

    public final boolean isFlagSet( final short flag )
    {
        // Reads lock on the map itself, so writers must lock the same object. Any nonzero mapped
        // value counts as set.
        synchronized( store )
        {
            return store.mapShort( flag ) != 0;
        }
    }

    static
    {
        LoggerFactory.register( FlagChecker.class );
    }
}
