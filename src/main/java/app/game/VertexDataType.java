/*
 * Four vertex-data storage kinds, ordered as declared.
 */
package app.game;

public enum VertexDataType {
    VertexArray,
    VertexBufferObject,
    VertexBufferObjectSubData,
    VertexBufferObjectWithVAO
    ;
}
