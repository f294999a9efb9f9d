/*
 * A HUD button with a two-frame icon: the first frame shows when idle, the second when hovered or
 * pressed. On desktop, layoutChildren fixes its size to offsetX by offsetY, and setRenderer
 * recomputes offsetX from the label width unless icons-only mode is on. On mobile or headless runs
 * it uses a preferred size and a larger left-aligned icon instead. Either use-item key fires the
 * model's update listeners.
 */
package app.game;

public final class HudItemButton extends Button {
	public AnimatedSprite icon;
	public int offsetX;
	public int offsetY;

	public HudItemButton(int i, String s, short spriteId) {
		// In icons-only mode on desktop the label is empty, and the text appears only in the
		// tooltip.
		super(KeyBindings.iconsOnly && !Game2.isMobileOrHeadless() ? "" : s);
		offsetX = 0;
		offsetY = 32;
		icon = new AnimatedSprite(this);
		// A positive key code appends the key's name to the tooltip. For example, label Use with
		// key name E gives Use (E).
		if (i > 0) setTooltip(StringUtil2.concat(s, " (").append(Game2.keyHandler.getKeyName(i)).append(")").toString());
		 else setTooltip(s);

		setMinWidth(150);
		PixmapTexture[] frames;
		(frames = new PixmapTexture[2])[0] = SpriteCache.getInstance().getSpriteOrDefault(spriteId, true);
		frames[1] = SpriteCache.getInstance().getSprite(spriteId);
		icon.setSprites(frames);
		icon.setSize(24, 24);
		// In icons-only mode on desktop, the button is as wide as its 24-pixel icon and the icon
		// sits at the corner.
		if (KeyBindings.iconsOnly && !Game2.isMobileOrHeadless()) {
			offsetX = 24;
			icon.positionAt(0, 0);
		} else {
			icon.positionAt(4, 3);
		}

		if (Game2.isMobileOrHeadless()) {
			setPreferredSize(480, 64);
			icon.setSize(48, 48);
			icon.alignTo(Alignment2.LEFT);
		}

		setRole("hud-item-button");
	}

	@Override
	public final void onAttach(InputEvent2 canvas) {
		super.onAttach(canvas);
	}

	@Override
	public final void applyThemeBackground(Renderable2 renderable) {}

	@Override
	public final void applyThemeMinSize(Renderable2 renderable) {}

	@Override
	public final void applyThemeMaxSize(Renderable2 renderable) {}

	@Override
	public final void onDetach(InputEvent2 canvas) {
		super.onDetach(canvas);
	}

	@Override
	public final void setRenderer(TurnListener listener) {
		super.setRenderer(listener);
		// Width is the label width plus 35, with a minimum of 66. A 20-pixel label gives 66, and a
		// 50-pixel label gives 85.
		if (!KeyBindings.iconsOnly) {
			offsetX = measureTextWidth() + 35;
			if (offsetX < 66) {
				offsetX = 66;
			}
		}
	}

	@Override
	public final boolean handleEvent(InputEvent event) {
		// Only a down event whose type passes isSolidType and whose key matches either use-item
		// binding is consumed. Everything else goes to the superclass.
		if (TypeFlags.isSolidType(event.type) && event.isDown() && (KeyBindings.matches(event.keyCode, KeyBindings.USE_ITEM) || KeyBindings.matches(event.keyCode, KeyBindings.USE_ITEM_ALT))) {
			ListenerArrays.runAll(this.model.updateListeners);
			return true;
		} else return super.handleEvent(event);
	}

	@Override
	public final void layoutChildren() {
		// Pinning both the minimum and maximum sizes fixes the desktop size. On mobile or headless
		// runs the size is left alone here.
		if (!Game2.isMobileOrHeadless()) {
			setMinimumSize(offsetX, offsetY);
			setMaximumSize(offsetX, offsetY);
		}
	}

	@Override
	public final void showTooltip() {
		Console.tooltips.show(this, this.tooltip, Alignment2.BOTTOM);
	}

	@Override
	public final void hideTooltip() {
		Console.tooltips.hide();
	}

	@Override
	public final void draw(InputEvent2 canvas) {
		byte n = 0;
		if (this.state.canEnter(TextWidget.HOVER_EVENT) || this.state.canEnter(Widget.PRESS_EVENT)) {
			n = 1;
		}

		// Falls back to frame 0 when the icon has fewer than two frames.
		if (n >= icon.frameCount()) {
			n = 0;
		}

		icon.drawFrame(n, icon.host.x + icon.offsetX, icon.host.y + icon.offsetY);
	}
}
