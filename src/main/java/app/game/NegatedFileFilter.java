/*
 * Inverts another filter: both accept overloads return the opposite of the delegate's answer for
 * the same arguments, and toString wraps the delegate's text in this class name.
 */
package app.game;

import java.io.File;
import java.io.Serializable;

public final class NegatedFileFilter extends FileFilterBase implements Serializable {
	private static final long serialVersionUID = 6131563330944994230L;
	public final FileAcceptFilter delegate;

	public NegatedFileFilter(final FileFilterBase filter) {
		// Rejecting null here means accept never meets a missing delegate.
		if (filter == null) {
			throw new IllegalArgumentException("The filter must not be null");
		}
		this.delegate = filter;
	}

	@Override
	public boolean accept(final File file) {
		return !this.delegate.accept(file);
	}

	@Override
	public boolean accept(final File dir, final String name) {
		return !this.delegate.accept(dir, name);
	}

	@Override
	public String toString() {
		return NegatedFileFilter.class.getSimpleName() + "(" + this.delegate.toString() + ")";
	}
}
