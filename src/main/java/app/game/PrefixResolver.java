/*
 * Opens resource files under a fixed prefix.
 */
package app.game;

public final class PrefixResolver extends ResourceResolver {
    public String prefix;

    public PrefixResolver(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final DataReader resolve(String fn) {
        // A name that already starts with the prefix is opened unchanged. Any other name has the
        // prefix prepended, so prefix "data/" turns "a.png" into "data/a.png".
        if (fn.startsWith(prefix)) {
            return GameContext2.fileSystem.open(fn);
        }
        String path = Strings.concat(new StringBuilder(), prefix, fn);
        return GameContext2.fileSystem.open(path);
    }
}
