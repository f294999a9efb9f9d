package app.game;

public final class SeekBarListener implements Callback3, Runnable {
	public int progressIndex;
	public final Slider seekBar;

	public SeekBarListener(Slider seekBar){
		this.seekBar = seekBar;
	}
	@Override public final void onOpen(){
		this.progressIndex = this.seekBar.index;
	}
	@Override public final void onSizeChanged(int x, int y){
		final Slider seekBar = this.seekBar;
		final int value = seekBar.orientation == 1 ? x : y;
		final int diff = (seekBar.max - seekBar.min) * value;
		final int length = seekBar.trackSize();
		// Drag pixels scale by value range over track length, truncated; e.g. range 100, 50 px on
		// a 200 px track adds 25.
		int index = seekBar.indexForPixel(this.progressIndex + (diff / length));
		seekBar.setIndex(index, true);
		seekBar.lastDragTime = System.currentTimeMillis();
	}
	@Override public final void onClose(){}
	@Override public final void run(){
		this.seekBar.postUpdate(75);
	}
}
