package app.game;

public final class NamedTarget extends LoadContext {
	public final String name;
	public final AssetStore listener;

	/**
	 * Either field may be null; each shorter constructor passes null for the one it leaves out.
	 */
	public NamedTarget() {
		this(null, null);
	}

	public NamedTarget(AssetStore listener) {
		this(null, listener);
	}

	public NamedTarget(String name) {
		this(name, null);
	}

	public NamedTarget(String name, AssetStore listener) {
		this.name = name;
		this.listener = listener;
	}
}
