package app.game;

import java.nio.ByteBuffer;

public final class MeshData2 extends PacketReader {
   public int originX;
   public int originY;
   public int originZ;
   public int sizeX;
   public int sizeY;
   public int deltaX;
   public int deltaY;
   public short flags;
   public SortableValue[] vertsA;
   public SortableValue[] vertsB;
   public SortableValue[] vertsC;
   public SortableValue[] vertsD;

   public MeshData2(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      // The fields are read in this fixed order, so moving a read shifts every later field.
      this.flags = this.readShort();
      this.originX = this.readInt();
      this.originY = this.readInt();
      this.originZ = this.readInt();
      this.sizeX = this.readInt();
      this.sizeY = this.readInt();
      // The deltas are not sent; they are derived here. An originX of 10 and a sizeX of 4 give a
      // deltaX of 6.
      this.deltaX = this.originX - this.sizeX;
      this.deltaY = this.originY - this.sizeY;
      this.vertsA = new SortableValue[this.readCount()];

      int index;
      SortableValue entry;
      for(index = 0; index < this.vertsA.length; ++index) {
         (entry = new SortableValue(this.readShort())).value = this.readInt();
         this.vertsA[index] = entry;
      }

      this.vertsB = new SortableValue[this.readCount()];

      for(index = 0; index < this.vertsB.length; ++index) {
         (entry = new SortableValue(this.readCount())).value = this.readInt();
         this.vertsB[index] = entry;
      }

      this.vertsC = new SortableValue[this.readCount()];

      for(index = 0; index < this.vertsC.length; ++index) {
         (entry = new SortableValue(this.readShort())).value = this.readInt();
         this.vertsC[index] = entry;
      }

      this.vertsD = new SortableValue[this.readCount()];

      for(index = 0; index < this.vertsD.length; ++index) {
         (entry = new SortableValue(this.readShort())).value = this.readInt();
         this.vertsD[index] = entry;
      }

   }

   @Override
   public final void apply() {
      Controller4 handler;
      // With no current session the parsed data is dropped.
      if ((handler = Game2.session) != null) {
         int originX = this.originX;
         int originY = this.originY;
         int originZ = this.originZ;
         int sizeX = this.sizeX;
         int sizeY = this.sizeY;
         int deltaX = this.deltaX;
         int deltaY = this.deltaY;
         short flags = this.flags;
         SortableValue[] vertsA = this.vertsA;
         SortableValue[] vertsB = this.vertsB;
         SortableValue[] vertsC = this.vertsC;
         SortableValue[] vertsD = this.vertsD;
         HudManager hud;
         Report statusBar;
         // The report also needs both the HUD and its status bar; if either is missing, nothing is
         // sent.
         if ((hud = handler.session.hud) != null && (statusBar = hud.statusBar) != null) {
            statusBar.report(originX, originY, originZ, sizeX, sizeY, deltaX, deltaY, flags, vertsA, vertsB, vertsC, vertsD);
         }
      }

   }
}
