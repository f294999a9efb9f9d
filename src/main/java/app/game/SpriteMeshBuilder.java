/*
 * Builds indexed mesh data, packing vertices into a float VertexArray and indices into a
 * ShortList2; endPart closes each MeshPart by recording its index range and bounding sphere. A
 * caller fills a CameraTarget, addVertex lays its attributes into the vertexData scratch at the
 * layout offsets, and appendVertex copies that into the array. While copying, appendVertex applies
 * the optional transform, color tint and UV mapping and grows the bounds. addQuad and addTriangle
 * then emit indices in the form primitiveType selects. vertexData, vertexSize and the offsets are
 * read but not set here, so they must be set before the first vertex.
 */
package app.game;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public final class SpriteMeshBuilder {
    /**
     * Static scratch vector shared by every instance. Its value lasts only until the next call
     * that uses it, so builders must not run concurrently.
     */
    public static final Vector3 tempVector;
    /**
     * Four reusable corner descriptors for addRectangle, overwritten on each call.
     */
    public final CameraTarget topLeft = new CameraTarget();
    public final CameraTarget topRight = new CameraTarget();
    public final CameraTarget bottomRight = new CameraTarget();
    public final CameraTarget bottomLeft = new CameraTarget();
    /**
     * Tint multiplied into each vertex color while hasColor is set; white otherwise.
     */
    public final Color currentColor = new Color(Color.WHITE);
    public final Color tmpColor = new Color();
    public final Matrix4 transform = new Matrix4();
    /**
     * Inverse-transpose of the upper 3x3 of transform. It is used for normals, tangents and
     * binormals so they stay perpendicular to surfaces under non-uniform scale.
     */
    public final Matrix3 normalTransform = new Matrix3();
    /**
     * Bounds of the vertices added since the last endPart; endPart resets it to an empty box.
     */
    public final BoundingBox bounds = new BoundingBox();
    public Material material;
    /**
     * Scratch for one vertex, vertexSize floats long, filled by addVertex at the attribute
     * offsets.
     */
    public float[] vertexData;
    public VertexArray vertices = new VertexArray();
    public ShortList2 indices = new ShortList2();
    public int vertexSize;
    /**
     * Number of vertices added so far; after each append, lastIndex equals vertexCount - 1.
     */
    public int vertexCount;
    public int primitiveType;
    public MeshPart currentPart;
    public ObjectList boundsBuilder = new ObjectList();
    /**
     * UV mapping applied when uvTransformEnabled is set: u becomes u * uScale + uOffset, and v is
     * mapped the same way with vScale and vOffset.
     */
    public float uOffset = 0.0f;
    public float uScale = 1.0f;
    public float vOffset = 0.0f;
    public float vScale = 1.0f;
    public boolean uvTransformEnabled = false;
    public boolean transformEnabled = false;
    public boolean hasColor = false;
    /**
     * Position in the index list where the current part starts.
     */
    public int vertexOffset;
    public int positionOffset;
    public int positionComponents;
    /**
     * For the normal, tangent, binormal, color, packed color and uv offsets, a negative value
     * means the vertex has no such attribute.
     */
    public int normalOffset;
    public int tangentOffset;
    public int binormalOffset;
    public int colorOffset;
    public int colorComponents;
    public int colorPackedOffset;
    public int uvOffset;
    public int lastIndex = -1;
    public final Vector3 scratchVector = new Vector3();
    
    /**
     * Closes the current part: origin is the box center, extent is half the box size and radius is
     * the extent length, so the sphere encloses the box. posX takes the part's first index and
     * posY its index count; for example, vertexOffset 12 with 30 indices gives 12 and 18, and the
     * next part starts at 30. Does nothing when no part is open.
     */
    public final void endPart() {
        final MeshPart part;
        if ((part = this.currentPart) != null) {
            final BoundingBox bounds = this.bounds;
            part.origin.set(bounds.center);
            this.currentPart.extent.set(bounds.dimensions).scl(0.5f);
            part.radius = part.extent.len();
            // Reset after the box is read, so the next part's bounds start empty.
            this.bounds.inf();
            part.posX = this.vertexOffset;
            part.posY = this.indices.size - this.vertexOffset;
            this.vertexOffset = this.indices.size;
            this.currentPart = null;
        }
    }
    
    /**
     * A null color disables tinting and resets the tint to white.
     */
    public final void setColor(final Color color) {
        this.hasColor = (color != null);
        Color white = color;
        if (!this.hasColor) {
            white = Color.WHITE;
        }
        this.currentColor.set(white);
    }
    
    /**
     * A null matrix disables transforming and sets both matrices to identity. Otherwise the values
     * are copied, so later changes to the argument have no effect.
     */
    public final void setTransform(final Matrix4 matrix4) {
        this.transformEnabled = (matrix4 != null);
        if (this.transformEnabled) {
            this.transform.set(matrix4.val);
            this.normalTransform.set(matrix4).inv().transpose();
        }
        else {
            this.transform.idt();
            this.normalTransform.idt();
        }
    }
    
    /**
     * Grows the float array for n more vertices to the largest of 8, the exact need and 1.75 times
     * the current size. For example, size 100, capacity 104, vertexSize 8 and n 4 need 132 floats,
     * so the array is resized to 175. A negative product, including one from int overflow, throws.
     */
    public final void ensureCapacity(final int n) {
        final int n2;
        if ((n2 = this.vertexSize * n) >= 0) {
            final int newSize;
            if ((newSize = this.vertices.size + n2) > this.vertices.items.length) {
                this.vertices.resize(Math.max(Math.max(8, newSize), (int)(this.vertices.size * 1.75f)));
            }
            return;
        }
        throw new IllegalArgumentException(Strings.concat("additionalCapacity must be >= 0: ", n2));
    }
    
    /**
     * Reserves index room for n quads at the counts addQuad uses: 4 per quad for type 0, 8 for
     * type 1 and 6 otherwise.
     */
    public final void reserveIndices(final int n) {
        int n2;
        if ((n2 = this.primitiveType) == 0) {
            n2 = n * 4;
        }
        else if (n2 == 1) {
            n2 = n * 8;
        }
        else {
            n2 = n * 6;
        }
        this.indices.ensureCapacity(n2);
    }
    
    /**
     * Packs one vertex into vertexData, appends it and returns its index as a short. A position is
     * required; a missing normal falls back to the normalized position and a missing color to
     * white. The check admits indices up to 65535, so indices of 32768 and above come back
     * negative and must be read as unsigned 16-bit values.
     */
    public final short addVertex(final CameraTarget cameraTarget) {
        Vector3 position;
        if (cameraTarget.hasPosition) {
            position = cameraTarget.position;
        }
        else {
            position = null;
        }
        Vector3 upVector;
        if (cameraTarget.hasUp) {
            upVector = cameraTarget.upVector;
        }
        else {
            upVector = null;
        }
        Color tint;
        // The color is taken from tint when hasDirection is set.
        if (cameraTarget.hasDirection) {
            tint = cameraTarget.tint;
        }
        else {
            tint = null;
        }
        Vec2 uv;
        if (cameraTarget.hasOffset) {
            uv = cameraTarget.offset;
        }
        else {
            uv = null;
        }
        if (this.vertexCount <= 65535) {
            this.vertexData[this.positionOffset] = position.x;
            if (this.positionComponents > 1) {
                this.vertexData[this.positionOffset + 1] = position.y;
            }
            if (this.positionComponents > 2) {
                this.vertexData[this.positionOffset + 2] = position.z;
            }
            if (this.normalOffset >= 0) {
                Vector3 scratchVector;
                if ((scratchVector = upVector) == null) {
                    scratchVector = this.scratchVector.set(position.x, position.y, position.z).nor();
                }
                this.vertexData[this.normalOffset] = scratchVector.x;
                this.vertexData[this.normalOffset + 1] = scratchVector.y;
                this.vertexData[this.normalOffset + 2] = scratchVector.z;
            }
            // Colors are written either as separate float channels or as one packed float, never
            // both; the packed form is used only when no float-channel offset exists.
            if (this.colorOffset >= 0) {
                Color white;
                if ((white = tint) == null) {
                    white = Color.WHITE;
                }
                this.vertexData[this.colorOffset] = white.r;
                this.vertexData[this.colorOffset + 1] = white.g;
                this.vertexData[this.colorOffset + 2] = white.b;
                if (this.colorComponents > 3) {
                    this.vertexData[this.colorOffset + 3] = white.a;
                }
            }
            else if (this.colorPackedOffset >= 0) {
                Color white2;
                if ((white2 = tint) == null) {
                    white2 = Color.WHITE;
                }
                this.vertexData[this.colorPackedOffset] = white2.toFloatBits();
            }
            if (uv != null && this.uvOffset >= 0) {
                this.vertexData[this.uvOffset] = uv.x;
                this.vertexData[this.uvOffset + 1] = uv.y;
            }
            this.appendVertex(0, this.vertexData);
            return (short)this.lastIndex;
        }
        throw new GameRuntimeException("Too many vertices used");
    }
    
    /**
     * Emits eight indices as four line segments, with each consecutive pair forming one edge.
     */
    public final void addQuadLines(final short n, final short n2, final short n3, final short n4, final short n5, final short n6, final short n7, final short n8) {
        this.indices.ensureCapacity(8);
        this.indices.add(n);
        this.indices.add(n2);
        this.indices.add(n3);
        this.indices.add(n4);
        this.indices.add(n5);
        this.indices.add(n6);
        this.indices.add(n7);
        this.indices.add(n8);
    }
    
    /**
     * Types 4 and 0 take the three indices as given; type 1 turns them into the edges n-n2, n2-n3
     * and n3-n; any other type throws.
     */
    public final void addTriangle(final short n, final short n2, final short n3) {
        final int primitiveType;
        if ((primitiveType = this.primitiveType) == 4 || primitiveType == 0) {
            this.indices.ensureCapacity(3);
            this.indices.add(n);
            this.indices.add(n2);
            this.indices.add(n3);
            return;
        }
        if (primitiveType == 1) {
            this.indices.ensureCapacity(6);
            this.indices.add(n);
            this.indices.add(n2);
            this.indices.add(n2);
            this.indices.add(n3);
            this.indices.add(n3);
            this.indices.add(n);
            return;
        }
        throw new GameRuntimeException("Incorrect primitive type");
    }
    
    /**
     * Type 4 splits the quad into triangles n,n2,n3 and n3,n4,n, which share the n-n3 diagonal.
     * Type 1 emits the four edges and type 0 keeps the four indices as given; any other type
     * throws.
     */
    public final void addQuad(final short n, final short n2, final short n3, final short n4) {
        final int primitiveType;
        if ((primitiveType = this.primitiveType) == 4) {
            this.indices.ensureCapacity(6);
            this.indices.add(n);
            this.indices.add(n2);
            this.indices.add(n3);
            this.indices.add(n3);
            this.indices.add(n4);
            this.indices.add(n);
            return;
        }
        if (primitiveType == 1) {
            this.addQuadLines(n, n2, n2, n3, n3, n4, n4, n);
            return;
        }
        if (primitiveType == 0) {
            this.indices.ensureCapacity(4);
            this.indices.add(n);
            this.indices.add(n2);
            this.indices.add(n3);
            this.indices.add(n4);
            return;
        }
        throw new GameRuntimeException("Incorrect primitive type");
    }
    
    /**
     * Adds a quad whose corners get UVs (0,1), (1,1), (1,0) and (0,0) from top-left around to
     * bottom-left, passing the fifth vector to each corner's setLookAt.
     */
    public final void addRectangle(final Vector3 lookAt, final Vector3 lookAt2, final Vector3 lookAt3, final Vector3 lookAt4, final Vector3 vector3) {
        final CameraTarget topLeftVertex = this.topLeft.setLookAt(lookAt, vector3).setOffset(0.0f, 1.0f);
        final CameraTarget topRightVertex = this.topRight.setLookAt(lookAt2, vector3).setOffset(1.0f, 1.0f);
        final CameraTarget bottomRightVertex = this.bottomRight.setLookAt(lookAt3, vector3).setOffset(1.0f, 0.0f);
        final CameraTarget bottomLeftVertex = this.bottomLeft.setLookAt(lookAt4, vector3).setOffset(0.0f, 0.0f);
        this.ensureCapacity(4);
        // Java evaluates arguments left to right, so the corners get consecutive indices in
        // top-left, top-right, bottom-right, bottom-left order. Capacity for all four corners is
        // reserved first.
        this.addQuad(this.addVertex(topLeftVertex), this.addVertex(topRightVertex), this.addVertex(bottomRightVertex), this.addVertex(bottomLeftVertex));
    }
    
    /**
     * Copies vertexSize floats from array starting at n, then post-processes the copy in place in
     * this order: transform, bounds, tint, UV. Because bounds use the transformed position, they
     * are in output space.
     */
    public final void appendVertex(final int n, final float[] array) {
        final int start = this.vertices.size;
        this.vertices.copyFrom(n, this.vertexSize, array);
        ++this.vertexCount;
        this.lastIndex = this.vertexCount - 1;
        if (this.transformEnabled) {
            final float[] items = this.vertices.items;
            final int positionOffset = start + this.positionOffset;
            final Vector3 vector3;
            // Missing components enter the transform as 0, and only the stored components are
            // written back. A 2D position therefore keeps its layout while still taking the
            // matrix's translation.
            if (this.positionComponents > 2) {
                vector3 = SpriteMeshBuilder.tempVector.set(items[positionOffset], items[positionOffset + 1], items[positionOffset + 2]).mul(this.transform);
                items[positionOffset] = vector3.x;
                items[positionOffset + 1] = vector3.y;
                items[positionOffset + 2] = vector3.z;
            }
            else if (this.positionComponents > 1) {
                vector3 = SpriteMeshBuilder.tempVector.set(items[positionOffset], items[positionOffset + 1], 0.0f).mul(this.transform);
                items[positionOffset] = vector3.x;
                items[positionOffset + 1] = vector3.y;
            }
            else {
                items[positionOffset] = SpriteMeshBuilder.tempVector.set(items[positionOffset], 0.0f, 0.0f).mul(this.transform).x;
            }
            if (this.normalOffset >= 0) {
                // Direction vectors use normalTransform and are renormalized, so they stay unit
                // length after scaling.
                transformPosition(this.vertices.items, start + this.normalOffset, this.normalTransform);
            }
            if (this.tangentOffset >= 0) {
                transformPosition(this.vertices.items, start + this.tangentOffset, this.normalTransform);
            }
            if (this.binormalOffset >= 0) {
                transformPosition(this.vertices.items, start + this.binormalOffset, this.normalTransform);
            }
        }
        final float[] items = this.vertices.items;
        final int n2 = start + this.positionOffset;
        final float n3 = items[n2];
        float n4;
        if (this.positionComponents > 1) {
            n4 = items[n2 + 1];
        }
        else {
            n4 = 0.0f;
        }
        final float n5;
        if (this.positionComponents > 2) {
            n5 = items[n2 + 2];
        }
        else {
            n5 = 0.0f;
        }
        // grow the bounding box to contain the new position
        final BoundingBox bounds;
        final Vector3 min;
        float n6;
        // Missing y or z components count as 0, so a 2D mesh gets a flat box at z 0.
        if ((n6 = (min = (bounds = this.bounds).min).x) > n3) {
            n6 = n3;
        }
        float n7;
        if ((n7 = min.y) > n4) {
            n7 = n4;
        }
        float n8;
        if ((n8 = min.z) > n5) {
            n8 = n5;
        }
        final Vector3 newMin = min.set(n6, n7, n8);
        final Vector3 max;
        bounds.set(newMin, (max = bounds.max).set(BoundingBox.maxOf(max.x, n3), BoundingBox.maxOf(bounds.max.y, n4), BoundingBox.maxOf(bounds.max.z, n5)));
        // The tint multiplies whatever color the vertex already carries, so a white vertex takes
        // exactly the tint color.
        if (this.hasColor) {
            if (this.colorOffset >= 0) {
                final float[] itemsR = this.vertices.items;
                final int n9 = start + this.colorOffset;
                itemsR[n9] *= this.currentColor.r;
                final float[] itemsG = this.vertices.items;
                final int n10 = n9 + 1;
                itemsG[n10] *= this.currentColor.g;
                final float[] itemsB = this.vertices.items;
                final int n11 = n10 + 1;
                itemsB[n11] *= this.currentColor.b;
                if (this.colorComponents > 3) {
                    this.vertices.items[n11 + 1] *= this.currentColor.a;
                }
            }
            else if (this.colorPackedOffset >= 0) {
                // A packed color is unpacked, multiplied and repacked, because the packed float
                // cannot be scaled channel by channel.
                Color.abgr8888ToColor(this.tmpColor, this.vertices.items[start + this.colorPackedOffset]);
                this.vertices.items[start + this.colorPackedOffset] = this.tmpColor.mul(this.currentColor).toFloatBits();
            }
        }
        if (this.uvTransformEnabled && this.uvOffset >= 0) {
            final float[] uvItems = this.vertices.items;
            final int n12 = start + this.uvOffset;
            // For example, uScale 0.5 and uOffset 0.25 map u 1 to 0.75.
            uvItems[n12] = uvItems[n12] * this.uScale + this.uOffset;
            final int n13 = n12 + 1;
            this.vertices.items[n13] = this.vOffset + this.vertices.items[n13] * this.vScale;
        }
    }
    
    /**
     * Restores the identity UV mapping and turns the mapping off.
     */
    public final void resetUvTransform() {
        this.uvTransformEnabled = false;
        this.vOffset = 0.0f;
        this.uOffset = 0.0f;
        this.vScale = 1.0f;
        this.uScale = 1.0f;
    }
    
    /**
     * Transforms the three floats at n by the 3x3 matrix and normalizes them in place, using the
     * shared tempVector.
     */
    public static final void transformPosition(final float[] array, final int n, final Matrix3 matrix3Wrapper) {
        final Vector3 vector;
        (vector = SpriteMeshBuilder.tempVector).set(array[n], array[n + 1], array[n + 2]).mul(matrix3Wrapper).nor();
        array[n] = vector.x;
        array[n + 1] = vector.y;
        array[n + 2] = vector.z;
    }
    
    static {
        new ShortList2();
        new VertexArray();
        tempVector = new Vector3();
    }
}
