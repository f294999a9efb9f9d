/*
 * Centered score window for a three-round match between two named players. Each scoreRound call
 * compares both players' results for one round. It gives the winner two points, or one point to
 * each on a tie, and posts the matching cell images to the loader. The total labels are updated at
 * once. The constructor builds a grid on an inner panel with three columns (left player, captions,
 * right player) and five rows (names, three rounds, totals), top-aligns the cells and captions,
 * and then sizes the window to fit.
 */
package app.game;

public final class JudgeWindow extends Widget {
	public final Panel dialog;
	public final TextLabel2 player1Name, player2Name, score1Label, score2Label;
	/**
	 * Indexed [player][round]: player 0 is the left column and player 1 the right, with three
	 * rounds each.
	 */
	public final SpriteLabel[][] cells;
	/**
	 * Running totals, index 0 for the left player and 1 for the right; nothing in this class
	 * resets them.
	 */
	public final int[] scores;
	/**
	 * The left cell gets image bank 0 and the right gets bank 2; markRightWin swaps these, and
	 * markTie uses bank 1 for both.
	 */
	private void markLeftWin(int round) {
		this.cells[0][round].renderer.setImage(ChunkLoader2.INSTANCE.banks[0]);
		this.cells[1][round].renderer.setImage(ChunkLoader2.INSTANCE.banks[2]);
	}
	private void markRightWin(int round) {
		this.cells[0][round].renderer.setImage(ChunkLoader2.INSTANCE.banks[2]);
		this.cells[1][round].renderer.setImage(ChunkLoader2.INSTANCE.banks[0]);
	}
	private void markTie(int round) {
		this.cells[0][round].renderer.setImage(ChunkLoader2.INSTANCE.banks[1]);
		this.cells[1][round].renderer.setImage(ChunkLoader2.INSTANCE.banks[1]);
	}

	/**
	 * round must be 0 to 2 to address cells, and results needs two rows of at least round + 1
	 * entries. For example, results 5 and 3 add 2 to the left total; 4 and 4 add 1 to each.
	 */
	public final void scoreRound(int round, byte[][] results) {
		byte r1 = results[0][round];
		byte r2 = results[1][round];
		if (r1 == r2) {
			++this.scores[0];
			++this.scores[1];
			// The image change runs through the loader instead of inline, while the score labels
			// below are set directly.
			GameContext2.loader.post(() -> this.markTie(round));
		} else if (r1 > r2) {
			this.scores[0] += 2;
			GameContext2.loader.post(() -> this.markLeftWin(round));
		} else {
			this.scores[1] += 2;
			GameContext2.loader.post(() -> this.markRightWin(round));
		}
		// Totals display as plain decimal text; for example, a tie followed by a left win shows 3
		// and 1.
		this.score1Label.setText(TextBuilders.newBuilder("").append(this.scores[0]).toString());
		this.score2Label.setText(TextBuilders.newBuilder("").append(this.scores[1]).toString());
	}

	@Override
	public final void layout() {
		// Centers the window, then raises it by 100; an 800x600 client with a 450x270 window
		// places it at (175, 65).
		setPosition(Game2.gameClient.getWidth() / 2 - width / 2, Game2.gameClient.getHeight() / 2 - height / 2 - 100);
	}

	public JudgeWindow(String blue, String orange) {
		scores = new int[2];
		setTheme("setko-judge");
		dialog = new Panel();
		dialog.setTheme("setko-judge-dialog");
		dialog.setSize(450, 270);
		setSize(450, 270);
		player1Name = new TextLabel2(blue);
		player2Name = new TextLabel2(orange);
		score1Label = new TextLabel2("0");
		score2Label = new TextLabel2("0");
		TextLabel2 nameCaption = new TextLabel2(Strings2.get(206101));
		TextLabel2 round1Caption = new TextLabel2(Strings2.get(206103));
		TextLabel2 round2Caption = new TextLabel2(Strings2.get(206104));
		TextLabel2 round3Caption = new TextLabel2(Strings2.get(206105));
		String label = Strings2.format(206106, new byte[] { 0, 1 }, new String[] { "", "" });
		TextLabel2 scoreCaption = new TextLabel2(label);
		cells = new SpriteLabel[2][3];
		// Each 16x16 cell is drawn at double scale and shifted 10 to the left.
		for (int j = 0; j < 3; ++j) {
			cells[0][j] = new SpriteLabel(16, 16);
			cells[1][j] = new SpriteLabel(16, 16);
			cells[0][j].getRenderer().setScale(2.0f);
			cells[1][j].getRenderer().setScale(2.0f);
			cells[0][j].getRenderer().setOffset(-10, 0);
			cells[1][j].getRenderer().setOffset(-10, 0);
		}
		// three columns: left player, captions, right player
		Panel columnsLayout = this.dialog;
		Group2 horizontal = columnsLayout.createSequentialGroup();
		columnsLayout.setHorizontalGroup(horizontal.addGroups(new Group2[] {
				this.dialog.createParallelGroup().addWidgets(this.player1Name, this.cells[0][0], this.cells[0][1], this.cells[0][2],
						this.score1Label),
				this.dialog.createParallelGroup().addWidgets(nameCaption, round1Caption, round2Caption, round3Caption, scoreCaption),
				this.dialog.createParallelGroup().addWidgets(this.player2Name, this.cells[1][0], this.cells[1][1], this.cells[1][2],
						this.score2Label) }));
		// five rows: names, three rounds, totals
		Panel rowsLayout = this.dialog;
		Group2 vertical = rowsLayout.createSequentialGroup();
		rowsLayout.setVerticalGroup(vertical.addGroups(new Group2[] {
				this.dialog.createParallelGroup().addWidgets(this.player1Name, nameCaption, this.player2Name),
				this.dialog.createParallelGroup().addWidgets(this.cells[0][0], round1Caption, this.cells[1][0]),
				this.dialog.createParallelGroup().addWidgets(this.cells[0][1], round2Caption, this.cells[1][1]),
				this.dialog.createParallelGroup().addWidgets(this.cells[0][2], round3Caption, this.cells[1][2]),
				this.dialog.createParallelGroup().addWidgets(this.score1Label, scoreCaption, this.score2Label) }));
		add(this.dialog);
		this.dialog.setWidgetAlignment(nameCaption, Alignment2.TOP);
		this.dialog.setWidgetAlignment(round1Caption, Alignment2.TOP);
		this.dialog.setWidgetAlignment(round2Caption, Alignment2.TOP);
		this.dialog.setWidgetAlignment(round3Caption, Alignment2.TOP);
		this.dialog.setWidgetAlignment(scoreCaption, Alignment2.TOP);
		this.dialog.setWidgetAlignment(this.score1Label, Alignment2.TOP);
		this.dialog.setWidgetAlignment(this.score2Label, Alignment2.TOP);
		// Every round cell is top-aligned, matching its caption in the same row.
		for (int k = 0; k < 3; ++k) {
			this.dialog.setWidgetAlignment(this.cells[0][k], Alignment2.TOP);
			this.dialog.setWidgetAlignment(this.cells[1][k], Alignment2.TOP);
		}
		// Fits the window to its content once the panel layout and alignments are set.
		this.adjustSize();
	}
}
