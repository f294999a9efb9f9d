package app.game;

/** The localized text table (Strings2) under the name some screens use. */
public final class Localization {
	private Localization() {
	}

	public static String get(int id) {
		return Strings2.get(id);
	}

	public static String format(int id, String... args) {
		return Strings2.format(id, args);
	}
}
