/*
 * Spawn callback that announces a change to one of the recipient's attributes and, for a nonzero
 * magnitude, queues a StatStageAction on the board. A message index is built from a base picked by
 * magnitude and attribute tier, then shifted in steps of 21 by magnitude. Every message names the
 * recipient and the item looked up by effectId.
 */
package app.game;

public final class AttributeMessage extends Tile implements EntitySpawnCallback
{
	public final short effectId;
	public final Region attribute;
	public byte polarity;
	public byte magnitude;
	
	public AttributeMessage(short effectId, Region attribute, byte polarity, byte magnitude)
	{
		this.effectId = effectId;
		this.attribute = attribute;
		this.polarity = polarity;
		this.magnitude = magnitude;
	}
	
	@Override
	public final byte getKind()
	{
		return 56;
	}
	
	@Override
	public final void spawnEntity(Context4 caster, Context4 recipient, boolean hit, boolean critical, short damage, boolean counts, Board manager,
			Combatant managedScripts)
	{
		Item item = ItemRegistry.INSTANCE.getOrCreate(this.effectId);
		// A recipient with friendship 0 gets no message and no action.
		if (recipient.getFriendship() == 0)
		{
			return;
		}
		int index;
		// Magnitude 0 uses the 153 base, moves it 21 further for negative polarity, and also posts
		// string 5043.
		if (this.magnitude == 0)
		{
			index = (this.attribute.tier - 1) * 3 + 153;
			if (this.polarity < 0)
			{
				index = index + 21;
			}
			String[] formatArgs = new String[]
			{ recipient.getDisplayName(), Strings2.getString(item.nameIndex) };
			manager.addMessage(Strings2.formatString(5043, formatArgs));
		}
		else
		{
			index = (this.attribute.tier - 1) * 3 + 938;
		}
		// Magnitude is capped at 3, so magnitude 0 subtracts 21: tier 2 with polarity -1 gives 156
		// + 21 - 21 = 156, and magnitude 2 at tier 1 gives 938 + 21 = 959.
		index = index + (Math.min(this.magnitude, 3) - 1) * 21;
		TextCategory category = TextCategory.MESSAGES;
		// The index is resolved against the recipient before it is formatted.
		int messageId = manager.textBuilder.resolveId(index, recipient);
		String[] formatArgs = new String[]
		{ recipient.getDisplayName(), Strings2.getString(item.nameIndex) };
		manager.addMessage(Strings2.formatMessage(category, 14, messageId, formatArgs));
		// Only a nonzero magnitude changes stats, and the recipient is passed as both source and
		// target.
		if (this.magnitude != 0)
		{
			StatStageAction task = new StatStageAction(manager, recipient, recipient, this.attribute, this.magnitude, true);
			manager.tasks.add(task);
		}
	}
}
