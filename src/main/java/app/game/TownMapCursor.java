/*
 * A one-tile button on the town map for a single node. The first click selects it on the map. A
 * click while selected sends the target's mode, but only if both the cursor and its target are
 * active, and then hides the notice. refreshFrame picks the graphic by the target's team: team 2
 * draws an object frame chosen by selection state, and team 3 draws a tileset tile from the map's
 * tile flags. Both paths set active from the target's timer flag, which run checks.
 */
package app.game;

public final class TownMapCursor extends SizedButton implements Runnable {
   public final TownMapScreen map;
   public AbstractUnit target;
   /**
    * Frame indices for the unselected and selected look. Any value below 1, such as -1, makes team
    * 2 cursors draw nothing.
    */
   public int primaryFrame = -1;
   public int secondaryFrame = -1;
   public boolean active = false;
   public static int instanceCount;

   public TownMapCursor(TownMapScreen map, PokemonSummary node) {
      // The button is one map tile square. It sits at the map origin plus maxHp and speed as tile
      // column and row; for example, tile size 16 and maxHp 3 give x = originX + 48.
      super("", TownMapScreen.getTileSize(map), TownMapScreen.getTileSize(map));
      this.map = map;
      this.setName("townmap-cursor");
      this.target = node;
      this.refreshFrame();
      this.setPosition(
         TownMapScreen.getOriginX(map) + TownMapScreen.getTileSize(map) * node.maxHp,
         TownMapScreen.getOriginY(map) + TownMapScreen.getTileSize(map) * node.speed
      );
      this.setAction(this);
      this.adjustSize();
   }

   public TownMapCursor(TownMapScreen map, PaletteHeader3 node) {
      super("", TownMapScreen.getTileSize(map), TownMapScreen.getTileSize(map));
      this.map = map;
      this.setName("townmap-cursor");
      this.target = node;
      // Rank sets the two frames. Rank 1 keeps both at -1, and rank 2 sets only the selected one,
      // so on team 2 these draw nothing while unselected.
      switch (node.rank) {
         case 0:
            this.primaryFrame = 4;
            this.secondaryFrame = 5;
            break;
         case 1:
            break;
         case 2:
            this.secondaryFrame = 6;
            break;
         case 3:
            this.primaryFrame = 19;
            this.secondaryFrame = 6;
            break;
         case 4:
            this.primaryFrame = 20;
            this.secondaryFrame = 6;
            break;
         default:
            this.primaryFrame = 20;
            this.secondaryFrame = 21;
      }

      // The frames must be set before refreshFrame reads them.
      this.refreshFrame();
      // Here maxHp and speed are scaled by map.scale and shifted back by 4 scaled units. For
      // example, scale 2 and maxHp 10 give x = 20 - 8 = 12.
      this.setPosition(node.maxHp * map.scale - 4 * map.scale, node.speed * map.scale - 4 * map.scale);
      this.setAction(this);
   }

   @Override
   public final void run() {
      // The first click only selects; sending happens on a click while already selected.
      if (this.map.selected == this) {
         if (this.active && this.target.active) {
            Game2.session.outbox.send(new ByteFieldWriter(this.target.mode));
            this.map.host.toggleNotice(false, null);
         }
      } else {
         this.map.selectNode(this);
      }
   }

   public final void refreshFrame() {
      AbstractUnit node = this.target;
      byte team = node.team;
      if (team == 2) {
         // The selected frame is used only when this cursor is the map's selection, warping is
         // allowed and the target is active; otherwise the primary frame is used.
         int frame = this.map.selected == this && this.map.canWarp && node.active ? this.secondaryFrame : this.primaryFrame;
         short timer;
         // A timer of -1 needs no flag; otherwise the client flag for this team and timer decides
         // active.
         this.active = (timer = node.timer) == -1 || Game2.session.clientFlags.isClientFlag(team, timer);
         // A frame below 1 or an inactive cursor clears the content and skips sizing.
         if (frame < 1 || !this.active) {
            this.content.clearFrames();
            return;
         }

         PixmapTexture texture = Game2.cartridges.world.objectsByIndex[frame];
         texture.getTexture();
         this.content.setSprites(texture);
         int scale = this.map.scale;
         this.content.setSize(texture.height * scale, texture.width * scale);
         // The offset is half of 8 × scale minus half the scaled texture height. For example,
         // scale 2 and height 12 give 8 - 12 = -4 on both axes.
         int halfWidth = texture.height * this.map.scale / 2 * -1;
         int offset = this.map.scale * 8 / 2 + halfWidth;
         this.content.positionAt(offset, offset);
      } else if (team == 3) {
         // The tile kind comes from the static tileFlags table at maxHp and speed. A kind of 0 or
         // less draws nothing and leaves existing content as is.
         int tile = TownMapScreen.tileFlags[node.maxHp][node.speed];
         short timer;
         boolean allowed = (timer = node.timer) == -1 || Game2.session.clientFlags.isClientFlag(team, timer);
         this.active = allowed;
         if (tile > 0) {
            // Tileset 0 is used when allowed and tileset 1 otherwise; the tile value is 1-based.
            PixmapTexture texture = Game2.cartridges.secondDsRom.tilesets[allowed ? 0 : 1][tile - 1];
            texture.getTexture();
            this.content.setSprites(texture);
            this.content.setSize(texture.height, texture.width);
            int scale = this.map.scale;
            this.content.scale = scale;
            // Each tile kind gets its own scaled offset. Kinds 3, 4, 5 and any unlisted value
            // share the default.
            switch (tile) {
               case 1:
               case 7:
                  this.content.positionAt(-4 * scale, -3 * scale);
                  break;
               case 2:
                  this.content.positionAt(-4 * scale, 0);
                  break;
               case 3:
               case 4:
               case 5:
               default:
                  this.content.positionAt(-1 * scale, 0);
                  break;
               case 6:
                  this.content.positionAt(0, -3 * scale);
            }
         }
      }
   }
}
