/*
 * Resource pairing an optional name with an optional ObjectHashMap, both final. The three shorter
 * constructors pass null for whatever they omit.
 */
package app.game;

public final class NamedTarget extends Resource {
	public final String name;
	public final ObjectHashMap listener;

	public NamedTarget() {
		this(null, null);
	}

	public NamedTarget(ObjectHashMap listener) {
		this(null, listener);
	}

	public NamedTarget(String name) {
		this(name, null);
	}

	public NamedTarget(String name, ObjectHashMap listener) {
		this.name = name;
		this.listener = listener;
	}
}
