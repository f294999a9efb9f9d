package app.game;

/**
 * {@link Effect} that assembles a fixed layer tree for its subject.
 */
public final class BloomScene extends Effect
{
    public BloomScene(final Context4 subject)
    {
        super(subject);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Builds the layer tree, stores it, binds it to the subject's anchor and
     * registers it with the subject.</p>
     */
    @Override
    public final Effect build()
    {
        // The chain reads inside-out: the innermost builder is assembled first, and each
        // NodeOps.combine call receives the chain so far plus one more part. layer(16, 1) near
        // the start is matched by layer(16, 0) at the end. attach(resource(578)) comes before its
        // resourcePart calls. An empty begin/end group closes the tree.
        final LayerBuilder built = NodeOps.combine(NodeOps.combine(
                LayerBuilder.create().begin().add(fadeIn(1, 0.4F)),
                sprite((byte) 2, (short) 1535, 2, 16, 0.0F, 0.78125F, spriteSheet))
                .add(sprite((byte) 2, (short) 1421, 1, 16, 0.0F, 0.9375F, spriteSheet))
                .add(sprite((byte) 2, (short) 1423, 2, 16, 0.0F, 0.9375F, spriteSheet))
                .add(sprite((byte) 2, (short) 1420, 1, 16, 166.66667F, 0.9375F, spriteSheet))
                .attach(resource(578))
                .add(resourcePart(578, 1, 11, 8, 0.5F))
                .add(resourcePart(578, 2, 11, 8, 0.5F))
                .add(resourcePart(578, 3, 11, 8, 0.5F))
                .add(layer(16, 1)),
                motion(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F))
                .add(fadeOut(0.4F))
                .add(layer(16, 0))
                .end()
                .begin()
                .end();
        this.tree = built;
        built.bind(subject.anchor);
        subject.addEffect(this.tree);
        // Returning this lets build be used in the same expression as the constructor.
        return this;
    }
}
