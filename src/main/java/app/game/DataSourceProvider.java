/*
 * Supplies shader resources built from one item info; every constructor leads into the first,
 * which substitutes a default ItemInfo for null.
 */
package app.game;

public final class DataSourceProvider extends DisposableGroup2 {
    public final ItemInfo dataSource;

    public DataSourceProvider(ItemInfo dataSource) {
        super();
        this.dataSource = dataSource == null ? new ItemInfo() : dataSource;
    }

    public DataSourceProvider(String file, String glyphsFile) {
        this(new ItemInfo(file, glyphsFile));
    }

    public DataSourceProvider(DataReader atlas, DataReader atlasGlyphs) {
        this(atlas.path(), atlasGlyphs.path());
    }

    public DataSourceProvider() {
        this(null);
    }

    @Override
    public final DisposableResource createResource(Context2 ctx) {
        // Each call makes a new ShaderBase for the given context over the same data source.
        return new ShaderBase(ctx, this.dataSource);
    }
}
