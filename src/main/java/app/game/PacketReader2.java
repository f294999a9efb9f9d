/*
 * Decodes one chat message from a session buffer and passes it on to the session owner. read must
 * run before apply. An unknown type code leaves kind null, and then both methods return without
 * doing anything.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PacketReader2 extends ReadLoopTask {
  public int quantity;
  public String text;
  public String label;
  public MessageType2 kind;
  public Language value;
  public byte mode;

  public PacketReader2(ZlibSession session, ByteBuffer buffer) {
    super(session, buffer);
  }

  @Override
  public final void read() {
    this.kind = (MessageType2)MessageType2.BY_CODE.getValue(this.readByte());
    if (this.kind == null) return;

    if (this.kind.ordinal() != 8) {
      // Other kinds read, in this order, an int quantity, a label string, a language byte, a mode
      // byte and the text.
      this.quantity   = this.readInt();
      this.label      = this.readString();
      this.value      = Language.fromId(this.readByte(), true);
      this.mode    = this.readByte();
      this.text  = this.readString();
    } else {
      // this kind carries only the text
      this.quantity  = 0;
      this.label       = "";
      this.text = this.readString();
    }
  }

  @Override
  public final void apply() {
    if (this.kind == null) return;

    // Text is normalized only for non-broadcast kinds whose quantity is 0 or less.
    if (!this.kind.broadcast && this.quantity < 1) {
      this.text = Strings2.normalize(this.text);
    }
    ((ZlibSession)this.session).owner.dispatchMessage(new ChatMessage(this.kind, this.quantity, this.label, this.value, this.mode, this.text));
  }
}
