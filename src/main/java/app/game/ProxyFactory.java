package app.game;

import java.util.Objects;

public abstract class ProxyFactory
{
	/** Only the second panel is wrapped; the first one is just checked for null. */
	public static ParallelGroup createProxy (Panel panel, Panel subclass)
	{
		// A null first panel throws NullPointerException before anything is wrapped.
		Objects.requireNonNull(panel);
		return new ParallelGroup(subclass);
	}
}
