/*
 * Orders NodeHolder objects ascending by their item's size, except that a visible holder counts as
 * the current time in whole seconds.
 */
package app.game;

import java.util.Comparator;

public final class ExpiryOrderComparator implements Comparator {

	
	public static final ExpiryOrderComparator BY_EXPIRY = new ExpiryOrderComparator();
	

	@Override
	public final int compare(Object o1, Object o2) {
		NodeHolder ti1 = (NodeHolder) o1;
		NodeHolder ti2 = (NodeHolder) o2;
		
		int e1 = ti1.getItem().size;
		int e2 = ti2.getItem().size;
		
		if (ti1.visible) {
			e1 = (int) (System.currentTimeMillis() / 1000d);
		}
		
		if (ti2.visible) {
			e2 = (int) (System.currentTimeMillis() / 1000d);
		}
		
		// E.g. sizes 100 and 40 give 60, a positive result, so the first holder sorts after the
		// second.
		return e1 - e2;
	}
	
	
}
