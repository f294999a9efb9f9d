/*
 * Flag registered under the spotLights type that carries a list of lights; next returns a copy
 * whose list holds the same light objects.
 */
package app.game;

public final class SpotLightsEffect extends BitFlag {
   public static final long SPOT_LIGHTS_TYPE_ID = register("spotLights");
   public final ObjectList lights;

   public SpotLightsEffect() {
      super(SPOT_LIGHTS_TYPE_ID);
      this.lights = new ObjectList(1);
   }

   public SpotLightsEffect(SpotLightsEffect source) {
      this();
      this.lights.addAll(source.lights);
   }

   public final int hashCode() {
      int hash = super.hashCode();
      EntryIterator3 iterator = this.lights.iterator();

      while(iterator.hasNext()) {
         Object light = iterator.next();
         // Each light is folded into the hash with multiplier 1237; a null light adds 0.
         hash = hash * 1237 + (light == null?0:light.hashCode());
      }

      return hash;
   }

   public final BitFlag next() {
      return new SpotLightsEffect(this);
   }

   /**
    * Orders only by registered type, returning -1, 0 or 1, so two spot-light effects with
    * different lights compare equal.
    */
   public final int compareTo(Object other) {
      BitFlag flag = (BitFlag)other;
      long ownType = this.type;
      long otherType = flag.type;
      int order = ownType < otherType?-1:(ownType == otherType?0:1);
      if(order == 0) {
         return 0;
      } else {
         return order < 0?-1:1;
      }
   }
}
