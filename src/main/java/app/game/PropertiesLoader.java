/*
 * Gathers files under a directory through three composed filters and loads each one into a
 * Properties object, keeping the order in which collectFiles filled the list. The first composite
 * pairs a ".properties" suffix filter with a negated directory filter. The second pairs a
 * reject-all filter with the directory filter. Both go into a third composite that is passed to
 * collectFiles. Any failure while reading is rethrown unchanged.
 */
package app.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public abstract class PropertiesLoader {

	public static Properties[] loadPropertiesFromDir(File directory) {
		String[] extensions = new String[] { "properties" };
		int count = extensions.length;
		String[] suffixes = new String[count];

		for (int i = 0; i < count; ++i) {
			// Each extension gets a leading dot, so "properties" becomes ".properties".
			suffixes[i] = TextBuilders.newBuilder(".").append(extensions[i]).toString();
		}

		AcceptAllFilter extFilter = AcceptAllFilter.ACCEPT_ALL;
		SuffixFileFilter suffixFileFilter = new SuffixFileFilter(suffixes);
		RejectAllFilter rejectAllFilter = RejectAllFilter.REJECT_ALL;

		// A missing path or a plain file throws IllegalArgumentException before any files are
		// collected.
		if (!directory.isDirectory()) {
			throw new IllegalArgumentException("Parameter 'directory' is not a directory: " + directory);
		}

		FileAcceptFilter[] filters = new FileAcceptFilter[] { suffixFileFilter, new NegatedFileFilter(DirectoryFilter.DIRECTORIES) };
		FileAcceptFilter[] or = filters;
		ArrayList<FileAcceptFilter> orList = new ArrayList<FileAcceptFilter>(or.length);


		// Each filter array is copied into a list sized to match it, and a null entry throws with
		// its index in the message.
		for(int i = 0; i < or.length; ++i) {
			FileAcceptFilter fileFilter = or[i];
			if (fileFilter == null) {
				throw new IllegalArgumentException("The filter[" + i + "] is null");
			}

			orList.add(fileFilter);
		}

		CompositeFileFilter fileFilter = new CompositeFileFilter(orList);

		filters = new FileAcceptFilter[] { rejectAllFilter, DirectoryFilter.DIRECTORIES };

		or = filters;

		orList = new ArrayList<FileAcceptFilter>(or.length);

		for(int i = 0; i < or.length; ++i) {
			FileAcceptFilter filter = or[i];
			if (filter == null) {
				throw new IllegalArgumentException("The filter[" + i + "] is null");
			}

			orList.add(filter);
		}

		CompositeFileFilter fileFilter2 = new CompositeFileFilter(orList);
		LinkedList<File> list = new LinkedList<File>();


		filters = new FileAcceptFilter[] { fileFilter, fileFilter2 };
		or = filters;
		orList = new ArrayList<FileAcceptFilter>(or.length);

		for(int i = 0; i < or.length; ++i) {
			FileAcceptFilter fileFilter3 = or[i];
			if (fileFilter3 == null) {
				throw new IllegalArgumentException("The filter[" + i + "] is null");
			}

			orList.add(fileFilter3);
		}

		final CompositeFileFilter2 fileFilter3 = new CompositeFileFilter2(orList);

		FileUtil.collectFiles(list, directory, fileFilter3);
		File[] files = list.toArray(new File[0]);
		// result has one slot per collected file, so an empty match gives an empty array.
		Properties[] result = new Properties[files.length];

		try {
			for (int i = 0; i < files.length; ++i) {
				File file = files[i];
				FileInputStream stream = new FileInputStream(file);
				try {
					Properties properties = new Properties();
					// The reader decodes with the platform default charset.
					properties.load(new InputStreamReader(stream));
					result[i] = properties;
				} finally {
					// The stream is closed in finally, so a failed load still releases the file
					// before the exception leaves the loop.
					stream.close();
				}
			}
		} catch (Throwable thrown) {
			// Any Throwable, including an IOException from opening or loading, goes to rethrow,
			// which always throws, so this throw never completes with a returned value.
			throw rethrow(thrown);
		}

		return result;
	}

	// Rethrows checked I/O exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased at run time, so the original exception is thrown as it is, with its own type
		// and stack trace, and need not be declared.
		throw (T) thrown;
	}
}
