package app.game;

import java.util.HashSet;
import java.util.Locale;

/** Utility to query the set of currently running OS process names. */
public abstract class ProcessNames
	{
	/**
	 * Returns the set of base names (lower-cased, path-stripped) of all currently
	 * running processes.
	 */
	public static HashSet runningProcessNames()
		{
		final HashSet names = new HashSet();
		// Processes without a known command add nothing to the set.
		ProcessHandle.allProcesses()
			.filter(ProcessHandle::isAlive)
			.forEach(h ->
			{
			// A process whose info cannot be read is skipped rather than ending the scan.
			try
				{
				h.info().command().ifPresent(cmd -> names.add(baseName(cmd)));
				} catch (Exception ignored)
				{
				}
			});
		return names;
		}

	/** Extracts the simple process name from a full command path and lowercases it. */
	public static String baseName(String command)
		{
		String name = command;
		// Strip directory separators (Windows + Unix)
		if (name.indexOf('/') >= 0) name = name.substring(name.lastIndexOf('/') + 1);
		// Both separators are stripped, so "C:\x/App.EXE" gives "app.exe".
		if (name.indexOf('\\') >= 0) name = name.substring(name.lastIndexOf('\\') + 1);
		return name.toLowerCase(Locale.ENGLISH);
		}
	}
