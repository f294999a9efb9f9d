/*
 * Loads the images for one language code into the shared IconAtlas. Any exception is logged and
 * swallowed, so run returns normally.
 */
package app.game;

public final class LanguageImageLoader implements Runnable {
	public final String languageCode;

	public LanguageImageLoader(String languageCode) {
		this.languageCode = languageCode;
	}

	@Override
	public final void run() {
		try {
			IconAtlas loader = IconAtlas.getInstance();
			loader.load(languageCode);
		}
		catch (Exception e) {
			Logger3.log.error("Error loading language images", e);
		}
	}
}
