/*
 * Attribute handler holding string arguments; apply casts its value to AtlasPage and parses
 * args[1] and args[2] as integers, so it needs at least three entries.
 */
package app.game;

public final class StringArgsHandler implements AttributeHandler
{
	public final String[] args;

	public StringArgsHandler(String[] args)
	{
		this.args = args;
	}

	@Override
	public final void apply(Object value)
	{
		AtlasPage params = (AtlasPage)value;
		Integer.parseInt(this.args[1]);
		Integer.parseInt(this.args[2]);
	}
}
