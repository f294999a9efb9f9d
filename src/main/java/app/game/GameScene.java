/*
 * Builds a scene of seven animated segments plus one idle riding actor and routes short-array
 * commands to those segments. The constructor creates each segment from the row of the static
 * tables at its index, then links board tiles to it; update advances every segment's frame before
 * the base update runs. applyPalette reads array[0] as a command code and sets segment frames from
 * the rest of the array. dispose also clears the primary unit's attached model.
 */
package app.game;

public final class GameScene extends SpriteLayer
{
    public Actor scene;
    public AnimatedActor[] segments;
    /**
     * Each row gives segment i its sizes; linkTiles reads entry 0 as x (minus one) and entry 1 as
     * y.
     */
    public static final float[][] DEFAULT_SIZES = new float[][]{new float[] { 19.0f, 24.0f, 50.0f, 40.0f }, new float[] { 19.0f, 20.0f, 50.0f, 40.0f }, new float[] { 9.0f, 24.0f, 40.0f, 30.0f }, new float[] { 14.0f, 24.0f, 40.0f, 30.0f }, new float[] { 9.0f, 20.0f, 50.0f, 30.0f }, new float[] { 14.0f, 20.0f, 50.0f, -59.0f }, new float[] { 14.0f, 24.0f, 70.0f, 50.0f } };
    public static int[] DEFAULT_TYPES;
    public static final byte[][] DEFAULT_FLAGS;
    /**
     * Starts at zero in the constructor.
     */
    public float scrollOffset;
    
    public GameScene(final BoardLayout boardLayout) {
        super(boardLayout);
        this.scrollOffset = 0.0f;
        this.segments = new AnimatedActor[7];
        for (int i = 0; i < 7; ++i) {
            final AnimatedActor segment = new AnimatedActor(this, i, GameScene.DEFAULT_SIZES[i], GameScene.DEFAULT_FLAGS[i], GameScene.DEFAULT_TYPES[i], true);
            this.addSprite(segment.model);
            this.segments[i] = segment;
            // Runs after segments[i] is stored, since linkTiles hands this.segments[n] to each
            // tile's rule object.
            this.linkTiles(i);
        }
        SpriteFactory2.getInstance();
        this.scene = SpriteFactory2.buildRidingIdle();
        // The idle actor is placed once here, after its factory instance is obtained.
        this.scene.transform.setTranslation(3.875f, -9.9375f, 6.0f);
        this.addSprite(this.scene);
    }
    
    @Override
    public final void update(final float n) {
        for (int i = 0; i < 7; ++i) {
            // Frames advance before super.update so the base pass sees the current frames.
            this.segments[i].updateFrame();
        }
        super.update(n);
    }
    
    @Override
    public final void applyPalette(final short[] array) {
        // An empty array is ignored; each case also checks its own minimum length.
        if (array.length < 1) {
            return;
        }
        switch (array[0]) {
            case 400: {
                if (array.length < 3) {
                    return;
                }
                final short n2 = array[1];
                final short frame = array[2];
                // Sets only the one segment named by array[1], from array[2].
                this.segments[n2].frame = frame;
                break;
            }
            case 401: {
                if (array.length < 7) {
                    return;
                }
                // Sets segments 0 to 5 from array[1..6]; segment 6 has its own code.
                for (int i = 0; i < 6; ++i) {
                    this.segments[i].setFrame(array[i + 1]);
                }
                break;
            }
            case 402: {
                if (array.length < 2) {
                    return;
                }
                this.segments[6].setFrame(array[1]);
                // After setFrame, frame becomes 0 when array[1] is 1 and 1 otherwise.
                this.segments[6].frame = ((array[1] == 1) ? 0 : 1);
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    public final void dispose() {
        super.dispose();
        final UnitRegistry unitRegistry = Game2.unitRegistry;
        // With no registry or no primary unit, only the base disposal happens.
        if (unitRegistry == null) {
            return;
        }
        final ActiveEntry primary = unitRegistry.primary;
        if (primary != null) {
            final Renderer2 events = primary.getEvents();
            // Passes a null model at Vector3.Zero to the primary unit's renderer.
            events.attachModel(null, false, Vector3.Zero);
        }
    }
    
    public final void linkTiles(final int n) {
        for (int i = 0; i < 2; ++i) {
            final byte[] array = GameScene.DEFAULT_FLAGS[n];
            // Equal flags link no tiles, so segment 6 with {3, 3} gets none.
            if (array[0] != array[1]) {
                final byte layer = array[i];
                final EntityStateCheck call2 = new EntityStateCheck(this.segments[n], i);
                final float[] array2 = GameScene.DEFAULT_SIZES[n];
                // For segment 0, sizes {19, 24} give n2 = 18 and n3 = 24, so tiles x 18 to 22 and
                // y 24 to 26 are created on layers 3 and then 2.
                final int n2 = (int)(array2[0] - 1.0f);
                final int n3 = (int)array2[1];
                // each segment covers a 5 x 3 block of tiles
                for (int j = 0; j < 5; ++j) {
                    for (int k = 0; k < 3; ++k) {
                        final Piece piece = (Piece)this.game.createTile(j + n2, k + n3, layer);
                        // Every tile in the block on this layer shares one rule object for this
                        // segment and index i.
                        piece.rules = call2;
                    }
                }
            }
        }
    }
    
    static {
        DEFAULT_FLAGS = new byte[][] { { 3, 2 }, { 3, 2 }, { 2, 1 }, { 2, 1 }, { 3, 1 }, { 3, 0 }, { 3, 3 } };
        DEFAULT_TYPES = new int[] { 0, 1, 0, 1, 1, 0, 1 };
    }
}
