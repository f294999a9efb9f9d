/*
 * Registry of Item objects keyed by item number, held in two TreeMaps. Items are read from GBA ROM
 * records or from DS archives, and their name and description texts go into Strings2.table.
 * Machine items then get move ids from a separate table. getOrCreate fills gaps with placeholder
 * items.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.TreeMap;

public final class ItemRegistry {
	public static final ItemRegistry INSTANCE = new ItemRegistry();
	/**
	 * Second static name for the same single instance.
	 */
	public static final ItemRegistry instance = INSTANCE;

	public TreeMap itemsById;
	public TreeMap itemsByIdCopy;
	public ShortValueMap itemNames;

	public ItemRegistry(){
		this.itemsById = new TreeMap();
		this.itemsByIdCopy = new TreeMap();
		this.itemNames = new ShortValueMap();
	}

	public static ItemRegistry getInstance(){
		return INSTANCE;
	}

	/**
	 * Resets itemsById but not itemsByIdCopy, so the copy keeps items from earlier loads. Each ROM
	 * record is 44 bytes: 14 name bytes, number, price, 2 skipped bytes, description pointer, a
	 * skipped short, pocket byte, ball byte and four ints.
	 */
	public final void loadItemArchives(final GbaRom ... roms){
		this.itemsById = new TreeMap();

		for (int i = 0; i < roms.length; ++i){
			final GbaRom rom = roms[i];
			if (rom != null){
				final ByteBuffer buf = rom.duplicateBuffer();
				buf.position( rom.handler.getOffset(Constants.ITEM_DATA_OFFSET) );

				// The item count is read from the handler again on every pass.
				for (int j = 0; j < rom.handler.getOffset(Constants.ITEM_COUNT); ++j){
					final Item item = new Item();
					final byte generation = rom.getSaveFlag();
					item.generation = generation;

					final byte[] nameBytes = new byte[14];
					buf.get(nameBytes);
					String name = StringTable2.decodeName(nameBytes);
					item.itemNumber = buf.getShort();

					item.price = buf.getShort();
					buf.get();
					buf.get();

					final int descriptionStart = buf.getInt();
					// ROM pointers carry the 0x08000000 bit: 0x08123456 becomes file offset
					// 0x123456; without that bit, or if the difference is negative, offset 0 is
					// read.
					final int txtStart = (descriptionStart & 0x08000000) != 0 ? Math.max(descriptionStart - 0x08000000, 0x0) : 0x0;
					final String description = StringTable2.readString(txtStart, buf);

					buf.getShort();
					ItemCategory pocket = null;
					// Generation 0 matches the pocket byte against the category id, other
					// generations against the category value; with no match, pocket stays null and
					// reading sortBase below throws NullPointerException.
					if (generation == 0){
						final byte bagCat = buf.get();
						for (final ItemCategory cat: ItemCategory.ALL_VALUES){
							if (cat.id == bagCat){
								pocket = cat;
								break;
							}
						}
					} else {
						final byte bagCat = buf.get();
						for (final ItemCategory cat: ItemCategory.ALL_VALUES){
							if (cat.category == bagCat){
								pocket = cat;
								break;
							}
						}
					}
					item.pocketType = pocket;

					// The ball byte is always consumed but kept only for items in the BALLS
					// pocket.
					final byte ballIndex = buf.get();
					if (item.pocketType == ItemCategory.BALLS){
						item.ballIndex = ballIndex;
					}

					final int battleEffectStart = buf.getInt();
					final int txtBattleEffectStart = (battleEffectStart & 0x08000000) != 0 ? Math.max(battleEffectStart - 0x08000000, 0x0) : 0x0;
					buf.getInt();
					final int strBattleEffectStart = buf.getInt();
					final int txtStrBattleEffectStart = (strBattleEffectStart & 0x08000000) != 0 ? Math.max(strBattleEffectStart - 0x08000000, 0x0) : 0x0;
					buf.getInt();

					// Machine item names keep their raw text; all others are normalized.
					if (item.pocketType != ItemCategory.MOVE_LEARNER_TOOLS){
						name = StringUtil4.normalize(name);
					}

					// each generation has its own text slot, offset by 500 per generation
					item.nameIndex = item.itemNumber + 240000;
					// For item 13 in generation 1, the name goes to key 240513, and base key
					// 240013 is written only if it is absent, so the first generation loaded
					// supplies the default.
					final int generationShift = generation * 500;
					Strings2.table.addOrSkip(item.nameIndex + generationShift, name);
					if (!Strings2.table.containsKey(item.nameIndex)){
						Strings2.table.addOrSkip(item.nameIndex, name);
					}
					item.descriptionIndex = item.itemNumber + 130000;
					Strings2.table.addOrSkip(item.descriptionIndex + generationShift, description);

					// Items 153 to 158 also write their description to the base key with no
					// generation offset.
					if (item.itemNumber >= 153 && item.itemNumber <= 158){
						Strings2.table.addOrSkip(item.descriptionIndex + 0, description);
					}
					switch(item.itemNumber){
						case 5289:
						case 5290:
						case 5291:
						case 5292:
						case 5293:
							// Items 5289 to 5293 map to even keys from 100018; for example 5291
							// gives (2 * 2) + 100018 = 100022, while 5294 uses 100016.
							item.descriptionIndex = (item.itemNumber - 5289) * 2 + 100018;
							break;
						case 5294:
							item.descriptionIndex = 100016;
							break;
						default:
							break;
					}

					// If the chosen description key has no text yet, the item name is stored there
					// as the description.
					if (!Strings2.table.containsKey(item.descriptionIndex)){
						Strings2.table.addOrSkip(item.descriptionIndex, name);
					}
					item.sortBase = item.pocketType.key;

					// only the first entry for an item number is registered
					if (itemsById.get(item.itemNumber) == null){
						register(item);
					}
				}
				// Reads 58 move ids from the machine table into items 289 to 346 in order; missing
				// items are created as placeholders.
				buf.position(rom.handler.getOffset(Constants.MACHINE_OFFSET));
				for (int j = 0; j < 58; ++j){
					final short TMregister = (short) (j + 289);
					final short moveId = buf.getShort();
					getOrCreate(TMregister).machineNumber = moveId;
				}
			}
		}
	}
	/**
	 * Archive entries become items numbered from 5000 and replace any entries with the same number
	 * in both maps.
	 */
	public final void loadMoveArchive(final DsRom archive){
		final FileSection file = archive.textTable.getFile("/a/0/2/4");
		final PendingState2 state = new ModelLoader2().load(archive, file);
		for (short i = 0; i < state.entries.size(); ++i){
			final Item item = new Item();
			item.loadFromBuffer((short) (i + 5000), archive, ((FileSection) state.entries.get(i)).readBuffer(false));
			itemsById.put(item.itemNumber, item);
			itemsByIdCopy.put(item.itemNumber, item);
		}

		final ByteBuffer elfBuffer = archive.getSpriteBuffer();
		// skip ahead past the marker sequence that precedes the machine move table
		while (elfBuffer.getInt() != 56165208
				|| elfBuffer.getInt() != 56492888
				|| elfBuffer.getInt() != 59114373
				|| elfBuffer.getInt() != 59245447){
		}

		// Hands out one short per generation 2 machine item in ascending item number, including
		// items kept from earlier loads.
		for (final Item item: (Collection<Item>) itemsByIdCopy.values()){
			if (item.generation == 2 && item.pocketType == ItemCategory.MOVE_LEARNER_TOOLS){
				final short moveId = elfBuffer.getShort();
				item.machineNumber = moveId;
			}
		}
	}
	public final void loadItemArchive(final DsRom rom){
		final FileSection file = rom.textTable.getFile("/itemtool/itemdata/pl_item_data.narc");

		final PendingState2 state = new ModelLoader2().load(rom, file);

		for (short i = 0; i < state.entries.size(); ++i){
			final Item item = new Item();
			short table = 8000;
			// Entries from index 113 on are shifted by 22: entry 112 becomes item 8112, entry 113
			// becomes 8135.
			if (i >= 113){
				table += 22;
			}
			item.loadFromBuffer((short) (i + table), rom, ((FileSection) state.entries.get(i)).readBuffer(false) );
			itemsById.put(item.itemNumber, item);
			itemsByIdCopy.put(item.itemNumber, item);
		}

		final ByteBuffer elfBuffer = rom.getSpriteBuffer();
		// skip ahead past the marker sequence that precedes the machine move table
		while (elfBuffer.getShort() != 209
				|| elfBuffer.getShort() != 210
				|| elfBuffer.getShort() != 211
				|| elfBuffer.getShort() != 212){
		}

		for (final Item item: (Collection<Item>) itemsByIdCopy.values()){
			// The 100 items numbered 8328 to 8427 take successive move ids in ascending order.
			if (item.itemNumber >= 8328 && item.itemNumber <= 8427){
				final short moveID = elfBuffer.getShort();
				item.machineNumber = moveID;
			}
		}
	}

	/**
	 * Writes to both maps so they stay in step for this item.
	 */
	public final void register(final Item item){
		itemsById.put(item.itemNumber, item);
		itemsByIdCopy.put(item.itemNumber, item);
	}
	public final Item get(final short index){ return getOrCreate(index); }

	/**
	 * A missing number yields a new MAIN-category item with fixed text keys, which is registered
	 * at once; later lookups return that same object.
	 */
	public final Item getOrCreate(final short index){
		Item item = (Item) itemsById.get(index);
		if (item == null){
			item = new Item(index, (short) 0, 1450, 1451, (short) 0, ItemCategory.MAIN);
			register(item);
		}
		return item;
	}
}
