/*
 * Four unlock categories, each with a byte code and a cost. Because each code equals its ordinal,
 * VALUES[code] returns that constant.
 */
package app.game;

public enum UnlockCategory
{
	GBA_SECRET_BASE(0, (short) 1),
	BW_MUSICAL_PROP(1, (short) 1),
	PLAT_FASHION_ACCESSORY(2, (short) 99),
	PLAT_FASHION_BACKDROP(3, (short) 1);

	/**
	 * Holds values() once, since values() returns a new copy on every call.
	 */
	public static final UnlockCategory[] VALUES = values();

	public final byte code;
	public final short unlockCost;

	UnlockCategory(int code, short unlockCost)
	{
		this.code = (byte) code;
		this.unlockCost = unlockCost;
	}
}
