/*
 * Joins three strings in order; a null argument appears as the text null.
 */
package app.game;

public abstract class StringUtils {
	public static String concat (String s1, String s2, String s3) {
		return s1+s2+s3;
	}
}
