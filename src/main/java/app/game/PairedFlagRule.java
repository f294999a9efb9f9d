/*
 * FlagRule variant, built either empty or from a fixed two-byte table.
 */
package app.game;

public final
class PairedFlagRule
extends FlagRule
{
	
	public
	PairedFlagRule()
	{
	}

	public
	PairedFlagRule(int mode)
	{
		super(
		new byte[]{
		(byte)3,
		(byte)2});
	}
}
