/*
 * Decodes a scoreboard packet and shows it in the HUD. read() fills three parallel arrays from the
 * buffer, and apply() uses them to replace the HUD's side window.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Packet that opens a scoreboard window with per-entry keys, values and optional rewards.
 */
public final class IndexedItemBlock extends PacketReader {

	public int count;

	public int[] keys;

	public int[] values;

	public RewardDescriber[] items;

	public IndexedItemBlock(CompressedSession owner, ByteBuffer buffer) {
		super(owner, buffer);
	}

	@Override
	public final void read() {
		// The order value comes first, then the entry count that sizes all three arrays.
		count = readInt();
		keys = new int[readCount()];
		values = new int[keys.length];
		items = new RewardDescriber[keys.length];

		for (int i = 0; i < keys.length; i++) {
			keys[i] = readInt();
			values[i] = readInt();

			// A flag of exactly 1 means a reward follows. For any other value the reward slot
			// stays null.
			if (readCount() == 1) {
				items[i] = readAttribute();
			}
		}
	}

	@Override
	public final void apply() {
		Controller4 session = Game2.session;
		int order = count;
		int[] keys = this.keys;
		int[] values = this.values;
		RewardDescriber[] items = this.items;
		HudManager hud;

		// Without a HUD the packet has no visible effect.
		if ((hud = session.session.hud) != null) {
			hud.closeSideWindow();
			hud.sideWindow = new ScoreboardWindow(hud, order, keys, values, items);
			hud.addComponent(hud.sideWindow);
			// The window is packed before it is positioned, because centering uses the width and
			// height that packing gives. For an 800x600 client and a 200x100 window, the position
			// is (300, 250).
			hud.sideWindow.pack();
			hud.sideWindow.setPosition((Game2.gameClient.getWidth() / 2) - hud.sideWindow.width / 2,
					(Game2.gameClient.getHeight() / 2) - (hud.sideWindow.height / 2));
		}
	}
}
