/*
 * Marks the owner panel as updating, loads each .xml file in data/strings on mobile, then prints a
 * console message.
 */
package app.game;

public final class StringFilesLoadTask implements Runnable {

	public final RomPanel owner;

	public StringFilesLoadTask(final RomPanel panel) {
		owner = panel;
	}

	@Override
	public final void run() {
		// Set before loading and not cleared in this method.
		owner.updating = true;
		if (Game2.isMobile()) {
			final FileSystem2[] files = GameContext2.fileSystem.getFolder("data/strings").listFiles(".xml");
			for (int i = 0; i < files.length; ++i) {
				files[i].load();
			}
		}
		// Printed on every platform, including when no files were loaded.
		Console.instance.print(Strings2.get(1165), null);
	}
}
