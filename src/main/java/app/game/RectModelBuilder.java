package app.game;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.utils.BufferUtils;

import java.util.ArrayList;

/**
 * Builds a model of one rectangle: a single node whose one part draws the corners 00, 10, 11, 01
 * as two triangles with the given material. attributes picks the vertex layout by usage bits
 * (Position, Normal, TextureCoordinates); the normal is the unit cross product of the 00-10 and
 * 00-01 edges, and the texture runs from (0, v) at corner 00 to (u, 0) at corner 11.
 */
public final class RectModelBuilder {

    public ModelLoader createRect(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11, float z11,
            float x01, float y01, float z01, float u, float v, NamedMaterialList material, int attributes) {
        ArrayList<VertexAttribute> layout = new ArrayList<>();
        layout.add(VertexAttribute.Position());
        if ((attributes & Usage.Normal) != 0) layout.add(VertexAttribute.Normal());
        if ((attributes & Usage.TextureCoordinates) != 0) layout.add(VertexAttribute.TexCoords(0));
        Vector3 normal = new Vector3(x10 - x00, y10 - y00, z10 - z00).crs(new Vector3(x01 - x00, y01 - y00, z01 - z00)).nor();
        float[][] corners = {{x00, y00, z00, 0.0F, v}, {x10, y10, z10, u, v}, {x11, y11, z11, u, 0.0F}, {x01, y01, z01, 0.0F, 0.0F}};
        float[] vertices = new float[4 * (3 + ((attributes & Usage.Normal) != 0 ? 3 : 0) + ((attributes & Usage.TextureCoordinates) != 0 ? 2 : 0))];
        int n = 0;
        for (float[] c : corners) {
            vertices[n++] = c[0]; vertices[n++] = c[1]; vertices[n++] = c[2];
            if ((attributes & Usage.Normal) != 0) { vertices[n++] = normal.x; vertices[n++] = normal.y; vertices[n++] = normal.z; }
            if ((attributes & Usage.TextureCoordinates) != 0) { vertices[n++] = c[3]; vertices[n++] = c[4]; }
        }
        MeshModel mesh = new MeshModel(true, 4, 6, new Material(layout.toArray(new VertexAttribute[0])));
        BufferUtils.copy(vertices, mesh.vertexBuffer.getVertexBuffer(), vertices.length, 0);
        mesh.indexBuffer.setData(6, new short[] {0, 1, 2, 2, 3, 0});
        MeshPart part = new MeshPart("rect", mesh, 0, 6, GL20.GL_TRIANGLES);
        part.refresh();
        BoneState bone = new BoneState();
        bone.translation = part;
        bone.scale = material;
        SceneNode node = new SceneNode();
        node.name = "rect";
        node.bones.add(bone);
        node.computeLocal();
        node.computeWorld();
        ModelLoader model = new ModelLoader();
        model.vertexBuffers.add(mesh);
        model.disposables.add(mesh);
        model.nodeParts.add(part);
        model.materials.add(material);
        model.skeletons.add(node);
        return model;
    }
}
