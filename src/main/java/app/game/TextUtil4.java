package app.game;

public abstract class TextUtil4 {

	/**
	 * Appends to sb and returns its whole contents, so text already in sb stays in front.
	 */
	public static String appendPrefixed(int prefix, StringBuilder sb, String tail) {
		return appendPadded(prefix, sb, tail).toString();
	}

	/** Appends the text of id and then tail to sb. */
	public static StringBuilder appendPadded(int id, StringBuilder sb, String tail) {
		return sb.append(Strings2.toText(id)).append(tail);
	}
}
