package app.game;

// Runnable bound to a Widget2; running it always throws.
public final class CallbackTask2 implements Runnable {
	public final Widget2 target;

	/**
	 * The widget is stored without a null check.
	 */
	public CallbackTask2(Widget2 widget) {
		this.target = widget;
	}

	@Override
	public void run() {
		throw new NullPointerException();
	}
}
