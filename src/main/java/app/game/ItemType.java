package app.game;

/**
 Item kinds, looked up by their byte code.
 */
public enum ItemType {
  ITEM(0), DECORATION_ITEM(1);
  public static final ByteObjectMap BY_CODE = new ByteObjectMap();

  static {
    for (ItemType item : values()) {
      BY_CODE.put(item.code, item);
    }
  }

  public final byte code;

  ItemType(int code) {
    this.code = (byte) code;
  }
}
