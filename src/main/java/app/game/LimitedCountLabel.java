/*
 * A numeric spinner whose suffix becomes string 1220 while the value is at or under the limit. The
 * limit is refreshed from source when a source is present.
 */
package app.game;

public final class LimitedCountLabel extends NumericSpinner {

   public LimitedCountLabel(BoundedIntSetting setting) {
      super(setting);
   }

   @Override
   public final String getSuffix() {
      int current = this.value;
      if(this.source != null) {
         this.limit = this.source.getLimit();
      }

      return current <= this.limit?Strings2.get(1220):super.getSuffix();
   }
}
