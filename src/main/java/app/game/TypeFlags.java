/*
 * Maps type codes 1 to 13 to two flags; any other code throws a NullPointerException through throw
 * null.
 */
package app.game;

public abstract class TypeFlags
{
	public static boolean isOpenType(final int n) {
		switch (n) {
			default: {
				throw null;
			}
			case 9:
			case 10:
			case 11:
			case 12:
			case 13: {
				return false;
			}
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8: {
				return true;
			}
		}
	}
	
	/**
	 * Returns true only for codes 9 and 10, which are among the codes isOpenType rejects.
	 */
	public static boolean isSolidType(final int n) {
		switch (n) {
			default: {
				throw null;
			}
			case 11:
			case 12:
			case 13: {
				return false;
			}
			case 6:
			case 7:
			case 8: {
				return false;
			}
			case 3:
			case 4:
			case 5: {
				return false;
			}
			case 9:
			case 10: {
				return true;
			}
			case 1:
			case 2: {
				return false;
			}
		}
	}
}
