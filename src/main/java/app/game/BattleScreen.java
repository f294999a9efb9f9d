/*
 * Base for a battle screen that ties a HUD board to the battle state it shows. The constructor
 * stores both, creates empty bounds and the default mode, and then calls initialize. initialize
 * builds a 1000-sprite batch and has the subclass create its widgets. Subclasses supply updating,
 * layout, effects and weather, and the other on* hooks do nothing unless overridden. showTooltip
 * turns battle settings into chat messages and a HUD tooltip, and dispose frees the loader, the
 * batch, each side rule and each occupied slot.
 */
package app.game;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BattleScreen implements Releasable {

    public Bounds pendingQueue;
    public boolean paused = false;
    public Board hud;
    public BattleState army;
    public ConcurrentHashMap attachments;
    public BattleMode mode;
    public Effect layer;
    public GridPos context;
    public OrthoCamera renderer;
    public Bounds completedQueue;
    public FlippedBatch scheduler;
    public Emitter2 backgroundLoader = null;

    /**
     * initialize runs last so that createWidgets can already read hud and army. Fields a subclass
     * initializes in its own declarations are still unset at that point, because Java runs them
     * after this constructor returns.
     */
    public BattleScreen(Board board, BattleState battle) {
        this.attachments = new ConcurrentHashMap();
        this.mode = BattleMode.DEFAULT;
        this.pendingQueue = new Bounds();
        this.completedQueue = new Bounds();
        this.army = battle;
        this.hud = board;
        this.initialize();
    }

    /**
     * Starts the idle animation of each active unit, once per form id, and staggers the starts by
     * sound length. Null or inactive units are skipped, and so is any later unit whose form id was
     * already seen.
     */
    public static void scheduleTiles(Context4[] units) {
        int offset = 0;
        ShortSet seen = new ShortSet();

        for (byte i = 0; i < units.length; ++i) {
            Context4 unit;
            if ((unit = units[i]) != null && !unit.state.isInactive() && !seen.contains(unit.getFormId())) {
                seen.add(unit.getFormId());
                Core.INSTANCE.scheduleDelayed(() -> {
                    unit.startIdle();
                }, offset);
                // Delays add up. With sound durations of 800 and 600, the first unit starts at 0,
                // the second at 950, and a third would start at 1700.
                offset += SoundEffects.soundDurationMs(unit.getFormId()) + 150;
            }
        }

    }

    public void initialize() {
        // The batch is created before createWidgets so that widgets built there can use it;
        // dispose frees it later.
        this.scheduler = new FlippedBatch(1000, new BatchShader().program);
        this.createWidgets();
    }

    public abstract void update();

    public abstract void setupLayout();

    public abstract void createWidgets();

    /** Plays the effect on the unit in the slot. */
    public abstract void triggerEffect(byte slot, short effectId);

    /** Shows the battle's new weather. */
    public abstract void onWeatherChanged(Weather weather);

    /** The particle system the screen's particle effects are made in and drawn by. */
    public abstract ParticleSystem getFooter();

    public final boolean isPaused() {
        return this.paused;
    }

    /**
     * Builds up to three tooltip sections, separated by newlines, and sends each one as a BATTLE
     * chat message. Returns at once if there is no battle state.
     */
    public final void showTooltip() {
        if (this.army == null) {
            return;
        }

        StringBuilder tooltip = new StringBuilder();

        if (this.army.timeoutMinutes > 0) {
            // The tooltip puts the value on its own indented line, while the chat copy gets the
            // value without that prefix.
            String timeoutStr = TextBuilders.newBuilder("\n  ").append(this.army.timeoutMinutes).toString();
            tooltip.append(Strings2.text(5015, new String[]{timeoutStr}));
            Game2.session.sendSystemMessage((Strings2.text(5015, new String[]{TextUtil.appendPair(new StringBuilder(), this.army.timeoutMinutes, "")})), MessageType2.BATTLE);
        }

        // Teams are listed whenever there are any, except that a count of exactly 4 waits until
        // all sides are ready.
        if (this.army.teams.length != 0 && (this.army.teams.length != 4 || this.army.allSidesReady())) {
            String teamsStr = "";

            for (SortMode team : this.army.teams) {
                if (teamsStr.length() > 0) {
                    teamsStr = StringUtil.concat(teamsStr, ", ");
                }
                teamsStr = TextBuilders.newBuilder(teamsStr).append(Strings2.label(team.textId)).toString();
            }

            if (tooltip.length() > 0) {
                tooltip.append("\n");
            }
            tooltip.append(Strings2.text(5014, new String[]{StringUtil.concat("\n  ", teamsStr)}));
            Game2.session.sendSystemMessage((Strings2.text(5014, new String[]{teamsStr})), MessageType2.BATTLE);
        }

        if (this.army.sides.length > 0) {
            String setsStr = "";

            for (BattleClauseType set : this.army.sides) {
                if (setsStr.length() > 0) {
                    setsStr = StringUtil.concat(setsStr, ", ");
                }
                setsStr = TextBuilders.newBuilder(setsStr).append(Strings2.label(set.codeBase)).toString();
            }

            if (tooltip.length() > 0) {
                tooltip.append("\n");
            }
            tooltip.append(Strings2.text(5011, new String[]{StringUtil.concat("\n  ", setsStr)}));
            Game2.session.sendSystemMessage((Strings2.text(5011, new String[]{setsStr})), MessageType2.BATTLE);
        }

        // This case only sends a chat message and adds nothing to the tooltip.
        if (this.army.session != null && this.army.session.enabled) {
            Game2.session.sendSystemMessage(Strings2.text(5509), MessageType2.BATTLE);
        }

        // Set tooltip on button (create if needed)
        if (tooltip.length() > 0) {
            Board hud;
            String text;
            // The button is created and placed on the board only once, sized 56 on mobile or
            // headless and 16 elsewhere. Later calls just replace its text.
            if ((hud = this.hud).tooltipButton == null) {
                if (Game2.isMobileOrHeadless()) {
                    hud.tooltipButton = new SizedButton("", 56, 56);
                } else {
                    hud.tooltipButton = new SizedButton("", 16, 16);
                }

                hud.tooltipButton.setStyle("tooltip-button2");
                SizedButton button;
                (button = hud.tooltipButton).setBorder(0);
                hud.place(button, hud.anchor());
            }

            hud.tooltipButton.tooltip = text = tooltip.toString();
            hud.tooltipButton.updateTooltip();
        }
    }

    public void onTick(byte tick, float pingMs, byte newPing) {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public void onMessage(Weather event) {
    }

    public void onPing(byte current, short rate) {
    }

    /**
     * Needs army to be set and initialize to have run, since army and scheduler are used without
     * null checks.
     */
    @Override
    public void dispose() {
        if (this.backgroundLoader != null) {
            this.backgroundLoader.dispose();
        }

        this.scheduler.dispose();

        for (byte sideIdx = 0; sideIdx < this.army.getSideCount(); ++sideIdx) {
            this.army.getSideRule(sideIdx).dispose();

            // Slots are visited up to each side's row length in slotGrid, and empty slots are
            // skipped.
            for (byte slotIdx = 0; slotIdx < this.army.slotGrid[sideIdx].length; ++slotIdx) {
                if (this.army.getSlot(sideIdx, slotIdx) != null) {
                    this.army.getSlot(sideIdx, slotIdx).release();
                }
            }
        }

    }

    public void onFocusChanged(boolean focused, boolean force) {
    }
}
