package app.game;

/**
 * The actions a unit's renderer runs one after another (Renderer2.performAction): a step, a turn,
 * walking or jumping on the spot, an emote, showing or hiding. facing is where the action points
 * (0 down, 1 up, 2 left, 3 right, -1 none), distance the tiles it moves, delay how long it takes in
 * ms; timed actions animate in place, fast ones slide, hidesUnit ones hide the unit.
 * The server names an action by its code together with forPlayer (TargetBindingRecord); the
 * first four codes of each set are the one-tile steps down, up, left and right. The nds_ actions
 * are the player's set; their names give their length in frames at 60 fps. The other set's
 * steps take Orientations.tierOffset2 ms (of), its slides and spins the shorter tiers.
 */
public enum Direction {
    walk_down(0, 0, 1, 275),
    walk_up(1, 1, 1, 275),
    walk_left(2, 2, 1, 275),
    walk_right(3, 3, 1, 275),
    look_down(4, 0, 0, 16),
    look_up(5, 1, 0, 16),
    look_left(6, 2, 0, 16),
    look_right(7, 3, 0, 16),
    slide_left(8, 2, 1, 135, Flag.FAST),
    slide_right(9, 3, 1, 135, Flag.FAST),
    slide_up(10, 1, 1, 135, Flag.FAST),
    onspot_down(11, 0, 0, 275, Flag.TIMED),
    onspot_up(12, 1, 0, 275, Flag.TIMED),
    onspot_left(13, 2, 0, 275, Flag.TIMED),
    onspot_right(14, 3, 0, 275, Flag.TIMED),
    onspot_down_slow(15, 0, 0, 550, Flag.TIMED),
    onspot_up_slow(16, 1, 0, 550, Flag.TIMED),
    onspot_left_slow(17, 2, 0, 550, Flag.TIMED),
    onspot_right_slow(18, 3, 0, 550, Flag.TIMED),
    spin_down(19, 0, 0, 80, Flag.TIMED),
    spin_right(20, 3, 0, 80, Flag.TIMED),
    jump_onspot(21, -1, 0, 390, Flag.TIMED),
    pause(22, -1, 0, 200),
    hide(23, -1, 0, 0, Flag.HIDES),
    show(24, -1, 0, 0),
    fall_into_hole(25, -1, 0, 525, Flag.TIMED),
    animation_cut(26, -1, 0, 550, Flag.TIMED),
    /** The four fireworks have consecutive codes (ActorRenderer: "custom/firework_01" to 04). */
    custom_firework1(27, -1, 0, 550, Flag.TIMED),
    custom_firework2(28, -1, 0, 550, Flag.TIMED),
    custom_firework3(29, -1, 0, 550, Flag.TIMED),
    custom_firework4(30, -1, 0, 550, Flag.TIMED),
    custom_miniboss_pumpking(31, -1, 0, 550, Flag.TIMED),
    /** Walking into something that blocks the way. */
    BLOCKED(32, -1, 0, 275, Flag.TIMED),
    IDLE(33, -1, 0, 0),
    WALK(34, -1, 0, 0),
    TALK(35, -1, 0, 0),
    /** Resets the gesture cursor (GestureTracker). */
    NONE(36, -1, 0, 0),
    start(37, -1, 0, 0),
    XC(38, -1, 0, 0),
    He(39, -1, 0, 0),
    /** Turns an NPC back to its own facing. */
    e00(40, -1, 0, 16),
    /** Turns towards the player. */
    ho(41, -1, 0, 16),
    nds_walk_16_down(0, 0, 1, 267, Flag.PLAYER),
    nds_walk_16_up(1, 1, 1, 267, Flag.PLAYER),
    nds_walk_16_left(2, 2, 1, 267, Flag.PLAYER),
    nds_walk_16_right(3, 3, 1, 267, Flag.PLAYER),
    nds_show(4, -1, 0, 0, Flag.PLAYER),
    nds_hide(5, -1, 0, 0, Flag.PLAYER, Flag.HIDES),
    nds_look_down(6, 0, 0, 16, Flag.PLAYER),
    nds_look_up(7, 1, 0, 16, Flag.PLAYER),
    nds_look_left(8, 2, 0, 16, Flag.PLAYER),
    nds_look_right(9, 3, 0, 16, Flag.PLAYER),
    nds_walk_12_down(10, 0, 1, 200, Flag.PLAYER),
    nds_walk_12_up(11, 1, 1, 200, Flag.PLAYER),
    nds_walk_12_left(12, 2, 1, 200, Flag.PLAYER),
    nds_walk_12_right(13, 3, 1, 200, Flag.PLAYER),
    nds_walk_4_down(14, 0, 1, 67, Flag.PLAYER, Flag.FAST),
    nds_walk_4_up(15, 1, 1, 67, Flag.PLAYER, Flag.FAST),
    nds_walk_4_left(16, 2, 1, 67, Flag.PLAYER, Flag.FAST),
    nds_walk_4_right(17, 3, 1, 67, Flag.PLAYER, Flag.FAST),
    nds_onspot_16_down(18, 0, 0, 267, Flag.PLAYER, Flag.TIMED),
    nds_onspot_16_up(19, 1, 0, 267, Flag.PLAYER, Flag.TIMED),
    nds_onspot_16_left(20, 2, 0, 267, Flag.PLAYER, Flag.TIMED),
    nds_onspot_16_right(21, 3, 0, 267, Flag.PLAYER, Flag.TIMED),
    nds_jump_double_32_down(22, 0, 2, 533, Flag.PLAYER),
    nds_jump_double_32_up(23, 1, 2, 533, Flag.PLAYER),
    nds_jump_triple_32_down(24, 0, 3, 533, Flag.PLAYER),
    nds_jump_triple_32_up(25, 1, 3, 533, Flag.PLAYER),
    nds_jump_triple_32_left(26, 2, 3, 533, Flag.PLAYER),
    nds_jump_triple_32_right(27, 3, 3, 533, Flag.PLAYER),
    nds_say_single_exclamation(28, -1, 0, 533, Flag.PLAYER),
    nds_say_single_exclamation_2(29, -1, 0, 533, Flag.PLAYER),
    nds_say_question_mark(30, -1, 0, 533, Flag.PLAYER),
    nds_say_elipsis(31, -1, 0, 533, Flag.PLAYER),
    nds_pause_32(32, -1, 0, 533, Flag.PLAYER);

    enum Flag { PLAYER, TIMED, FAST, HIDES }

    public static final Direction[] ALL = values();

    public final byte code;
    public final byte facing;
    public final int distance;
    public final int delay;
    public final boolean forPlayer;
    public final boolean timed;
    public final boolean fast;
    public final boolean hidesUnit;

    Direction(int code, int facing, int distance, int delay, Flag... flags) {
        this.code = (byte) code;
        this.facing = (byte) facing;
        this.distance = distance;
        this.delay = delay;
        java.util.List<Flag> f = java.util.Arrays.asList(flags);
        this.forPlayer = f.contains(Flag.PLAYER);
        this.timed = f.contains(Flag.TIMED);
        this.fast = f.contains(Flag.FAST);
        this.hidesUnit = f.contains(Flag.HIDES);
    }

    /** The action with this code that takes delay ms (a step of Orientations' tiers); null if none. */
    public static Direction of(byte code, int delay) {
        for (Direction d : ALL) {
            if (d.code == code && d.delay == delay) {
                return d;
            }
        }
        return null;
    }
}
