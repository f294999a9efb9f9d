/*
 * Runnable that plays the sound for the target loader's current monster species. It does nothing
 * when there is no entry or when the validator, asked with code 0, rejects that species.
 */
package app.game;

public final class DelayedTask implements Runnable {
   public final SpeciesValidator validator;
   public final AssetLoader target;

   public DelayedTask(AssetLoader target, SpeciesValidator validator) {
      this.target = target;
      this.validator = validator;
   }

   @Override
   public final void run() {
      Monster entry;
      // With no loaded entry there is no species to check, so nothing is played.
      if((entry = this.target.entry) == null) {
         return;
      } else if(!this.validator.isValid((byte)0, entry.speciesId)) {
         return;
      } else {
         SoundEffects.playSound(this.target.entry.speciesId);
      }
   }
}
