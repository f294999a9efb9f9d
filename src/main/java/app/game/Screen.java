/*
 * Base for screens. Subclasses supply rendering, zoom, tint, weather and pause hooks, and the
 * other hooks default to doing nothing or returning null or false. Per frame, updateChildren polls
 * walk keys and then updates units, and updateFlash eases fadeTimer toward the session flashLevel.
 */
package app.game;

import java.util.ArrayList;

public abstract class Screen {

    /**
     * Both static fields are shared by every screen instance.
     */
    public static Vector3 sharedState = new Vector3();
    public static boolean paused = false;
    public boolean active = false;
    public boolean updated = false;
    public ObjectList children = new ObjectList();
    /**
     * updateFlash keeps this between 0 and 6 while moving it toward the session flash level.
     */
    public float fadeTimer = 0.0f;
    public boolean visible = true;

    public abstract void setViewport(int width, int height);

    public abstract void render();

    public abstract void zoomIn();

    public abstract void zoomOut();

    public abstract void dispose();

    public boolean handleInput(BoardPiece piece, boolean state, boolean action) {
        return false;
    }

    public boolean handleKey(byte key, Vector3 goal, int option, boolean isTouch, boolean isMovement, boolean confirmKey) {
        return false;
    }

    public void setWindow(boolean fullScreenMode, short width, short height, float x, float y, float near, float far, short orientation) {
    }

    public abstract void zoomBy(double d);

    public abstract void setZoom(float scale);

    public abstract float getRatio();

    public abstract void applyAmbientTint(ColorAttribute event);

    public void onEnter() {
    }

    public void setHidden(boolean isHidden) {
    }

    public String getTag() {
        return null;
    }

    public abstract String getDebugInfo();

    public void updateChildren() {
        // Walk keys are polled and updated is set before the registry check, so both happen even
        // when no units exist.
        this.walkOnKeys();
        this.updated = true;
        final UnitRegistry unitRegistry;
        if ((unitRegistry = Game2.unitRegistry) == null) {
            return;
        }
        for (final ActiveEntry entity : (Iterable<ActiveEntry>) unitRegistry) {
            // An idle unit that has a parent updates the parent's behavior before its own.
            if (entity.parent != null && entity.isIdle()) {
                entity.parent.behavior.update();
            }
            entity.getBehavior().update();
            // The unit's place on screen follows its move (Renderer2.updateRenderPosition), and its timers the frame.
            entity.refresh(false);
        }
        final NamedEntity primary;
        if ((primary = Game2.unitRegistry.primary) != null) {
            if (primary.isIdle()) {
                primary.parent.behavior.update();
            }
            primary.renderer.update();
            primary.refresh(false);
        }
    }

    /**
     * A held direction key walks the player one tile that way (down 0, up 1, left 2, right 3): a
     * first press turns it, holding on takes the steps (GameSession2.walkTo).
     */
    public void walkOnKeys() {
        final GameSession2 session = Game2.session;
        final UnitRegistry units = Game2.unitRegistry;
        // Walking needs a session with an outbox and a primary unit, and otherwise no key is read.
        if (session == null || session.outbox == null || units == null || units.primary == null) {
            return;
        }
        // Array order fixes the direction codes. With down and left both held, down (0) wins, and
        // the return allows at most one walkTo per call.
        final int[] keys = {KeyBindings.keyDown, KeyBindings.keyUp, KeyBindings.keyLeft, KeyBindings.keyRight};
        for (byte direction = 0; direction < keys.length; direction++) {
            if (Game2.keyHandler.isWalkKeyHeld(keys[direction])) {
                session.walkTo(direction, false, false);
                return;
            }
        }
    }

    public CameraBase createView() {
        return null;
    }

    public void onShow() {

    }

    public abstract void setWeatherEnabled(boolean isEnabled);

    public abstract void onPause();

    public abstract void collectSprites(ActiveEntry unit, RayPair rayPair, ArrayList arrayList);

    public BoundingBox getOverlay() {
        return null;
    }

    public void applyPalette(short[] pal) {
    }

    public void onLayout(boolean changed, int frame) {
    }

    public ParticleSystem getFooter() {
        return null;
    }

    public void setFlag(boolean isStop) {
    }

    public void onResume() {
    }

    public void onExit() {
    }

    public final void updateFlash(final MapEntity mapEntity) {
        // A regular, unblocked tile resets the fade and the session flash level and skips easing.
        if (mapEntity.tier == Tier.REGULAR && !mapEntity.blocked) {
            this.fadeTimer = 0.0f;
            Game2.session.flashLevel = 0;
            return;
        } else {
            // An unusable dark-flash tile also resets both, and the easing below then leaves
            // fadeTimer at 0.
            if (mapEntity.tier == Tier.DARK_FLASH_UNUSABLE) {
                this.fadeTimer = 0.0f;
                Game2.session.flashLevel = 0;
            }
        }
        final float frameTime = GameContext2.network.deltaTime;
        // At or above flashLevel, fadeTimer falls by twice the frame time, floored at 0. Below it,
        // fadeTimer rises by the same amount, capped at 6. With flashLevel 3 and deltaTime 0.1,
        // 2.9 rises to 3.1, then next frame drops to 2.9 and rises again.
        if (this.fadeTimer - Game2.session.flashLevel >= 0.0f && (this.fadeTimer -= frameTime * 2.0f) < 0.0f) {
            this.fadeTimer = 0.0f;
        }
        if (Game2.session.flashLevel - this.fadeTimer > 0.0f) {
            this.fadeTimer += frameTime * 2.0f;
            if (this.fadeTimer > 6.0f) {
                this.fadeTimer = 6.0f;
            }
        }
    }
}
