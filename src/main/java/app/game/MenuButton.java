/*
 * Menu entry holding a texture and a 3 by 3 grid, turned into a ScheduledLoad widget by
 * createNode.
 */
package app.game;

public final class MenuButton extends ConditionalLayer {
	
	public int layoutMode;
	public int columns;
	public int rows;
	public PixmapTexture target;

	public MenuButton(final String id, final PixmapTexture target) {
	    super(id);
		// Mode 2 on mobile or headless runs, otherwise 1.
		this.layoutMode = Game2.isMobileOrHeadless()? 2 : 1;
		this.target = target;
		this.columns = 3;
		this.rows = 3;
	}

	public static int getLayoutMode(final MenuButton button) {
		return button.layoutMode;
	}

	@Override
	public Widget createNode(final MenuManager menu, final int height) {
		final Widget widget = new ScheduledLoad(this, menu, height, target, columns, rows);
        // A set label becomes the widget name; otherwise the default style name is used.
        final String styleName = (label != null) ? label : "sprite-menu-button";
        widget.setName(styleName);
        return widget;
    }
}
