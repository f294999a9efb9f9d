/*
 * Base for providers that look up a DataReader by system name through the TargetResolver given at
 * construction. Subclasses supply the dependency list for an id.
 */
package app.game;

public abstract class DependencyProviderBase {

    private TargetResolver resolver;

    public DependencyProviderBase(TargetResolver locator) {
        this.resolver = locator;
    }

    public DataReader resolve(String system) {
        return resolver.resolve(system);
    }

    public abstract ObjectList getDependencies(String id, DataReader conf,
                                               Resource resourceLocator);
}
