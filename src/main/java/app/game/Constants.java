package app.game;

/**
 * Ids of the GBA ROM tables that OffsetTable registers per game code. Each id is the hex address
 * its name carries, which keeps the ids distinct.
 */
public final class Constants {
    private Constants() {
    }

    public static final int PTR_08E6A4 = 0x08E6A4;
    public static final int PTR_0AB4F0 = 0x0AB4F0;
    public static final int PTR_0B49DC = 0x0B49DC;
    public static final int PTR_0B89B4 = 0x0B89B4;
    public static final int PTR_0BB3F4 = 0x0BB3F4;
    public static final int PTR_0D05C8 = 0x0D05C8;
    public static final int PTR_0D73D8 = 0x0D73D8;
    public static final int PTR_0F563C = 0x0F563C;
    public static final int PTR_135A3C = 0x135A3C;
    public static final int PTR_141450 = 0x141450;
    public static final int PTR_14FABC = 0x14FABC;
    public static final int PTR_24ED04 = 0x24ED04;
    public static final int PTR_288DF2 = 0x288DF2;
    public static final int PTR_3156A8 = 0x3156A8;
    public static final int PTR_316B48 = 0x316B48;
    public static final int PTR_317228 = 0x317228;
    public static final int PTR_317FE8 = 0x317FE8;
    public static final int PTR_319FC4 = 0x319FC4;
    public static final int PTR_31A2AC = 0x31A2AC;
    public static final int PTR_31A73C = 0x31A73C;
    public static final int PTR_31EAFC = 0x31EAFC;
    public static final int PTR_324644 = 0x324644;
    public static final int PTR_3249A0 = 0x3249A0;
    public static final int PTR_32CF38 = 0x32CF38;
    public static final int PTR_32E0EC = 0x32E0EC;
    public static final int PTR_33009E = 0x33009E;
    public static final int PTR_330494 = 0x330494;
    public static final int PTR_331258 = 0x331258;
    public static final int PTR_33230C = 0x33230C;
    public static final int PTR_333258 = 0x333258;
    public static final int PTR_339CDC = 0x339CDC;
    public static final int PTR_35B82C = 0x35B82C;
    public static final int PTR_3ACA54 = 0x3ACA54;
    public static final int PTR_3C2B2C = 0x3C2B2C;
    public static final int PTR_3C2B6C = 0x3C2B6C;
    public static final int PTR_3C6518 = 0x3C6518;
    public static final int PTR_3C6914 = 0x3C6914;
    public static final int PTR_3CE104 = 0x3CE104;
    public static final int PTR_3D2500 = 0x3D2500;
    public static final int PTR_3DFBA8 = 0x3DFBA8;
    public static final int PTR_3EEAB2 = 0x3EEAB2;
    public static final int PTR_3EEB12 = 0x3EEB12;
    public static final int PTR_3EED38 = 0x3EED38;
    public static final int PTR_3F00F4 = 0x3F00F4;
    public static final int PTR_3F0354 = 0x3F0354;
    public static final int PTR_3F0464 = 0x3F0464;
    public static final int PTR_3F0548 = 0x3F0548;
    public static final int PTR_3F1130 = 0x3F1130;
    public static final int PTR_3F1160 = 0x3F1160;
    public static final int PTR_3F1434 = 0x3F1434;
    public static final int PTR_416C63 = 0x416C63;
    public static final int PTR_418B73 = 0x418B73;
    public static final int PTR_41D49A = 0x41D49A;
    public static final int PTR_41D4BA = 0x41D4BA;
    public static final int PTR_44F73C = 0x44F73C;
    public static final int PTR_45B478 = 0x45B478;
    public static final int PTR_45B4B8 = 0x45B4B8;
    public static final int PTR_464140 = 0x464140;
    public static final int PTR_466674 = 0x466674;
    public static final int PTR_486BEC = 0x486BEC;
    public static final int PTR_493B04 = 0x493B04;
    public static final int PTR_4982A8 = 0x4982A8;
    public static final int PTR_4A8EA4 = 0x4A8EA4;
    public static final int PTR_517350 = 0x517350;
    public static final int PTR_51D8F8 = 0x51D8F8;
    public static final int PTR_51E6F0 = 0x51E6F0;
    public static final int PTR_5812D8 = 0x5812D8;
    public static final int PTR_5813B8 = 0x5813B8;
    public static final int PTR_58CAA8 = 0x58CAA8;
    public static final int PTR_58D188 = 0x58D188;
    public static final int PTR_5946DC = 0x5946DC;
    public static final int PTR_598DE0 = 0x598DE0;
    public static final int PTR_59C468 = 0x59C468;
    public static final int PTR_59C7F8 = 0x59C7F8;
    public static final int PTR_59CFCC = 0x59CFCC;
    public static final int PTR_59DAE4 = 0x59DAE4;
    public static final int PTR_5AE074 = 0x5AE074;
    public static final int PTR_5B06D0 = 0x5B06D0;
    public static final int PTR_5B07FC = 0x5B07FC;
    public static final int PTR_5B1560 = 0x5B1560;
    public static final int PTR_5B19EC = 0x5B19EC;
    public static final int PTR_5B24B4 = 0x5B24B4;
    public static final int PTR_5B6DC0 = 0x5B6DC0;
    public static final int PTR_5B7CE0 = 0x5B7CE0;
    public static final int PTR_5B8598 = 0x5B8598;
    public static final int PTR_5C37E8 = 0x5C37E8;
    public static final int PTR_5C3EA8 = 0x5C3EA8;
    public static final int PTR_5DD580 = 0x5DD580;
    public static final int PTR_5DE132 = 0x5DE132;
    public static final int PTR_5DE58C = 0x5DE58C;
    public static final int PTR_5DEF1C = 0x5DEF1C;
    public static final int PTR_5E0078 = 0x5E0078;
    public static final int PTR_5E6E94 = 0x5E6E94;
    public static final int PTR_5EE3A0 = 0x5EE3A0;
    public static final int PTR_5EEDDC = 0x5EEDDC;
    public static final int PTR_5EF9D8 = 0x5EF9D8;
    public static final int PTR_5F044C = 0x5F044C;
    public static final int PTR_5FBAEF = 0x5FBAEF;
    public static final int PTR_5FE56A = 0x5FE56A;
    public static final int PTR_61F880 = 0x61F880;
    public static final int PTR_6258D8 = 0x6258D8;
    public static final int PTR_627508 = 0x627508;
    public static final int PTR_62E0A4 = 0x62E0A4;
    public static final int PTR_6335B0 = 0x6335B0;
    public static final int PTR_634A64 = 0x634A64;
    public static final int PTR_63507C = 0x63507C;
    public static final int PTR_635304 = 0x635304;
    public static final int PTR_63632C = 0x63632C;
    public static final int PTR_C17980 = 0xC17980;
    public static final int PTR_C192B4 = 0xC192B4;
    public static final int PTR_C19458 = 0xC19458;
    public static final int PTR_C1C450 = 0xC1C450;
    public static final int PTR_C1C724 = 0xC1C724;
    public static final int PTR_D854F4 = 0xD854F4;
    public static final int PTR_D855F4 = 0xD855F4;

    // Named ids that loaders look up: each is a PTR id, chosen as ChunkKeys' named keys are.
    /** Header: 3 ints, flagged tile header pointer, 2 ints, data size (SpriteAtlas3). */
    public static final int PALETTE_OFFSET = PTR_3F00F4;
    /** Ten 8-byte entries whose first int is a flagged tile set pointer (SpriteAtlas3). */
    public static final int TILE_SET_OFFSET = PTR_3F0354;
    /** 12-byte entries: id, type, two flagged pointers; ends at id < 1 (DataTableLoader). */
    public static final int TABLE_OFFSET = PTR_32E0EC;
    /** An int, then flagged pointers to the frame table and the palette table (FrameTableLoader). */
    public static final int frameTableKey = PTR_5C37E8;
    /** Item records: 14-byte name, item number, ... (ItemRegistry). */
    public static final int ITEM_DATA_OFFSET = PTR_331258;
    /** The number of item records (ItemRegistry). */
    public static final int ITEM_COUNT = PTR_5946DC;
    /** 58 move ids, one short each, for items 289 to 346 (ItemRegistry). */
    public static final int MACHINE_OFFSET = PTR_627508;
    /** Tile data of the map image (BufferedLoaderTask). */
    public static final int CHUNK_ADDR = PTR_5B7CE0;
    /** The map of the map image (BufferedLoaderTask). */
    public static final int MAP_ADDR = PTR_5FBAEF;
    /** The size of that map, before the 12 added to it (BufferedLoaderTask). */
    public static final int MAP_SIZE_ADDR = PTR_5EE3A0;
    /** Width, height and row pitch of the body sprite frames (UiIconAtlas). */
    public static final int WIDTH_KEY = PTR_3F0464;
    public static final int HEIGHT_KEY = PTR_3F0548;
    public static final int PITCH_KEY = PTR_3EED38;
    /** The frame image a quadrant texture is cut from (QuadrantTextureBuilder). */
    public static final int FRAME_KEY = PTR_5DEF1C;
    /** Tile data of the four texture banks (ChunkLoader2, save flag 1). */
    public static final int TILE_DATA = PTR_14FABC;
    /** 20 entries of five flagged pointers (ChunkLoader2, other save flags). */
    public static final int FRAME_TABLE = PTR_3EEAB2;
    /** Flagged pointers to string sets (StringTable; optional). */
    public static final int STRING_SETS = PTR_5B24B4;
    /** 30 lists of NAME_LIST_LENGTH flagged name pointers (StringTable; optional). */
    public static final int NAME_LISTS = PTR_33009E;
    /** The length of each name list (StringTable). */
    public static final int NAME_LIST_LENGTH = PTR_330494;
    /** Flagged palette pointer, 24 bytes, flagged tile pointer (ImageReader). */
    public static final int IMAGE = PTR_5E0078;
    /** The map of the image that ImageRenderAction decodes. */
    public static final int IMAGE_MAP = PTR_5E6E94;
    /** Tiles and palette of the two 16 x 16 left cursor frames (LeftSpriteSource). */
    public static final int LEFT_CURSOR_TILES = PTR_3F1130;
    public static final int LEFT_CURSOR_PALETTE = PTR_3F1160;
    /** Tiles and palette of the two 16 x 16 right cursor frames (PayloadSource). */
    public static final int RIGHT_CURSOR_TILES = PTR_3EEB12;
    public static final int RIGHT_CURSOR_PALETTE = PTR_3ACA54;
    /** Tiles and palette of the seven 16 x 16 overlays (OverlayTileSource). */
    public static final int OVERLAY_TILES = PTR_5EEDDC;
    public static final int OVERLAY_PALETTE = PTR_5EF9D8;
    /** Tiles and palette of the sixteen 16 x 16 hotbar icons (ComponentPayloadLoader). */
    public static final int ICON_TILES = PTR_0BB3F4;
    public static final int ICON_PALETTE = PTR_0D05C8;
}
