package app.game;

/**
 * Scrolls its owner to the top on events of type 5.
 */
public final class BackButtonListener extends TypewriterText {

	/**
	 * Parent scroll container.
	 */
	public final ScrollWidget owner;

	/**
	 * Constructor method.
	 *
	 * @param owner the parent scroll container
	 * @param keyCode the keyboard code to listen to
	 */
	public BackButtonListener(ScrollWidget owner, int keyCode) {
		super(0, keyCode);
		this.owner = owner;
	}

	@Override
	public final boolean handleEvent(InputEvent event) {
		if (TypeFlags.isOpenType(event.type)) {
			// Only type 5 scrolls and consumes the event; others fall through to the parent
			// handler.
			if (event.type == 5) {
				owner.scrollToTop();
				return true;
			}
		}
		return super.handleEvent(event);
	}
}
