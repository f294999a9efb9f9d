/*
 * Decodes a group update from the payload and then applies it to the status bar of the handler's
 * session. read must run before apply, because apply uses the groups, group count, ticket, action
 * type and clause that read stores in the fields. START refreshes the bar's buttons, rows and
 * start icon and locks the rows; any other action shows a message, resets the bar and unlocks the
 * rows.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public final class GroupUpdatePacket extends PacketReader {

	public TournamentFormat[] groups;

	public int groupCount;

	public GroupActionType actionType;

	public BattleClauseType extraData = null;

	public int ticket;

	public GroupUpdatePacket(final CompressedSession s, final ByteBuffer payload) {
		super(s, payload);
	}

	@Override
	public final void read() {
		final int n;
		// A negative first byte means no group list: the next int is groupCount. For example, a
		// first byte of 3 means three one-byte group ids follow, and groupCount stays 0.
		if ((n = readByte()) < 0) {
			groups = new TournamentFormat[0];
			groupCount = readInt();
		} // if

		else {
			groups = new TournamentFormat[n];
			for (int i = 0; i < n; ++i)
				groups[i] = TournamentFormat.byId(readByte());
		}

		ticket = readInt();
		// The action byte indexes GroupActionType.VALUES; only CLAUSE carries one more byte naming
		// a battle clause, so the fields must be read in this order.
		if ((actionType =
			(GroupActionType) GroupActionType.VALUES.byIndex(readByte())) == GroupActionType.CLAUSE)
			extraData = BattleClauseType.fromId(readByte());
	} // process()

	@Override
	public final void apply() {
		// Does nothing unless read has filled groups or groupCount is positive, or when the action
		// byte matched no type.
		if (groups != null || groupCount >= 1) {
			if (actionType == null)
				return;

			final Controller4 msh;
			msh = (Controller4) getHandler();
			// START shows no message; every other action formats its message with the ticket,
			// adding the clause name when one was read.
			if (actionType != GroupActionType.START) {
				if (extraData != null)
					msh.showMessage(Strings2.format(actionType.messageId, Strings2.get(extraData.codeBase), Integer.toString(ticket)));
				else
					msh.showMessage(Strings2.format(actionType.messageId, Integer.toString(ticket)));
			}

			final Report ui;
			// Without a status bar only the message is shown.
			if ((ui = msh.session.hud.statusBar) != null) {
				ui.waiting = false;
				if (actionType == GroupActionType.START) {
					// A bar that is already confirmed skips the refresh but still has its rows
					// locked below.
					if (!ui.confirmed) {
						for (final GroupButton btn :
							ui.buttons) {
							// Only the button whose group id equals groupCount is marked and
							// selected; every other one is cleared and deselected.
							if (btn.group.id != groupCount) {
								btn.input.setText("");
								btn.selected = false;
								btn.refresh();
								btn.label.setCaption(Strings2.get(5515));
							}

							else {
								btn.marker.setVisible(true);
								btn.label.setCaption(Strings2.get(5504));
								btn.selected = true;
								btn.refresh();
							}
						}

						for (final SignupTimeRow und :
							(ArrayList<SignupTimeRow>) ui.rows) {
							// A row's start or end box is checked when that slot is among the
							// received groups.
							und.startTimeLabel.model.setChecked(Arrays.asList(groups).contains(und.startSlot));
							und.endTimeLabel.model.setChecked(Arrays.asList(groups).contains(und.endSlot));
						}

						if (!ui.readOnly) {
							if (groups.length < 1)
								ui.statusLabel.setCaption(Strings2.get(5507));
							else
								ui.statusLabel.setCaption(Strings2.get(5504));
						}

						if (ui.readOnly)
							ui.startButton.iconView.setFrames(TextureCache2.instance.defaultFrames());
						else {
							// Any exclusive group switches the start icon to the frame loaded from
							// 5002, otherwise 5003; each frame is loaded once and kept in the
							// TextureCache2.instance fields.
							boolean hasExclusiveGroup = false;
							for (final TournamentFormat g :
								groups)
								if (g.exclusive)
									hasExclusiveGroup = true;

							ui.startButton.setCaption(Strings2.format(5501));
							final TextureCache2 cache = TextureCache2.instance;
							final PixmapTexture frame;
							if (hasExclusiveGroup) {
								if (cache.exclusiveFrame == null)
									cache.exclusiveFrame = TextureCache2.load((short)5002);
								frame = cache.exclusiveFrame;
							}
							else {
								if (cache.normalFrame == null)
									cache.normalFrame = TextureCache2.load((short)5003);
								frame = cache.normalFrame;
							}
							ui.startButton.iconView.setFrames(new PixmapTexture[] { frame });
						}

						ui.startButton.iconView.visible = true;
						ui.groups = groups;
						ui.groupCount = groupCount;
						ui.confirmButton.setCaption(Strings2.get(5504));
						ui.controls.setEnabled(true);
						ui.controls.setVisible(true);
						ui.update();
					} // if

					// Rows are locked on every START, confirmed or not, until a later non-START
					// action unlocks them.
					for (final SignupTimeRow und :
						(ArrayList<SignupTimeRow>) ui.rows) {
						und.locked = true;
						und.refreshEnabled();
					} // for
				} // if

				else {
					// Any non-START action plays a sound, resets and refreshes the bar state, and
					// unlocks every row.
					Game2.soundPlayer.play((byte)2, (short)1367);
					ui.resetState();
					ui.refreshState();
					for (final SignupTimeRow und :
						(ArrayList<SignupTimeRow>) ui.rows) {
						und.locked = false;
						und.refreshEnabled();
					}
				}
			}
		}
	} // execute()
}
