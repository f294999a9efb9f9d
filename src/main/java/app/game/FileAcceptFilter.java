/*
 * Joins FileFilter and FilenameFilter so one object can serve either listing call.
 */
package app.game;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public interface FileAcceptFilter
	extends FileFilter, FilenameFilter
{
	@Override
	boolean accept(File file);

	@Override
	boolean accept(File dir, String name);
}
