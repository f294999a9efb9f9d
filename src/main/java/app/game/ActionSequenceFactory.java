/*
 * Builds a bitmap from three file sections found at fixed offsets after baseIndex in the builder's
 * entry list: a palette texture at +1, a sample loader at +4 and a tile decoder at +6.
 */
package app.game;

public final class ActionSequenceFactory extends ActionProviderHolder {

    public final PendingState2 builder;
	public final int baseIndex;

	public ActionSequenceFactory(PendingState2 builder, int baseIndex) {
	this.builder = builder;
	this.baseIndex =  baseIndex;
	}

	@Override
    public final Bitmap createProvider() {
        PaletteTexture stream = new PaletteTexture((FileSection) this.builder.entries.get(this.baseIndex + 1));
        SampleLoader loader = new SampleLoader((FileSection) this.builder.entries.get(this.baseIndex + 4), false);
        TileDecoder decoder = new TileDecoder((FileSection) this.builder.entries.get(this.baseIndex + 6));
        // All three parts are parsed before decode receives the texture and the loader.
        stream.readTexture();
        loader.readHeader();
        decoder.load();
        return decoder.decode(stream, loader);
    }
	}
