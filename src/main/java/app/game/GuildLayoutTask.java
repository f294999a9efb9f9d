/*
 * Rebuilds a guild window's group layout on each run, choosing rows from what the session's
 * tryMove reports for the entity's id. It clears the layout, fills a parallel horizontal group and
 * a sequential vertical group row by row, installs both, and finally enables the save button only
 * when tryMove with 255 succeeds.
 */
package app.game;

public final class GuildLayoutTask implements Runnable {
	public final GuildWindow window;

	public final NamedEntity entity;

	public GuildLayoutTask(GuildWindow guildWindow, NamedEntity namedEntity) {
		this.window = guildWindow;
		this.entity = namedEntity;
	}

	@Override
	public final void run() {
		// Clearing first means each run starts from an empty layout instead of adding to the
		// previous rows.
		this.window.guildLayout.clearChildren();
		Group2 horizontalGroup = this.window.guildLayout.createParallelGroup();
		Group2 verticalGroup = this.window.guildLayout.createSequentialGroup();
		// On mobile or headless, a header row with an 80 gap goes first when tryMove with 1
		// succeeds; otherwise a 60 gap takes its place at the top.
		if (Game2.isMobileOrHeadless()) {
			if (this.window.session.tryMove(this.entity.id, (short) 1)) {
				horizontalGroup.add(this.window.guildLayout.createSequentialGroup(this.window.headerPanel, this.window.motdButton).addGap(80));
				verticalGroup.add(this.window.guildLayout.createParallelGroup(this.window.headerPanel, this.window.motdButton));
			} else {
				verticalGroup.addGap(60);
			}
		}
		horizontalGroup.add(this.window.guildLayout.createSequentialGroup(this.window.motdScroll));
		verticalGroup.add(this.window.guildLayout.createParallelGroup(this.window.motdScroll));
		// On other platforms the same header row goes below the message scroll instead, with no
		// gap.
		if (!Game2.isMobileOrHeadless() && this.window.session.tryMove(this.entity.id, (short) 1)) {
			horizontalGroup.add(this.window.guildLayout.createSequentialGroup(this.window.headerPanel, this.window.motdButton));
			verticalGroup.add(this.window.guildLayout.createParallelGroup(this.window.headerPanel, this.window.motdButton));
		}
		// tryMove with 4 decides whether the leave button joins the bottom row ahead of the action
		// button and status label.
		if (this.window.session.tryMove(this.entity.id, (short) 4)) {
			horizontalGroup.add(this.window.guildLayout.createSequentialGroup(this.window.leaveButton, this.window.actionButton).addGap2().addWidget(this.window.statusLabel));
			verticalGroup.add(this.window.guildLayout.createParallelGroup(this.window.leaveButton, this.window.actionButton, this.window.statusLabel));
		} else {
			horizontalGroup.add(this.window.guildLayout.createSequentialGroup(this.window.actionButton).addGap2().addWidget(this.window.statusLabel));
			verticalGroup.add(this.window.guildLayout.createParallelGroup(this.window.actionButton, this.window.statusLabel));
		}
		this.window.guildLayout.setHorizontal(horizontalGroup);
		this.window.guildLayout.setVertical(verticalGroup);
		this.window.saveButton.setEnabled(this.window.session.tryMove(this.entity.id, (short) 255));
	}
}
