/*
 * Singleton factory that wraps style metadata in a new StyleSet2; loading the class installs
 * INSTANCE as ResourceFactory's shared loader.
 */
package app.game;

public final class ObjectFactory extends ResourceFactory {

    public static final ObjectFactory INSTANCE = new ObjectFactory();

    @Override
    public final StyleSet2 create(final StyleBuilder metadata) {
        // The metadata must be a DefaultBase, or the cast throws.
        DefaultBase metaProps = (DefaultBase) metadata;
        StyleSet2 constant;
        (constant = new StyleSet2()).builder = metaProps;
        return constant;
    }

    // Registers the shared instance as the factory's loader
    static {
        ResourceFactory.loader = INSTANCE;
    }
}
