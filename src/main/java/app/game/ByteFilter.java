package app.game;

public final class ByteFilter extends Command
{
	public ByteFilter(byte target)
	{
		particle = target;
	}

	@Override
	public final boolean canLeave(BoardPiece tile, ActiveEntry character, byte targetbyte, byte obstruction)
	{
		// flag the session when the primary unit leaves a matching tile
		if(particle == targetbyte && (obstruction & 1)==0 && Game2.session != null) {
			// Besides the byte match, obstruction bit 0 must be clear and the unit must carry flag
			// 2.
			if(Game2.unitRegistry!=null && character == Game2.unitRegistry.primary) {
				if(character.hasFlag((byte)2)) {
					Game2.session.refreshFlag = true;
				}
			}
		}
		return (Object) this instanceof NativeHandle;
	}

	@Override
	public final boolean bumps(ActiveEntry character, byte targetbyte)
	{
		// Only the matching direction goes without the bump sound.
		return particle!=targetbyte;
	}

	public final byte particle;
}
