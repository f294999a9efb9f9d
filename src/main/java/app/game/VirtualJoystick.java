/*
 * Holds the actors and state of an on-screen joystick with a directional ring and two stick
 * buttons. layout fits the viewport to the network's reported size, then sizes and places the ring
 * and both sticks from KeyBindings scales, trading the sticks' positions when swapSticks is set.
 * isInZone tells whether the current angle falls inside a direction key's arc. tapKey sends a
 * press followed by a release of a key to the renderer.
 */
package app.game;

public final class VirtualJoystick {

    public static final Logger2 LOG = LoggerFactory.forClass(VirtualJoystick.class);
    public final GameClient input;
    public ScalingViewport viewport;
    public DirectionalPad ring;
    public boolean visible;
    public ImageButtonActor leftStick;
    public ImageButtonActor rightStick;
    public TransformListener[] dpadDrawables;
    public EndpointPair trail;

    public boolean enabled = false;
    public boolean active;
    public byte side;
    public boolean dragging;
    public float angle;
    public float scale = 1;
    public float sizeFactor = 1;
    public AtlasRegions skin;
    public boolean[] pressed = new boolean[6];
    public boolean hidden;
    public ImageActor backdrop;
    public boolean mirrored;
    public Vec2 direction;
    public GameStage stage;
    public SpriteBatch batch;
    public OrthoCamera camera;
    public JoystickStyle style;

    public VirtualJoystick(GameClient pinput) {
        Logger2 bindingsLog = KeyBindings.logger;
        this.input = pinput;
    }

    public final void layout() {
        viewport.onViewportChanged(GameContext2.network.getWidth(), GameContext2.network.getHeight());

        if(KeyBindings.swapSticks != mirrored) {
            mirrored = !mirrored;
        }

        scale = KeyBindings.buttonScale;

        sizeFactor = KeyBindings.joystickScale;

        // The ring is a square with sides of 250 times sizeFactor; for example, joystickScale 1.2
        // gives 300. setPosition below moves it from its initial 25,25.
        float deadzone = 250 * sizeFactor;
        ring.setBounds(25, 25, deadzone, deadzone);
        // The deadzone radius is half the ring side times deadzoneFactor, so a 300 ring with
        // factor 0.5 gives 75. Only a negative result throws; zero passes.
        deadzone = 250 * sizeFactor / 2f;
        deadzone = Math.min(deadzone, deadzone) * KeyBindings.deadzoneFactor;
        if(deadzone < 0) {
            throw new IllegalArgumentException("deadzoneRadius must be > 0");
        }
        ring.deadzoneRadius = deadzone;
        ring.deadzoneEnabled = true;

        leftStick.setSize(120 * scale, 120 * scale);
        rightStick.setSize(120 * scale, 120 * scale);

        // For example, worldHeight 720 and a 250 ring give y 370, with x fixed at 100.
        ring.setPosition(100, (int)viewport.worldHeight - ring.height - 100);

        // With worldWidth 1280 and scale 1 (120-unit sticks), rightStick goes at x 1010 and
        // leftStick at x 860, both at y worldHeight - 220. When swapped, the x values trade places
        // and y becomes worldHeight - 120 - rightStick.height, which is worldHeight - 240 at scale
        // 1.
        if(!KeyBindings.swapSticks) {
            leftStick.setPosition((int)viewport.worldWidth - leftStick.width - 30 - rightStick.width - 150,
                (int)viewport.worldHeight - 220);
            rightStick.setPosition((int)viewport.worldWidth - rightStick.width - 30 - 120, (int)viewport.worldHeight - 220);
        }
        else {
            rightStick.setPosition((int)viewport.worldWidth - rightStick.width - 30 - rightStick.width - 150,
                (int)viewport.worldHeight - 120 - rightStick.height);
            leftStick.setPosition((int)viewport.worldWidth - leftStick.width - 30 - 120,
                (int)viewport.worldHeight - 120 - rightStick.height);
        }

    }


    /**
     * The first test for each key applies only when side matches it (3 Right, 2 Down, 1 Left, 0
     * Up) and widens the arc by angleTolerance. The second test narrows the arc whenever side is
     * not -1. With tolerance 10: if side is -1, Right accepts 45..136; if side is 3, Right accepts
     * 36..145; if side is 0, Right accepts only 55..126. Left's arc wraps through 0, so it uses
     * OR.
     */
    public final boolean isInZone(final int keyCode) {

        final int angleThresholdAdjustment = side != -1 ? KeyBindings.angleTolerance : 0;
        // Right:
        if(keyCode == KeyBindings.keyRight) {
            if(side == 3 && this.angle >= 46 - angleThresholdAdjustment
                && this.angle <= 135 + angleThresholdAdjustment) { return true; }
            if(this.angle >= 45 + angleThresholdAdjustment && this.angle <= 136 - angleThresholdAdjustment) { return true; }
        }
        // Down:
        if(keyCode == KeyBindings.keyDown) {
            if(side == 2 && this.angle >= 136 - angleThresholdAdjustment
                && this.angle <= 225 + angleThresholdAdjustment) { return true; }
            if(this.angle >= 135 + angleThresholdAdjustment && this.angle <= 226 - angleThresholdAdjustment) { return true; }
        }
        // Left:
        if(keyCode == KeyBindings.keyLeft) {
            if(side == 1
                && (this.angle >= 316 - angleThresholdAdjustment || this.angle <= 45 + angleThresholdAdjustment)) { return true; }
            if(this.angle >= 315 + angleThresholdAdjustment || this.angle <= 46 - angleThresholdAdjustment) { return true; }
        }
        // Up:
        if(keyCode == KeyBindings.keyUp) {
            if(side == 0 && this.angle >= 226 - angleThresholdAdjustment
                && this.angle <= 315 + angleThresholdAdjustment) { return true; }
            if(this.angle >= 225 + angleThresholdAdjustment && this.angle <= 316 - angleThresholdAdjustment) { return true; }
        }

        return false;
    }


    /**
     * The press and release are sent with a null char. If the press throws, the error is logged
     * and the release is not sent.
     */
    public final void tapKey(final int keyCode) {
        try {
            input.renderer.handleKey(keyCode, '\0', true, false);
            input.renderer.handleKey(keyCode, '\0', false, false);
        } catch(final Exception e) {
            LOG.error("", e);
        }

    }


}
