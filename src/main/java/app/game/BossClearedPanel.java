/*
 * Builds a panel effect with two mirrored gradient groups in BOSS_CLEARED_COLOR around a labelled
 * stripe, then registers it for drawing under the default pass.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class BossClearedPanel extends Effect {
    public static final Color BOSS_CLEARED_COLOR = Color.valueOf("#DF41FF");

    public BossClearedPanel(Context4 target) {
        super(target);
    }

    @Override
    public boolean isLockedOut(boolean stt) {
        return false;
    }

    @Override
    public Effect build() {
      
        // The first and last groups mirror each other: their gradients swap the 0 and 0.625
        // arguments and their fills use 1 and 0. The middle stripe carries the status label and is
        // followed by the 0.2 spacing.
        LayerBuilder builder = LayerBuilder.create()
                .group()
                    .add(gradient(14, 1f, 0f, 0.625f, BOSS_CLEARED_COLOR))
                    .add(fill(14, 1))
                    .end()
                .group()
                    .add(stripe((byte) 2, (short)1859, 1, 14, 0f, 1f, defaultTexture))
                    .named(statusLabel("boss_cleared_status"))
                    .end()
                    .spacing(0.2f)
                .group()
                    .add(gradient(14, 1f, 0.625f, 0f, BOSS_CLEARED_COLOR))
                    .add(fill(14, 0))
                    .end();
        
        // effect must be assigned before register, which is handed effect rather than the local
        // builder.
        effect = builder;
        builder.setPass(GameLoadTask.DEFAULT_PASS);
        GameLoadTask.register(effect);
        
        return this;
    }

   
}
