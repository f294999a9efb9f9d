/*
 * Disposes the received value as an ActionFactory on both success and failure; any other type
 * throws ClassCastException.
 */
package app.game;

public final class DisposingListener implements ObserverCallback {
   @Override
   public void onSuccess(Object value) {
      ((ActionFactory) value).dispose();
   }

   @Override
   public void onFailure(Object value) {
      ((ActionFactory) value).dispose();
   }
}
