package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/**
 * The battle screen: made with its board when a battle starts (GameClient.updateBattle) and
 * dropped when it is over. Each frame it runs the board (its queued events and steps) and draws
 * the scene under the board's widgets: the backdrop, the layers the animation scripts set on
 * GameLoadTask's scene (colour, alpha, offset, fade) and the units' sprites, the field of the
 * units' own coordinates (256 wide) scaled to the screen's width. Made, it sends its units in (one
 * CombatAnnounceAction a filled slot), which shows their panels and starts their ambient scenes.
 */
public final class BattleView extends BattleScreen {
    /** The width of the field the units' positions (Context4.getHudX) are given in. */
    public static final int FIELD_WIDTH = 256;

    private ParticleSystem particles;
    private Texture white;
    private Weather weather = Weather.NORMAL;
    private Effect weatherScene;
    private final Matrix4 field = new Matrix4();

    public BattleView(Board board, BattleState battle) {
        super(board, battle);
    }

    /**
     * Sends each side's units in, as a switch-in does (CombatAnnounceAction), lays the board out and
     * puts the battle's rules (its timeout, teams, clauses) on the board's tooltip button and in the
     * battle chat.
     */
    @Override
    public void createWidgets() {
        for (byte side = 0; side < this.army.getSideCount(); ++side) {
            for (byte slot = 0; slot < this.army.getSlotCountOf(side); ++slot) {
                Context4 unit = this.army.getSlot(side, slot);
                if (unit != null) {
                    this.hud.pending.add(new CombatAnnounceAction(unit, GridPos.of(side, slot), this.army.getAsset(side).getStatTable()));
                }
            }
        }
        this.setupLayout();
        this.showTooltip();
    }

    /** Places each unit panel by its side and slot, the player's below right, the others above left. */
    @Override
    public void setupLayout() {
        int width = Game2.gameClient.getWidth();
        int height = Game2.gameClient.getHeight();
        for (UnitInfoPanel[] side : this.hud.infoPanels) {
            for (UnitInfoPanel panel : side) {
                if (panel.isLocal) {
                    panel.floatGoodToSelf(width - 340, height - 240, width, height, false);
                } else {
                    panel.floatGoodToSelf(40, 60, width, height, false);
                }
            }
        }
    }

    /** Runs the board, then draws the scene. */
    @Override
    public void update() {
        this.hud.update();
        this.draw();
    }

    /**
     * Plays a move's script on the side's first unit: a positive id as a step that repeats (a
     * field effect that stays up), a negative one once.
     */
    @Override
    public void triggerEffect(byte side, short effectId) {
        if (side < 0 || side >= this.army.getSideCount()) {
            return;
        }
        this.hud.addAction(new TileAction(side, (byte) 0, (byte) -1, (byte) -1, (short) Math.abs(effectId), effectId > 0));
    }

    /** Loops the weather scene while the weather is other than normal. */
    @Override
    public void onWeatherChanged(Weather weather) {
        if (weather == this.weather) {
            return;
        }
        this.weather = weather;
        if (this.weatherScene != null) {
            this.weatherScene.detach();
            this.weatherScene = null;
        }
        if (weather != Weather.NORMAL) {
            this.weatherScene = new WeatherScene(this.army.getSlot(this.army.getPlayerSide(), (byte) 0)).start();
        }
    }

    @Override
    public ParticleSystem getFooter() {
        if (this.particles == null) {
            this.particles = new ParticleSystem();
        }
        return this.particles;
    }

    /** The backdrop, the scene's layers and fade, then the units. */
    public void draw() {
        GameClient client = Game2.gameClient;
        int width = client.getWidth();
        int height = client.getHeight();
        if (this.white == null) {
            Bitmap pixel = new Bitmap(1, 1, Format.RGBA8888);
            pixel.setColor(Color.WHITE);
            pixel.fill();
            this.white = new Texture(pixel);
            pixel.dispose();
        }
        GameLoadTask scene = GameLoadTask.sceneState;
        FlippedBatch batch = this.scheduler;
        batch.setProjectionMatrix(client.uiViewport.camera.combined);
        batch.setTransformMatrix(this.field.idt());
        batch.begin();
        batch.setColor(scene.tint.r * 0.16F, scene.tint.g * 0.2F, scene.tint.b * 0.26F, 1.0F);
        batch.drawFlippedAt(this.white, 0, 0, width, height);
        batch.setColor(Color.WHITE);
        if (scene.texture != null) {
            batch.drawFlippedAt(scene.texture, scene.layerX[0], scene.layerY[0], width, height);
        }
        float scale = (float) width / FIELD_WIDTH;
        batch.setTransformMatrix(this.field.setToTranslationAndScaling(0, 0, 0, scale, scale, 1));
        for (Context4[] units : this.army.slotGrid) {
            for (Context4 unit : units) {
                if (unit != null && unit.visible && unit.animation != null && unit.view != null) {
                    unit.animation.draw(batch);
                }
            }
        }
        batch.setTransformMatrix(this.field.idt());
        for (int layer = 0; layer < GameLoadTask.LAYERS; ++layer) {
            Color color = scene.layerColor[layer];
            if (color.a > 0) {
                batch.setColor(color);
                batch.drawFlippedAt(this.white, scene.layerX[layer] * scale, scene.layerY[layer] * scale, width, height);
            }
        }
        if (scene.overlay != null) {
            batch.setColor(Color.WHITE);
            batch.drawFlippedAt(scene.overlay, 0, 0, width, height);
        }
        if (scene.fade > 0) {
            batch.setColor(0, 0, 0, Math.min(1, scene.fade));
            batch.drawFlippedAt(this.white, 0, 0, width, height);
        }
        batch.setColor(Color.WHITE);
        batch.end();
    }

    @Override
    public void dispose() {
        if (this.weatherScene != null) {
            this.weatherScene.detach();
        }
        if (this.white != null) {
            this.white.dispose();
        }
        super.dispose();
    }
}
