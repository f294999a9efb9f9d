/*
 * Hash chain node whose key is the tag and which also holds a payload.
 */
package app.game;

public final class TaggedObject extends HashChainNode {
    public Object payload;

    public TaggedObject(Object tag, Object payload) {
        super(tag);
        this.payload = payload;
    }
}
