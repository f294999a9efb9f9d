/*
 * Reads visibility from a BufferedReader through Props.read. An enabled instance is visible
 * without reading 'active'; otherwise 'active' decides. A visible instance then reads 'shape', and
 * an ellipse also reads 'edges' and 'side'. copyFrom copies only visible and enabled.
 */
package app.game;

import java.io.BufferedReader;

public final class ShapeReader extends RenderOptions {
  public ShapeReader() {
    ShapeKind line = ShapeKind.line;
    BorderSide top = BorderSide.top;
  }

  public final void load(BufferedReader reader) {
    if (!(this.enabled)) {
      this.visible = Boolean.parseBoolean(Props.read(reader, "active"));
    } else {
      this.visible = true;
    }

    if ((this.visible)) {
      // valueOf throws if the 'shape' value names no ShapeKind constant.
      if (ShapeKind.valueOf(Props.read(reader, "shape")) == ShapeKind.ellipse) {
        Boolean.parseBoolean(Props.read(reader, "edges"));
        BorderSide.valueOf(Props.read(reader, "side"));
      }
    }
  }

  public final void copyFrom(ShapeReader other) {
    this.visible = other.visible;
    this.enabled = other.enabled;
  }
}
