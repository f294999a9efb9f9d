/*
 * Holder of four nullable arrays, all null until a caller assigns them.
 */
package app.game;

public final class TableData extends Factories {
	public float[][] weights = null;
	public int[] indices = null;
	public int[] offsets = null;
	public Object[] extras = null;
}
