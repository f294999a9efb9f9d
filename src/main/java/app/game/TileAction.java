package app.game;

/**
 * A single tile animation action.
 *
 * <p>When {@link #dispose()} runs, the action resolves a caster {@link Context4} and a
 * target {@link Context4} (target row {@code -2} substitutes a shared default tile), looks up
 * the tile animation definition and builds the corresponding {@link Effect}: for kinds
 * 4, 5, 6 and 8 the effect receives all units of the target row, otherwise only the target.
 * The action counts as {@linkplain #isActive() active} when it has no effect or its effect is done.</p>
 */
public final class TileAction extends ExpiringResource {

    // ---------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------

    /** Class logger. */
    public static final Logger2 LOG = LoggerFactory.getLogger(TileAction.class);

    /** Shared fallback unit used when {@linkplain #targetRow target row} is {@code -2}. */
    public static Context4 defaultTile = null;

    /** Caster slot row; negative when there is no caster. */
    public byte row;

    /** Caster slot column; negative when there is no caster. */
    public byte col;

    /** Target row, or the special target code {@code -2}. */
    public byte targetRow;

    /** Target column. */
    public byte targetCol;

    /** Id of the tile animation definition. */
    public short spriteId;

    /** built tile animation effect; {@code null} until built */
    public Effect action;

    /** whether the tile action has been already started */
    public boolean started = false;

    /** Selects {@link Effect#start()} instead of {@link Effect#build()} when starting the effect. */
    public boolean loop;

    /**
     * Creates a tile action.
     *
     * @param row caster row
     * @param col caster column
     * @param targetRow target row or special target code
     * @param targetCol target column
     * @param spriteId tile animation id
     * @param loop whether the effect is started with {@link Effect#start()}
     */
    public TileAction(byte row, byte col, byte targetRow, byte targetCol, short spriteId, boolean loop) {
        this.row       = row;
        this.col       = col;
        this.targetRow = targetRow;
        this.targetCol = targetCol;
        this.spriteId  = spriteId;
        this.loop      = loop;
    }

    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    public final boolean isActive() {
        return this.action == null || this.action.isDone();
    }

    /**
     * Builds the tile {@link Effect} if it is not built yet, reports a missing effect,
     * starts the effect once and publishes it as the current render effect.
     */
    @Override
    public final void dispose() {
        Context4 target;
        Context4 caster;

        // build new action if not already built
        if (this.spriteId > 0) {
            // A sprite id of zero or below skips building, and no missing-effect error is reported
            // for it either.
            UnitData item = ItemDefinitions.getInstance().getDefinition(this.spriteId);

            // The action == null check makes later dispose calls reuse the effect built the first
            // time instead of creating a new one.
            if (item != null && this.action == null) {
                // get caster
                if (this.row >= 0 && this.col >= 0) {
                    // Both coordinates must be non-negative; either one negative means the effect
                    // gets a null caster.
                    caster = Game2.battle.slotGrid[this.row][this.col];
                }
                else {
                    caster = null;
                }

                // get target
                if (this.targetRow >= 0 && this.targetCol >= 0) {
                    // A negative target coordinate leaves target null here; the code -2 is then
                    // replaced by the shared default tile below.
                    target = Game2.battle.slotGrid[this.targetRow][this.targetCol];
                }
                else {
                    target = null;
                }

                // The default tile is created only once and shared by every action, and its draw
                // position is reset to 100, 10 on each use.
                if (this.targetRow == -2) {
                    // shared default tile as target
                    if (defaultTile == null)
                        (defaultTile = new Context4((byte) 1, (byte)0, 0, (short)0, (byte)1, "", (byte)0, (byte)1, (byte)0, (byte)0, (byte)0, ParticleType.NONE, (short) 1, (short) 1, (byte)0, (byte)0)).setupAnimation(false);
                    target = defaultTile;
                    target.animation.drawX = 100;
                    target.animation.drawY = 10;
                }

                var kind = item.baseDef;
                // Kinds 4, 5, 6 and 8 address the whole target row; any other kind addresses the
                // single target only.
                boolean tileRow = switch(kind) {
                    default -> false;
                    case 4, 5, 6, 8 -> true;
                };

                if (tileRow && this.targetRow >= 0) {
                    // the effect receives all units of the target row
                    Context4[] units = Game2.battle.slotGrid[this.targetRow];
                    Effect effect = Renderer2.instance.createEffect(
                        caster, item.unitId
                    );
                    effect.setUnits(units);
                    this.action = effect;
                }
                else {
                    Effect effect = Renderer2.instance.createEffect(
                        caster, item.unitId
                    );
                    effect.setTarget(target);
                    this.action = effect;
                }
            }
        }

        // Reached when the definition lookup returned null, so nothing was built; message 5033 is
        // logged and 5034 shown to the session.
        if (this.action == null && this.spriteId > 0) {
            LOG.error(Strings2.getMessage(5033, new String[] {Integer.toString(this.spriteId)}));
            Game2.session.showError(Strings2.getMessage(5034, new String[] {Integer.toString(this.spriteId)}));
        }

        // start the effect once
        if (!this.started && this.action != null) {
            try {
                if (this.loop) {
                    this.action.start();
                }
                else {
                    this.action.build();
                }
            } catch (Exception e) {
                LOG.error(Strings2.getMessage(5033, new String[] {Integer.toString(this.spriteId)}), e);
                Game2.session.showError(Strings2.getMessage(5034, new String[] {Integer.toString(this.spriteId)}));
                this.action = null;
            }
            this.started = true;
        }
        // Published on every call, including null when nothing was built or starting failed.
        Game2.gameClient.battleScreen.layer = this.action;
    }

    /** {@inheritDoc} */
    @Override
    public final int getPriority() {
        return 3;
    }
}
