/*
 * Runs a three-reel slot machine over the HUD. Up presses place a bet of up to three credits taken
 * from characterData.slot. The first A starts every reel and sends a SpinRequest, and once
 * pendingStops is set each further A stops one reel. update scrolls running reels and blinks the
 * result panel, settleWin moves a win into the credits, and the layout methods place every sprite
 * from x, y and reelOffsets. phase carries the state across these calls: 0 idle, 1 spinning, 2
 * showing a win, 3 paying out.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class SlotScreen extends Actor2 implements Focusable {

    public final HudManager host;
    public final Panel rootGroup;
    public SpriteLabel spinButton;
    public SpriteLabel resultPanel;
    public SpriteLabel[] counterDigits;
    public SpriteLabel[] payoutDigits;
    /**
     * One SpriteLabel per entry of AnimationTables.PATTERNS[reel], in pattern order; the outer
     * length of 3 sets the reel count for every loop in the class.
     */
    public SpriteLabel[][] reelSymbols;
    /**
     * Vertical scroll of each reel in pixels; update and the A handler both write it while holding
     * this array's lock.
     */
    public int[] reelOffsets;
    /**
     * All true at first, so no reel scrolls until a spin starts.
     */
    public boolean[] reelStopped;
    public long lastBlinkTime;
    /**
     * Stop index per reel; starting a spin resets it to null, and A presses stop reels only once
     * it holds a value.
     */
    public byte[] pendingStops;
    public byte phase;
    /**
     * Win still to be moved into the credits; each paying settleWin call lowers it by one.
     */
    public short payout;
    /**
     * Current bet, 0 to 3; it also selects the spin button's frame.
     */
    public byte spinCount;

    public SlotScreen(HudManager host) {
        this.spinCount = 0;
        this.payout = 0;
        this.reelSymbols = new SpriteLabel[3][];
        this.reelOffsets = new int[] { -750, -750, -750 };
        this.reelStopped = new boolean[] { true, true, true };
        this.pendingStops = null;
        this.phase = 0;
        this.host = host;
        this.addTask(() -> host.toggleChatSettings(false));
        this.addEffect(new ColorFader(this, new Frame((byte) -1, (byte) -1, (byte) -1, (byte) -1)));
        this.setName("base-frame");
        this.setTitle(Strings2.get(1935));
        this.rootGroup = new Panel();
        // Each reel gets one 64-pixel sprite per pattern entry, showing that entry's body region.
        for (int i = 0; i < this.reelSymbols.length; ++i) {
            this.reelSymbols[i] = new SpriteLabel[AnimationTables.PATTERNS[i].length];
            for (int j = 0; j < AnimationTables.PATTERNS[i].length; ++j) {
                (this.reelSymbols[i][j] = new SpriteLabel(64, 64)).getRenderer().setRegion(SpriteAtlas3.getInstance().getBodyRegion(AnimationTables.PATTERNS[i][j]));
                this.reelSymbols[i][j].getRenderer().setSize(64, 64);
                this.rootGroup.addChild(this.reelSymbols[i][j]);
            }
        }
        // The bet is zero here, so the spin button starts on the getFlagged(0) frame.
        this.spinCount = 0;
        (this.spinButton = new SpriteLabel(425, 300)).getRenderer().setFrame(SpriteAtlas3.getInstance().getFlagged(this.spinCount));
        this.spinButton.getRenderer().setOffset(-52, -52);
        this.spinButton.getRenderer().setSize(512, 512);
        this.rootGroup.addChild(this.spinButton);
        (this.resultPanel = new SpriteLabel(425, 300)).getRenderer().setFrame(SpriteAtlas3.getInstance().getOrCreate(false, false, false, false, false));
        this.resultPanel.getRenderer().setOffset(-52, -52);
        this.resultPanel.getRenderer().setSize(512, 512);
        this.resultPanel.setVisible(false);
        this.rootGroup.addChild(this.resultPanel);
        this.counterDigits = new SpriteLabel[4];
        for (int l = 0; l < this.counterDigits.length; ++l) {
            (this.counterDigits[l] = new SpriteLabel(48, 48)).getRenderer().setSize(16, 32);
            this.rootGroup.addChild(this.counterDigits[l]);
        }
        this.payoutDigits = new SpriteLabel[4];
        for (int n = 0; n < this.payoutDigits.length; ++n) {
            (this.payoutDigits[n] = new SpriteLabel(48, 48)).getRenderer().setRegion(SpriteAtlas3.getInstance().getHeadRegion());
            this.payoutDigits[n].getRenderer().setSize(16, 32);
            this.rootGroup.addChild(this.payoutDigits[n]);
        }
        // Draws the current credits before the screen is first shown.
        this.updateCounterDisplay();
        this.addChild(this.rootGroup);
    }

    @Override
    public final boolean handleEvent(final InputEvent event) {
        // When Game2.gameClient.enabled is false, keys go to the base handling instead.
        if (!Game2.gameClient.enabled) {
            return super.handleEvent(event);
        }
        // Only solid-type down events are handled; any other event reports false.
        if (TypeFlags.isSolidType(event.type)) {
            if (event.isDown()) {
                final int keyCode = event.keyCode;
                if (KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
                    // Each up press while idle raises the bet by one, up to 3, and takes one
                    // credit. The check needs slot to be at least the new bet: with bet 1 placed,
                    // a second press needs slot >= 2.
                    if (this.phase == 0 && this.spinCount <= 2) {
                        final TeleportRequest itemData = Game2.session.characterData;
                        if (this.spinCount + 1 <= itemData.slot) {
                            this.spinCount += 1;
                            itemData.slot -= 1;
                            Game2.soundPlayer.play((byte)0, (short)88);
                            if (this.spinCount > 3) {
                                this.spinCount = 3;
                                if (this.phase == 0) {
                                    this.phase = 1;
                                    this.pendingStops = null;
                                    for (int i = 0; i < this.reelSymbols.length; ++i) {
                                        this.reelStopped[i] = false;
                                    }
                                    Game2.session.outbox.send(new SpinRequest(this.spinCount));
                                }
                            }
                            this.updateCounterDisplay();
                        }
                    }
                    // While a spin or payout is running, up is consumed without changing the
                    // button frame.
                    if (this.phase != 0) {
                        return true;
                    }
                    this.spinButton.renderer.setFrame(SpriteAtlas3.getInstance().getFlagged(this.spinCount));
                    return true;
                }
                else if (KeyBindings.matches(keyCode, KeyBindings.keyB)) {
                    // With no bet and no spin, B calls toggleChatSettings(false), but the event
                    // still falls through to return false.
                    if (this.spinCount == 0 && this.phase == 0) {
                        this.host.toggleChatSettings(false);
                    }
                }
                else if (KeyBindings.matches(keyCode, KeyBindings.keyA)) {
                    // With a bet placed, the first A starts the spin: stops are cleared, every
                    // reel runs, and the bet goes out as a SpinRequest. Later presses stop reels.
                    if (this.phase == 0 && this.spinCount > 0) {
                        if (this.phase == 0) {
                            this.phase = 1;
                            this.pendingStops = null;
                            for (int j = 0; j < this.reelSymbols.length; ++j) {
                                this.reelStopped[j] = false;
                            }
                            // The bet sent is the one already taken from the credits by up
                            // presses.
                            Game2.session.outbox.send(new SpinRequest(this.spinCount));
                        }
                        return true;
                    }
                    // Presses are consumed until the stops are known and the reels are running.
                    if (this.pendingStops == null || this.phase != 1) {
                        return true;
                    }
                    // Only the first reel still running is stopped, because this branch returns;
                    // three presses stop reels 0, 1 and 2 in that order.
                    for (int reel = 0; reel < this.reelSymbols.length; ++reel) {
                        if (!this.reelStopped[reel]) {
                            synchronized (this.reelOffsets) {
                                // Puts the stop symbol at a fixed height: stop 3 gives 24 - 4*48 =
                                // -168, and placement then puts it at y + 188 - 168 + 3*48 - 7 = y
                                // + 157, the same height for any stop.
                                this.reelOffsets[reel] = 24 - (this.pendingStops[reel] + 1) * 48;
                            }
                            this.reelStopped[reel] = true;
                            Game2.soundPlayer.play((byte)0, (short)24);
                            // Scoring runs once the last reel stops.
                            if (reel == this.reelSymbols.length - 1) {
                                final List<Byte> lines = new ArrayList<Byte>();
                                final byte bet = this.spinCount;
                                final byte[] stops = this.pendingStops;
                                // grid[reel][k] holds the symbols before, on and after each reel's
                                // stop, wrapping at the pattern's ends: with 21 symbols, stop 0
                                // gives indexes 20, 0, 1 and stop 20 gives 19, 20, 0.
                                final byte[][] grid = new byte[3][3];
                                for (int row = 0; row < 3; ++row) {
                                    if (stops[row] == 0) {
                                        grid[row][0] = AnimationTables.PATTERNS[row][AnimationTables.PATTERNS[row].length - 1];
                                    }
                                    else {
                                        grid[row][0] = AnimationTables.PATTERNS[row][stops[row] - 1];
                                    }
                                    grid[row][1] = AnimationTables.PATTERNS[row][stops[row]];
                                    if (stops[row] == AnimationTables.PATTERNS[row].length - 1) {
                                        grid[row][2] = AnimationTables.PATTERNS[row][0];
                                    }
                                    else {
                                        grid[row][2] = AnimationTables.PATTERNS[row][stops[row] + 1];
                                    }
                                }
                                // The bet picks the lines. Bet 1 scores the middle row (tag 0),
                                // bet 2 adds rows 0 and 2 (tags 1 and 2), and bet 3 adds both
                                // diagonals (tags 3 and 4). frameDuration gives each line's award,
                                // and any award above 0 records its tag.
                                short totalAward = 0;
                                if (bet > 0) {
                                    final short award = AnimationTables.frameDuration(grid[0][1], grid[1][1], grid[2][1]);
                                    totalAward += award;
                                    if (award > 0) {
                                        lines.add((byte)0);
                                    }
                                }
                                if (bet > 1) {
                                    final short award = AnimationTables.frameDuration(grid[0][0], grid[1][0], grid[2][0]);
                                    totalAward += award;
                                    if (award > 0) {
                                        lines.add((byte)1);
                                    }
                                    final short award2 = AnimationTables.frameDuration(grid[0][2], grid[1][2], grid[2][2]);
                                    totalAward += award2;
                                    if (award2 > 0) {
                                        lines.add((byte)2);
                                    }
                                }
                                if (bet > 2) {
                                    final short award = AnimationTables.frameDuration(grid[0][0], grid[1][1], grid[2][2]);
                                    totalAward += award;
                                    if (award > 0) {
                                        lines.add((byte)3);
                                    }
                                    final short award2 = AnimationTables.frameDuration(grid[0][2], grid[1][1], grid[2][0]);
                                    totalAward += award2;
                                    if (award2 > 0) {
                                        lines.add((byte)4);
                                    }
                                }
                                // A win shows the result panel framed for the winning tags and
                                // sets phase 2 so update blinks it; a DelegatingTask on this
                                // screen is scheduled 2.5 later.
                                if (totalAward > 0) {
                                    this.phase = 2;
                                    Game2.soundPlayer.playEffect((byte)0, (short)269);
                                    this.payout = totalAward;
                                    this.updatePayoutDisplay();
                                    // The assignment inside the call resets the bet to 0 before
                                    // its frame is looked up.
                                    this.spinButton.renderer.setFrame(SpriteAtlas3.getInstance().getFlagged(this.spinCount = 0));
                                    final boolean topWin = lines.contains((byte)0);
                                    final boolean botWin = lines.contains((byte)1);
                                    final boolean midWin = lines.contains((byte)2);
                                    final boolean diagDown = lines.contains((byte)3);
                                    final boolean diagUp = lines.contains((byte)4);
                                    this.resultPanel.renderer.setFrame(SpriteAtlas3.getInstance().getOrCreate(topWin, botWin, midWin, diagDown, diagUp));
                                    this.resultPanel.setVisible(true);
                                    TaskScheduler.getInstance().schedule(new DelegatingTask(this), 2.5f);
                                }
                                else {
                                    // Payout is always 0 when a spin starts, so with nothing won
                                    // settleWin goes straight back to idle.
                                    this.settleWin();
                                }
                            }
                            for (int r = 0; r < this.reelSymbols[reel].length; ++r) {
                                int displayRow = r;
                                // Wrap rows: with stop 0, the last symbol (index 20) is drawn one
                                // row above index 0, and with stop 20, index 0 is drawn one row
                                // below index 20, so the stop's neighbours are shown; this relies
                                // on 21 symbols per reel.
                                if (r == 20 && this.pendingStops[reel] == 0) {
                                    displayRow = -1;
                                }
                                else if (r == 0 && this.pendingStops[reel] == 20) {
                                    displayRow = 21;
                                }
                                // Same placement as layoutReel plus the wrap rows, so the stopped
                                // reel is redrawn at once.
                                this.reelSymbols[reel][r].moveTo(this.x + 140 + reel * 80 - 10, this.y + 188 + this.reelOffsets[reel] + displayRow * 48 - 7);
                                final SpriteLabel symc = this.reelSymbols[reel][r];
                                if (symc.y - this.y >= 50 && symc.y - this.y <= 240) {
                                    symc.setVisible(true);
                                }
                                else {
                                    symc.setVisible(false);
                                }
                            }
                            return true;
                        }
                    }
                    return true;
                }
                else if (keyCode == 66 && this.spinCount == 3) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Each call with payout left moves one unit into the credits, capped at 9999, refreshes both
     * displays and schedules a CloseScreenTask on this screen 0.02 later. With nothing left it
     * returns to idle with bet 0, the result panel hidden and the spin button shown.
     */
    public final void settleWin() {
        // Phase 2 holds only on the first call after a win, because the paying branch then sets
        // phase 3, so this sound plays once per win.
        if (this.phase == 2) {
            Game2.soundPlayer.playEffect((byte)0, (short)0);
        }
        if (this.payout > 0) {
            this.phase = 3;
            this.resultPanel.setVisible(true);
            final TeleportRequest charData = Game2.session.characterData;
            charData.slot += 1;
            if (charData.slot > 9999) {
                charData.slot = 9999;
            }
            this.payout -= 1;
            this.updateCounterDisplay();
            this.updatePayoutDisplay();
            TaskScheduler.getInstance().schedule(new CloseScreenTask(this), 0.02f);
        }
        else {
            this.phase = 0;
            this.spinCount = 0;
            if (this.resultPanel.visible) {
                this.resultPanel.setVisible(false);
            }
            if (!this.spinButton.visible) {
                this.spinButton.setVisible(true);
            }
            this.spinButton.renderer.setFrame(SpriteAtlas3.getInstance().getFlagged(this.spinCount));
        }
    }

    @Override
    public final void update(final InputEvent2 input) {
        // In phase 2, after more than 250 ms the result panel toggles and the spin button takes
        // the opposite visibility, so the two alternate.
        if (this.phase == 2 && System.currentTimeMillis() - this.lastBlinkTime > 250L && this.resultPanel != null) {
            this.resultPanel.setVisible(!this.resultPanel.visible);
            this.spinButton.setVisible(!this.resultPanel.visible);
            this.lastBlinkTime = System.currentTimeMillis();
        }
        // Running reels move 16 pixels per update and jump back to -980 once past 0: from -750, 47
        // updates reach -2, and the 48th gives 14, which becomes -980. The lock is shared with the
        // stop handler.
        synchronized (this.reelOffsets) {
            int i = 0;
            while (i < this.reelSymbols.length) {
                if (!this.reelStopped[i]) {
                    final int[] reelOffsets = this.reelOffsets;
                    final int n = i;
                    final int offset = reelOffsets[n] + 16;
                    reelOffsets[n] = offset;
                    if (offset > 0) {
                        this.reelOffsets[i] = -980;
                    }
                    this.layoutReel(i);
                }
                ++i;
            }
        }
        super.update(input);
    }

    @Override
    public final void layoutChildren() {
        // The size is fixed, and rootGroup is laid out first. Every sprite is then placed relative
        // to x and y with the same -10, -7 shift used throughout.
        this.setSize(483, 327);
        this.rootGroup.layout();
        if (this.spinButton != null) {
            this.spinButton.moveTo(this.x + 64 - 10, this.y + 64 - 7);
        }
        if (this.resultPanel != null) {
            this.resultPanel.moveTo(this.x + 64 - 10, this.y + 64 - 7);
        }
        for (int i = 0; i < 4; ++i) {
            this.counterDigits[i].moveTo(this.x + 174 + i * 14 - 10, this.y + 56 - 7);
        }
        for (int j = 0; j < 4; ++j) {
            this.payoutDigits[j].moveTo(this.x + 270 + j * 14 - 10, this.y + 56 - 7);
        }
        this.layoutReel(0);
        this.layoutReel(1);
        this.layoutReel(2);
        super.layoutChildren();
    }

    /**
     * Reel columns are 80 pixels apart, starting at x + 130, and symbol i sits at y + 181 + offset
     * + 48*i. A symbol is shown only while its y is 50 to 240 below the screen's y.
     */
    public final void layoutReel(final int reel) {
        for (int i = 0; i < this.reelSymbols[reel].length; ++i) {
            this.reelSymbols[reel][i].moveTo(this.x + 140 + reel * 80 - 10, this.y + 188 + this.reelOffsets[reel] + i * 48 - 7);
            final SpriteLabel symc = this.reelSymbols[reel][i];
            if (symc.y - this.y >= 50 && symc.y - this.y <= 240) {
                symc.setVisible(true);
            }
            else {
                symc.setVisible(false);
            }
        }
    }

    /**
     * Credits are clamped to 9999 and split into four decimal digits, each drawn from
     * headRegions[digit]: 1234 gives 1, 2, 3, 4.
     */
    public final void updateCounterDisplay() {
        int slotValue = Game2.session.characterData.slot;
        if (slotValue > 9999) {
            slotValue = 9999;
        }
        final int thousands = slotValue / 1000;
        int out = slotValue - thousands * 1000;
        final int hundreds = out / 100;
        out -= hundreds * 100;
        final int tens = out / 10;
        final int units = out - tens * 10;
        this.counterDigits[0].renderer.setRegion(SpriteAtlas3.getInstance().headRegions[thousands]);
        this.counterDigits[1].renderer.setRegion(SpriteAtlas3.getInstance().headRegions[hundreds]);
        this.counterDigits[2].renderer.setRegion(SpriteAtlas3.getInstance().headRegions[tens]);
        this.counterDigits[3].renderer.setRegion(SpriteAtlas3.getInstance().headRegions[units]);
    }

    /**
     * Payout is split into digits the same way, without the clamp.
     */
    public final void updatePayoutDisplay() {
        int payoutVal = this.payout;
        final int thousands = payoutVal / 1000;
        int out = payoutVal - thousands * 1000;
        final int hundreds = out / 100;
        out -= hundreds * 100;
        final int tens = out / 10;
        final int units = out - tens * 10;
        this.payoutDigits[0].renderer.setRegion(SpriteAtlas3.getInstance().headRegions[thousands]);
        this.payoutDigits[1].renderer.setRegion(SpriteAtlas3.getInstance().headRegions[hundreds]);
        this.payoutDigits[2].renderer.setRegion(SpriteAtlas3.getInstance().headRegions[tens]);
        this.payoutDigits[3].renderer.setRegion(SpriteAtlas3.getInstance().headRegions[units]);
    }
}
