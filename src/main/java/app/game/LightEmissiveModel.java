/*
 * Animated model whose listed materials glow with an emissive colour. It hides or restores an
 * "off" colour attribute when the region's light level changes. update() moves the model to an
 * offset from the given position and advances a timer with a random period. When pulsing, it
 * recolours both attributes along a triangular wave.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class LightEmissiveModel extends Actor {
   public static final Vector3 tmpVector = new Vector3();
   public ColorAttribute glow;
   public ColorAttribute offInner;
   public int[] lightIndices;
   public float time;
   public Color color;
   public boolean pulsing;
   public int period;
   public int lastState;
   public float intensity;

   public LightEmissiveModel(ModelLoader loader, Color color, boolean pulsing, float intensity, int... materialIndices) {
      super(loader, "LightEmissiveModel", 64.0F, null);
      // Overwritten below by the constructor argument.
      this.intensity = 1.0F;
      this.setLit(true);
      if (!loader.animations.isEmpty()) {
         this.playAnimation(0, true);
      }

      this.color = color;
      this.pulsing = pulsing;
      this.intensity = intensity;
      // The emissive colour starts at 20% of intensity. Worked example: intensity 1 gives off
      // brightness 0.21 + 0.6 = 0.81.
      this.glow = new ColorAttribute(ColorAttribute.EMISSIVE, color.cpy().mul(intensity * 0.2F));
      long offId = ColorAttribute.OFF_ID;
      float brightness = intensity * 0.21F + 0.6F;
      this.offInner = new ColorAttribute(offId, new Color(brightness, brightness, brightness, 0.1F));
      this.lightIndices = materialIndices;

      // Both attributes are shared objects, so the per-frame colour changes in update() reach
      // every listed material at once.
      for(int index : materialIndices) {
         this.materials.get(index).set(this.glow);
         this.materials.get(index).set(this.offInner);
      }
   }

   @Override
   public void update(Vector3 position) {
      Matrix4 transform = this.transform;
      // The model sits 0.15 below and 0.05 ahead (on z) of the given position.
      transform.setTranslation(tmpVector.set(position.x, position.y, position.z).sub(0.0F, 0.15F, -0.05F));
      if (this.lightIndices != null) {
         this.time += GameContext2.network.deltaTime;
         // time is in seconds and period in milliseconds. period starts at 0, so the first update
         // resets the timer and picks a random period from 2000 to 5000.
         if (this.time >= this.period / 1000.0F) {
            this.time = 0.0F;
            this.period = RandomUtil.nextIntInRange(2000, 5000);
         }

         // The materials change only when the light level changes. Level 2 removes the off
         // attribute, and any other level puts it back.
         if (RegionState.instance.lightLevel() != this.lastState) {
            if ((this.lastState = RegionState.instance.lightLevel()) == 2) {
               for(int index : this.lightIndices) {
                  this.materials.get(index).remove(ColorAttribute.OFF_ID);
               }
            } else {
               for(int index : this.lightIndices) {
                  this.materials.get(index).set(this.offInner);
               }
            }
         }

         if (this.pulsing) {
            // rises over the first half of the period, then falls back
            float phase;
            // Worked example: period 4000 and time 3 s give phase 0.75, which folds to 0.25, so
            // the peak 0.5 comes at mid-period.
            if ((phase = this.time * 1000.0F / this.period) > 0.5F) {
               phase = 1.0F - phase;
            }

            // Intensity 10 gives a scale of 1, so the glow peaks at half the base colour.
            float scale = this.intensity / 10.0F;
            this.glow.color.set(this.color.r * phase * scale, this.color.g * phase * scale, this.color.b * phase * scale, 1.0F);
            float brightness = phase * 0.25F + 0.55F;
            this.offInner.color.set(brightness, brightness, brightness, 0.1F);
         }
      }
   }
}
