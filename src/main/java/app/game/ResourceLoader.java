/*
 * Loads a Timeline in two steps: loadAsync reads the file into a field, and loadSync hands that
 * result back and clears it, so each loadSync must follow its own loadAsync.
 */
package app.game;

public final class ResourceLoader extends ResourceLoaderBase {
	public Timeline loadedData;

	public ResourceLoader(final TargetResolver resolver) {
		super(resolver);
	}

	@Override
	public final Object loadSync(final AssetCache manager, final String name, final DataReader file, final Resource parameter) {
		final Timeline loaded = this.loadedData;
		// Because the field is cleared, a second loadSync without a new loadAsync returns null.
		this.loadedData = null;
		return loaded;
	}

	@Override
	public final void loadAsync(final AssetCache manager, final String name, final DataReader file, final Resource parameter) {
		this.loadedData = GameContext2.input.load(file);
	}

	@Override
	public final ObjectList getDependencies(final String name, final DataReader file, final Resource parameter) {
		return null;
	}
}
