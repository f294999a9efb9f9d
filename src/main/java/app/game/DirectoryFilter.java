/*
 * File filter that accepts a path only when it is a directory; the chained assignment makes
 * INSTANCE and DIRECTORIES the same object.
 */
package app.game;

import java.io.File;
import java.io.Serializable;

public final class DirectoryFilter extends FileFilterBase implements Serializable {

	private static final long serialVersionUID = -5148237843784525732L;

	public static final DirectoryFilter INSTANCE;

	public static final DirectoryFilter DIRECTORIES = INSTANCE = new DirectoryFilter();

	@Override
	public final boolean accept(File pathname) {
		return pathname.isDirectory();
	}
}
