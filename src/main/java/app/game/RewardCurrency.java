/*
 * Lists the reward currencies, each with a byte code and four integer ids, and indexes them by
 * code in a static map that is filled once when the class loads.
 */
package app.game;

public enum RewardCurrency 
{
	MONEY(0, 1925, 1926, 1928, 1927),
	COINS(1, 1939, 1940, 1941, 1942), 
	BP(2, 1944, 1945, 1946, 1947), 
	ITEM_EXCHANGE(3, 0, 0, 0, 1949);
	
	public static final ByteObjectMap lookup = new ByteObjectMap();
	public final byte code;
	public final int primaryId, secondaryId, tertiaryId, quaternaryId;
	
	private RewardCurrency(int code, int primaryId, int secondaryId, int tertiaryId, int quaternaryId)
	{
		this.code = (byte) code;
		this.primaryId = primaryId;
		this.secondaryId = secondaryId;
		this.tertiaryId = tertiaryId;
		this.quaternaryId = quaternaryId;
	}
	
	/**
	 * The codes 0 to 3 are distinct, so each constant gets its own key in lookup.
	 */
	static
	{
		final RewardCurrency[] currencies = values();
		
		for (final RewardCurrency currency : currencies)
		{
			lookup.put(currency.code, currency);
		}
	}
}
