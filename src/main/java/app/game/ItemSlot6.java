/*
 * A fixed 48x48 slot in a seed-planting dialog. When a seed slot's item changes, it sums stat
 * contributions from every placed seed into five totals. It then picks the registry item whose
 * five requirements those totals all meet, preferring the highest dataByte. That item is shown in
 * the dialog's preview slot with its description, or the preview slot and text are hidden. Drops
 * accept only item ids in two fixed ranges that the dialog can plant; a null drop empties the
 * slot.
 */
package app.game;

import java.util.Collection;

public final class ItemSlot6 extends ItemSlot13
{
	public final SeedPlantDialog2 dialog;
	
	public ItemSlot6(SeedPlantDialog2 dialog)
	{
		super((short)0, 0, (short)0, (short)0, true);
		this.dialog = dialog;

		iconPaddingX = 12;

		iconPaddingY = 6;
		setStyle("item-slot");
	}
	
	@Override
	public final void setPadding(int i, int j)
	{
		// Both arguments are ignored. Vertical padding becomes 10, not the 6 set in the
		// constructor.
		iconPaddingX = 12;
		iconPaddingY = 10;
	}
	
	@Override
	public final void setItem(byte undoCount, short itemNumber, short amount)
	{
		super.setItem(undoCount, itemNumber, amount);

		// The preview slot only displays the result and never computes one itself.
		if (this == dialog.previewSlot)
			return;

		int count = 0;
		// There are five stat totals, indexed by each seed's slotA.
		int[] tmpCapArray = new int[5];
		// A growable buffer of seed ids. It doubles in size when full, so 10 fills become 20.
		short[] items = new short[10];
		int itemsIdx = 0;

		for (int i = 0; i < dialog.seedSlots.length; ++i)
		{
			short itemId;

			if ((itemId = dialog.seedSlots[i].itemId) >= 1)
			{
				count++;

				int needed = itemsIdx + 1;

				if (needed > items.length)
				{
					final short[] grown = new short[Math.max(items.length << 1, needed)];
					System.arraycopy(items, 0, grown, 0, items.length);
					items = grown;
				}

				items[itemsIdx] = itemId;
				itemsIdx = needed;
			}
		}

		final short[] itemsTmp = new short[itemsIdx];

		if (itemsIdx != 0)
		{
			if (itemsIdx <= 0)
				throw new ArrayIndexOutOfBoundsException(0);

			System.arraycopy(items, 0, itemsTmp, 0, itemsIdx);
		}

		// sum the stat contributions of all placed seeds
		for (int capIdx = 0; capIdx < itemsIdx; ++capIdx)
		{
			Item data = ItemRegistry.INSTANCE.getOrCreate(itemsTmp[capIdx]);

			// A negative slotA means the seed adds nothing.
			if (data.slotA >= 0)
				tmpCapArray[data.slotA] += data.slotB;
		}

		Item entry = null;

		candidates:

		for (final Item candidate : (Collection<Item>) ItemRegistry.INSTANCE.itemsByIdCopy.values())
		if (candidate.hasExtraData() && candidate.originalId <= 0)
		{
			// Every total must reach the candidate's requirement. Totals {3,0,2,0,0} meet
			// {2,0,2,0,0} but fail {4,0,0,0,0}.
			for (int stat = 0; stat < 5; ++stat)
			if (tmpCapArray[stat] < candidate.extraData[stat])
			continue candidates;

			// A later candidate replaces the current one only with a strictly higher dataByte, so
			// ties keep the earlier one.
			if (entry != null && entry.dataByte >= candidate.dataByte)
				continue;

			entry = candidate;
		}

		// Fewer than two placed seeds never produce a result, even if a candidate matched.
		if (count < 2)
			entry = null;

		short resultId;

		if (entry == null)
			resultId = 0;
		else
			resultId = entry.itemNumber;

		if (resultId < 1)
		{
			dialog.previewSlot.setVisible(false);
			dialog.separator.setVisible(false);
		}
		else
		{
			Item result = ItemRegistry.INSTANCE.getOrCreate(resultId);
			dialog.previewSlot.setItem((byte)0, resultId, (short)-1);
			dialog.separator.setText(BattleText.describe(result, false, false).trim());
			dialog.previewSlot.setVisible(true);
			dialog.separator.setVisible(true);
		}
	}
	
	@Override
	public final void onDropped(SortedItem sortedItem)
	{
		if (this == dialog.previewSlot)
			return;

		boolean validSeed;

		if (sortedItem != null)
		{
			// An entry with a null key is ignored without any message.
			if (sortedItem.key == null)
				return;

			final short itemType;
			
			// Only ids 7030 to 7039 or 1030 to 1039 are accepted. Any other id shows message 8555.
			if ((validSeed = (itemType = sortedItem.info.itemId) >= 7030 && itemType <= 7039|| itemType >= 1030 && itemType <= 1039))
			{
				if (!dialog.canPlant(itemType))
				{
					Game2.session.showError(Strings2.format(6074, new String[] {sortedItem.getTitle()}));
					return;
				}
				
				// One unit is placed, whatever the stack size. Setting the item triggers the
				// preview recomputation above.
				setItem(sortedItem.info.palette, sortedItem.info.itemId, (short)1);

				int stackSize = sortedItem.info.quantity;
			}
			else
			{
				Game2.session.showError(Strings2.get(8555));
				return;
			}
		}
		else
		{
			// A null drop clears the slot, which also recomputes the preview.
			setItem((byte)0, (short)0, (short)0);
		}
	}

	@Override
	public final void applyThemeMinSize(Renderable2 params)
	{
		layoutChildren();
	}
	
	@Override
	public final void layoutChildren()
	{
		// Min, preferred and max sizes are all 48, so the slot never resizes.
		setMinSize(48, 48);
		setPrefSize(48, 48);
		setMaxSize(48, 48);
	}
}
