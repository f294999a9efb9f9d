package app.game;

/** Labelled value of a given type with an ordinal. */
public final class TypedKey {
	public final String label;
	public final Class type;
	public final Object value;
	public final int ordinal;
	
	public TypedKey(String label, Class type, Object value, int ordinal) {
		this.label = label;
		this.type = type;
		this.value = value;
		this.ordinal = ordinal;
	}
	
	/**
	 * Formats as ordinal:label:simple type name; type must not be null.
	 */
	@Override public String toString() {return this.ordinal + ":" + this.label + ":" + this.type.getSimpleName();}
}
