/*
 * Reads one int id and applies it to the owner of the world state's primary entity. A live unit
 * with that id becomes the owner; otherwise the owner is cleared. Nothing happens if there is no
 * primary entity.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ImportCommand extends PacketReader
{
	public int importId;
	
	public ImportCommand(CompressedSession session, ByteBuffer bb)
	{
		super(session, bb);
	}

	@Override
	public final void read()
	{
		importId = readInt();
	}

	@Override
	public final void apply()
	{
		NamedEntity cursorItem = getContext().worldState.primary;

		if (cursorItem == null)
			return;
			
		// Id 0 clears the owner directly, without a lookup.
		if (importId == 0)
		{
			cursorItem.setOwnerAndSync((NpcActor)null, false);
			return;
		}
		
		ActiveEntry custom = getContext().worldState.findUnit(importId);
		
		if (custom == null || !custom.isAlive())
		{
			cursorItem.setOwnerAndSync((NpcActor)null, false);
			return;
		}
		
		cursorItem.setOwnerAndSync((NpcActor)custom, false);
	}
}
