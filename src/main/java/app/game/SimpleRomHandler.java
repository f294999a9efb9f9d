/*
 * Holder built over a DataReader, adding nothing to the superclass.
 */
package app.game;

public final class SimpleRomHandler extends Holder
{
	public SimpleRomHandler(DataReader reader)
	{
		super(reader);
	}
}
