package app.game;

import com.badlogic.gdx.math.Matrix4;

/** One thing to render: the mesh part, where it is, its material and environment, and its bone matrices. */
public class Context2 {
    public final Matrix4 worldTransform = new Matrix4();
    public final MeshPart meshPart = new MeshPart();
    public Attributes material;
    public PlaceholderHandler environment;
    public Matrix4[] bones;
    /** The shader that draws it; the model batch sets it from its shader provider. */
    public DisposableResource shader;
}
