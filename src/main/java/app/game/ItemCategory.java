package app.game;

/**
 * Inventory item categories.
 */
public enum ItemCategory {

	/**
	 * Main category.
	 */
	MAIN(1, 1, 0, 0, 1401, 100 * 1 + 29),

	/**
	 * Key items category.
	 */
	KEY_ITEMS(2, 5, 7, 4, 1402, 100 * 2 + 10),

	/**
	 * Balls category.
	 */
	BALLS(3, 2, 2, 0, 2),

	/**
	 * Move learner items category.
	 */
	MOVE_LEARNER_TOOLS(4, 3, 3, 2, 3),

	/**
	 * Berries category.
	 */
	BERRIES(5, 4, 4, 3, 4),

	/**
	 * Cosmetic items category.
	 */
	COSMETICS(6, 6, 0, 0, 1403),

	/**
	 * Medicine category.
	 */
	MEDICINE(7, 7, 1, 1, 1404),

	/**
	 * Battle items category.
	 */
	BATTLE_ITEMS(8, 8, 6, 0, 1405),;

	/**
	 * Cached once, because every values() call returns a new array.
	 */
	public static final ItemCategory[] ALL_VALUES = values();

	/**
	 * Order of the categories in the menu.
	 */
	public static final ItemCategory[] MENU_ORDER = { MAIN, MEDICINE, BATTLE_ITEMS, KEY_ITEMS, BALLS, MOVE_LEARNER_TOOLS, BERRIES, COSMETICS };

	/**
	 * Order of the categories in the battle menu.
	 */
	public static final ItemCategory[] BATTLE_ORDER = { MEDICINE, BERRIES, BALLS, BATTLE_ITEMS };

	static {
		// Runs after all constants exist. Every category is in MENU_ORDER, but those missing from
		// BATTLE_ORDER keep battleSortIndex -1.
		for (int i = 0; i < MENU_ORDER.length; i++) {
			MENU_ORDER[i].sortIndex = i;
		}
		for (int i = 0; i < BATTLE_ORDER.length; i++) {
			BATTLE_ORDER[i].battleSortIndex = i;
		}
	}
	
	public final byte id;
	public final byte category;
	public final byte battleCategory;
	public final byte subCategory;
	public final int identifier;
	/** The position in declaration order; the move table's category texts are numbered by it. */
	public final int index = this.ordinal();
	public int sortIndex;
	public int battleSortIndex;
	public short key;

	/**
	 * Creates a new category entry whose key is the id times 100.
	 *
	 * @param id
	 *            the category id.
	 * @param category
	 *            the category.
	 * @param subCategory
	 *            the sub category.
	 * @param battleCategory
	 *            the battle category.
	 * @param address
	 *            the identifier.
	 */
	private ItemCategory(int id, int category, int subCategory, int battleCategory, int address) {
		// The default key is id * 100; for example, BALLS gets 300. MAIN and KEY_ITEMS pass 129
		// and 210 explicitly.
		this(id, category, subCategory, battleCategory, address, id * 100);
	}

	/**
	 * Creates a new category entry.
	 *
	 * @param id
	 *            the category id.
	 * @param category
	 *            the category.
	 * @param subCategory
	 *            the sub category.
	 * @param battleCategory
	 *            the battle category.
	 * @param idName
	 *            the identifier.
	 * @param key
	 *            the key.
	 */
	private ItemCategory(int id, int category, int subCategory, int battleCategory, int idName, int key) {
		this.id = (byte) id;
		this.category = (byte) category;
		this.subCategory = (byte) subCategory;
		this.battleCategory = (byte) battleCategory;
		this.identifier = idName;
		// Stored as a short, so a key above 32767 would wrap to a negative value.
		this.key = (short) key;
		
		// Stays -1 until the static block gives the category a position.
		this.sortIndex = -1;
		this.battleSortIndex = -1;
	}

	/**
	 * Return the position in the menu order.
	 *
	 * @return the sort index, or -1
	 */
	public final int getSortIndex() {
		return sortIndex;
	}

	/**
	 * Return the identifier.
	 *
	 * @return the identifier
	 */
	public final int getIdentifier() {
		return identifier;
	}

	/**
	 * Return the key.
	 *
	 * @return the key
	 */
	public final short getKey() {
		return key;
	}
}
