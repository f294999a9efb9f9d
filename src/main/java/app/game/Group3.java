/*
 * Mutable bucket holding a short key and a growable list of entries.
 */
package app.game;

import java.util.ArrayList;

public final class Group3 {
	public short key;
	public ArrayList entries = new ArrayList();

	public Group3(short key) {
		super();
		this.key = key;
	}
}
