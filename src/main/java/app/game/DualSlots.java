/*
 * Holds a four-entry counts array and a pool of two ScoreState objects, all created up front.
 */
package app.game;

public final class DualSlots {
	
	public int[] counts = new int[4];
	public ScoreState[] pool;
	
	public DualSlots() {
		pool = new ScoreState[2];
		int i = 0;

		for (; i < 2; ++i) {
			pool[i] = new ScoreState();
		}

	}
	

}
