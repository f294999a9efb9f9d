/*
 * Scrollbar drag handler: onOpen records the starting value, and each drag update turns the pixel
 * offset into a value change relative to that start. run schedules a bar update with a delay of
 * 75.
 */
package app.game;

public final class SeekBarListener implements Callback3, Runnable {
	public int progressIndex;
	public final Scrollbar seekBar;

	public SeekBarListener(Scrollbar seekBar){
		this.seekBar = seekBar;
	}
	@Override public final void onOpen(){
		this.progressIndex = this.seekBar.value;
	}
	@Override public final void onSizeChanged(int x, int y){
		final Scrollbar seekBar = this.seekBar;
		// Orientation 1 follows x movement; any other orientation follows y.
		final int value = seekBar.orientation == 1 ? x : y;
		final int diff = seekBar.maxValue * value;
		final int length = seekBar.trackSize();
		// Scales the pixel offset by maxValue / track size: maxValue 100, track 200 and a 50-pixel
		// drag give 25. Integer division rounds toward zero, and a zero track size throws
		// ArithmeticException.
		int index = seekBar.indexForPixel(this.progressIndex + (diff / length));
		seekBar.setIndex(index, true);
		seekBar.lastTouch = System.currentTimeMillis();
	}
	@Override public final void onClose(){}
	@Override public final void run(){
		this.seekBar.postUpdate(75);
	}
}
