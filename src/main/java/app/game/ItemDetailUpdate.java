/*
 * Copies a selected item slot and mode into a Usability panel, then fills in its name,
 * description, level and title labels and sets up the action button. A null slot clears the
 * labels, resets the title and disables the button.
 */
package app.game;

public final class ItemDetailUpdate implements Runnable
	{
	public final ItemSlot9 slot;
	public final byte mode;
	public final Usability usability;

	public ItemDetailUpdate(Usability usability, ItemSlot9 slot, byte mode)
		{
		this.usability = usability;
		this.slot = slot;
		this.mode = mode;
		}

	@Override public final void run()
		{
		final Usability target = this.usability;
		final ItemSlot9 current = this.slot;
		final byte newMode = this.mode;

		target.selectedSlot = current;
		target.mode = newMode;

		if (current == null)
			{
			target.nameLabel.setText("");
			target.descLabel.setText("");
			target.levelLabel.setText("");
			target.titleLabel.setText(Strings2.format(1925, new String[] { "0" }));
			} else
			{
			// The name is chosen in order: the entity's resolved name, then the item's display
			// name, then the text at the source's name index.
			final Monster monster = current.sourceEntity;
			if (monster != null)
				target.nameLabel.setText(monster.resolveName(false));
			else
				{
				final Trainer item = current.sourceItem;
				if (item != null)
					{
					target.nameLabel.setText(item.getDisplayName());
					} else
					{
					target.nameLabel.setText(Strings2.text(current.source.nameIndex));
					}
				}

			// A source item gets its description text formatted at 38. Key items, HMs and items
			// not usable in battle get text 1425 and a blank line before it. With no source, an
			// item without a name shows text 1451; otherwise its stringId plus 295000 is used,
			// e.g. 12 gives 295012.
			target.descLabel.setText(current.source != null
									? current.source.pocketType != ItemCategory.KEY_ITEMS && !current.source.isHm() && current.source.usableInBattle
									  ? current.source.formatDescription(38)
									  : new StringBuilder().append(Strings2.text(1425)).append("\n\n").append(current.source.formatDescription(38)).toString()
									: current.sourceItem != null
									  ? !current.sourceItem.hasName
										? Strings2.text(1451)
										: Strings2.text(current.sourceItem.stringId + 295000)
									  : "");
			target.levelLabel.setText(Strings2.format(1940, new String[] { current.getLevel() + "" }));
			target.titleLabel.setText(Strings2.format(1940, new String[] { current.getLevel() + "" }));
			}

		// Caption 3006 is used only for a slot backed solely by a source that has an owner.
		if (current != null && current.sourceEntity == null && current.sourceItem == null && current.source.owner != null)
			target.actionButton.setCaption(Strings2.text(3006));
		else target.actionButton.setCaption(Strings2.text(56));

		if (target.selectedSlot == null)
			{
			target.actionButton.setEnabled(false);
			} else target.actionButton.setEnabled(true);
		}
	}
