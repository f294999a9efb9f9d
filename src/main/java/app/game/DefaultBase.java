/*
 * Style builder whose factory is set to ObjectFactory.INSTANCE when it is constructed.
 */
package app.game;

public final class DefaultBase extends StyleBuilder {
   public DefaultBase() {
      super();
      this.factory = ObjectFactory.INSTANCE;
   }
}
