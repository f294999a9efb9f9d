package app.game;

public abstract class TextUtil4 {

	/**
	 * Appends to sb and returns its whole contents, so text already in sb stays in front.
	 */
	public static String appendPrefixed(int prefix, StringBuilder sb, String tail) {
		return sb.append(Strings2.toText(prefix)).append(tail).toString();
	}
}
