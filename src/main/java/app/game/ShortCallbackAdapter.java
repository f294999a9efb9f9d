/*
 * Pager that forwards each selected page position to its target as a short; positions above 32767
 * wrap when narrowed.
 */
package app.game;

public final class ShortCallbackAdapter extends Pager {
	public final ShortTarget target;

	public ShortCallbackAdapter(ShortTarget target) {
		super(10, 8);
		this.target = target;
	}

	@Override
	public final void onPageSelected(int position) {
		target.setValue((short) position);
	}
}
