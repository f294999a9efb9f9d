/*
 * Subclasses supply only accept(File). The directory-and-name form joins both into one File and
 * passes it to that method.
 */
package app.game;

import java.io.File;

public abstract class FileFilterBase implements FileAcceptFilter {
	@Override
	public abstract boolean accept(File file);

	@Override
	public boolean accept(File dir, String name) {
		return accept(new File(dir, name));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
