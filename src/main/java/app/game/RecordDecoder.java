package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decodes one record: reads the type byte and, unless skipped, a compression flag, inflates if
 * needed, then builds the reader for that type from the table of the session's mode. Not safe for
 * concurrent calls, because the scratch buffers are static.
 */
public abstract class RecordDecoder {
    public static final Logger2 LOG = LoggerFactory.forClass(RecordDecoder.class);
    /**
     * Both scratch buffers are 30000 bytes (0x7530) and shared by every call. The buffer handed to
     * a reader after inflation is scratchOut itself, so its bytes hold only until the next
     * compressed record.
     */
    public static ByteBuffer scratchIn;
    public static ByteBuffer scratchOut;

    static {
        // * буферы распаковки, общие для всех вызовов
        scratchIn  = ByteBuffer.allocate(0x7530).order(ByteOrder.LITTLE_ENDIAN);
        scratchOut = ByteBuffer.allocate(0x7530).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     *
     * buf - пакет
     * meta - сессия соединения
     * skipInflate - не читать флаг сжатия и выбирать таблицу по значению 4 вместо состояния сессии
     *
     * @return разобранная запись или null
     */
    public static PacketReader readRecord(ByteBuffer buf, CompressedSession meta, boolean skipInflate) {
        // * первый байт записи - её тип
        int pktType = buf.get() & 0xff;
        boolean compressed = false;
        // With skipInflate the flag byte is absent and is not consumed. Otherwise it is always
        // consumed, and only the value 1 means compressed.
        if (!skipInflate) {
            compressed = buf.get() == 1;
        }
        if (compressed) {
            // * остаток записи распаковывается в общий буфер
            scratchIn.clear();
            // Copies everything left in buf after the type and flag bytes. More than 30000 bytes
            // throws BufferOverflowException. Fewer than 4 bytes of room left makes the next
            // putInt throw.
            scratchIn.put(buf);
            // In little-endian order 0xffff0000 is written as 00 00 FF FF, the empty stored block
            // that ends a deflate sync flush. With it the inflater can emit all of this record's
            // data.
            scratchIn.putInt(0xffff0000); // байты 00 00 FF FF в конце входа
            // Input length is the record payload plus the 4 trailer bytes. For example, a 100-byte
            // payload gives 104.
            int startSize = scratchIn.position();
            byte[] input = scratchIn.array();
            byte[] output = scratchOut.array();
            // The inflater belongs to the session and is never reset here. Its deflate history
            // carries from record to record, so every compressed record of a session has to pass
            // through here, in arrival order.
            Inflater inflater = meta.inflater;
            inflater.setInput(input, 0, startSize);
            try {
                // One call fills at most the 30000-byte output array. An inflated size of 0 gives
                // an empty buffer to the reader.
                int finishSize = inflater.inflate(output);
                // Limit is set before position, so the reader sees exactly bytes 0 to finishSize
                // of the inflated data.
                scratchOut.limit(finishSize);
                scratchOut.position(0);
            } catch (DataFormatException e) {
                e.printStackTrace();
                // A corrupt stream yields null, the same result as an unknown type. The caller
                // cannot tell the two apart.
                return null;
            }
            // From here on the reader parses the inflated copy, not the caller's buffer.
            buf = scratchOut;
        }

        // * состояние сессии
        int session = skipInflate ? 4 : meta.state;

        PacketReader res = null;

        // * таблица разбора записей по режиму сессии; неизвестный тип записи логируется
        switch (RegionTable.ordinal(session)) {
            case 0: {
                // * в этом режиме таблицы нет
                logUnknownRecord(session, pktType, buf);
                break;
            }

            // The same type byte maps to the same reader class in every mode that accepts it. A
            // new type must be added to each mode's table where it can arrive.
            case 1: {
                switch (pktType) {
                    case 0x01: res = new RewardPacket(meta, buf); break;
                    case 0x04: res = new TeleportPacket(meta, buf); break;
                    case 0x0f: res = new AbilityUpdatePacket(meta, buf); break;
                    case 0x10: res = new PartyPacket(meta, buf); break;
                    case 0x13: res = new ActionSection(meta, buf); break;
                    case 0x20: res = new Record0x20(meta, buf); break;
                    case 0x40: res = new Record0x40(meta, buf); break;
                    case 0x87: res = new StateSyncPacket(meta, buf); break;
                    case 0xb9: res = new ByteValueRecord(meta, buf); break;
                    case 0xff: res = new KindReader(meta, buf); break;
                    default: logUnknownRecord(session, pktType, buf); break;
                }
                break;
            }

            // Types missing from this table, such as 0x01, 0x05 or 0x0f, are logged and return
            // null, even though other modes accept them.
            case 2: {
                switch (pktType) {
                    case 0x02: res = new SpriteListLoader(meta, buf); break;
                    case 0x03: res = new ConnectResponse(meta, buf); break;
                    case 0x04: res = new TeleportPacket(meta, buf); break;
                    case 0x09: res = new Record0x09(meta, buf); break;
                    case 0x0a: res = new DescPacket(meta, buf); break;
                    case 0x10: res = new PartyPacket(meta, buf); break;
                    case 0x13: res = new ActionSection(meta, buf); break;
                    case 0x1c: res = new InventoryPacket(meta, buf); break;
                    case 0x1d: res = new ScriptMessage(meta, buf); break;
                    case 0x20: res = new Record0x20(meta, buf); break;
                    case 0x29: res = new PairTableReader(meta, buf); break;
                    // Forced choice: the character deletion's answer takes one of the slots only this stage's table has.
                    case 0x2f: res = new ResultPacket(meta, buf); break;
                    case 0x40: res = new Record0x40(meta, buf); break;
                    case 0x4a: res = new TileTablePacket(meta, buf); break;
                    case 0x4b: res = new DataPacketReader(meta, buf); break;
                    // Forced choice: an inventory window's list takes the slot named for a spawn list.
                    case 0x55: res = new SpawnDataReader(meta, buf); break;
                    // Forced choice: the login queue's place (SizePacket), which no table names, before the character list.
                    case 0x5e: res = new SizePacket(meta, buf); break;
                    case 0x62: res = new Record0x62(meta, buf); break;
                    case 0x63: res = new Record0x63(meta, buf); break;
                    case 0x67: res = new Record0x67(meta, buf); break;
                    case 0x72: res = new FlagReader(meta, buf); break;
                    case 0x74: res = new Record0x74(meta, buf); break;
                    case 0x87: res = new StateSyncPacket(meta, buf); break;
                    case 0x90: res = new AssetPacket(meta, buf); break;
                    case 0x91: res = new TileRecord(meta, buf); break;
                    case 0x92: res = new Record0x92(meta, buf); break;
                    case 0x98: res = new Record0x98(meta, buf); break;
                    case 0xb9: res = new ByteValueRecord(meta, buf); break;
                    // Forced choice: one tab entry update (TileEntryParser) takes the slot named for a tile update.
                    case 0xba: res = new TileEntryParser(meta, buf); break;
                    case 0xf0: res = new Record0xF0(meta, buf); break;
                    case 0xf1: res = new ServerStatePacket(meta, buf); break;
                    case 0xf3: res = new ConfigReader(meta, buf); break;
                    case 0xff: res = new KindReader(meta, buf); break;
                    default: logUnknownRecord(session, pktType, buf); break;
                }

                break;
            }

            // This is the widest table. A type byte absent here is logged, and nothing is built.
            case 3: {
                switch (pktType) {
                    case 0x01: res = new RewardPacket(meta, buf); break;
                    case 0x05: res = new Record0x05(meta, buf); break;
                    case 0x06: res = new ActorSpawnPacket(meta, buf); break;
                    case 0x07: res = new CommandPacket(meta, buf); break;
                    case 0x08: res = new Record0x08(meta, buf); break;
                    case 0x09: res = new Record0x09(meta, buf); break;
                    case 0x0a: res = new DescPacket(meta, buf); break;
                    case 0x0b: res = new Record0x0B(meta, buf); break;
                    case 0x0c: res = new Record0x0C(meta, buf); break;
                    case 0x0d: res = new Record0x0D(meta, buf); break;
                    case 0x0e: res = new Record0x0E(meta, buf); break;
                    case 0x0f: res = new AbilityUpdatePacket(meta, buf); break;
                    case 0x10: res = new PartyPacket(meta, buf); break;
                    // Forced choice: the stats window's page, checked against its counters, takes the slot named for a counter.
                    case 0x11: res = new ParamNode(meta, buf); break;
                    case 0x12: res = new Record0x12(meta, buf); break;
                    case 0x13: res = new ActionSection(meta, buf); break;
                    case 0x14: res = new ServerInfoPacket(meta, buf); break;
                    case 0x15: res = new BookingRecordReader(meta, buf); break;
                    case 0x16: res = new PartyMemberUpdate(meta, buf); break;
                    // Forced choice: the market's listings page takes the slot named for an ad.
                    case 0x17: res = new ListingsPacket(meta, buf); break;
                    case 0x18: res = new EntitySpawnPacket(meta, buf); break;
                    case 0x19: res = new SpawnRecord(meta, buf); break;
                    case 0x1a: res = new ParamUpdate(meta, buf); break;
                    case 0x1b: res = new Record0x1B(meta, buf); break;
                    case 0x1c: res = new InventoryPacket(meta, buf); break;
                    case 0x1d: res = new ScriptMessage(meta, buf); break;
                    case 0x1e: res = new StateAction(meta, buf); break;
                    case 0x1f: res = new Record0x1F(meta, buf); break;
                    case 0x20: res = new Record0x20(meta, buf); break;
                    case 0x21: res = new Record0x21(meta, buf); break;
                    case 0x22: res = new BlockUpdatePacket(meta, buf); break;
                    case 0x23: res = new Record0x23(meta, buf); break;
                    case 0x24: res = new PartyUpdatePacket(meta, buf); break;
                    case 0x25: res = new Record0x25(meta, buf); break;
                    case 0x26: res = new Record0x26(meta, buf); break;
                    case 0x27: res = new NameUpdatePacket(meta, buf); break;
                    case 0x28: res = new Record0x28(meta, buf); break;
                    case 0x29: res = new PairTableReader(meta, buf); break;
                    case 0x2a: res = new ClientFlagsPacket(meta, buf); break;
                    case 0x2b: res = new StatusUpdate(meta, buf); break;
                    case 0x2c: res = new MetaPacket(meta, buf); break;
                    case 0x2d: res = new FlagsUpdatePacket(meta, buf); break;
                    case 0x2e: res = new Record0x2E(meta, buf); break;
                    case 0x30: res = new BoolFlagPacket(meta, buf); break;
                    case 0x31: res = new ItemUsePacket(meta, buf); break;
                    case 0x32: res = new FlagUpdateMessage(meta, buf); break;
                    case 0x33: res = new Record0x33(meta, buf); break;
                    case 0x34: res = new TargetBindingRecord(meta, buf); break;
                    case 0x35: res = new TradeReader(meta, buf); break;
                    case 0x36: res = new MarkerPacket(meta, buf); break;
                    case 0x37: res = new Record0x37(meta, buf); break;
                    case 0x38: res = new Record0x38(meta, buf); break;
                    case 0x39: res = new Record0x39(meta, buf); break;
                    case 0x3a: res = new Record0x3A(meta, buf); break;
                    case 0x3b: res = new TimestampReadPacket(meta, buf); break;
                    case 0x3c: res = new CellPacket(meta, buf); break;
                    case 0x3d: res = new Record0x3D(meta, buf); break;
                    case 0x3e: res = new WorldObjectRecord(meta, buf); break;
                    case 0x3f: res = new UiRequest(meta, buf); break;
                    case 0x40: res = new Record0x40(meta, buf); break;
                    case 0x41: res = new Record0x41(meta, buf); break;
                    case 0x42: res = new Record0x42(meta, buf); break;
                    case 0x43: res = new PlayerStatusPacket(meta, buf); break;
                    case 0x44: res = new Record0x44(meta, buf); break;
                    case 0x45: res = new BlockDataPacket(meta, buf); break;
                    case 0x46: res = new RankPacket(meta, buf); break;
                    case 0x47: res = new MarkerRecord(meta, buf); break;
                    case 0x48: res = new Record0x48(meta, buf); break;
                    case 0x49: res = new Record0x49(meta, buf); break;
                    case 0x4a: res = new TileTablePacket(meta, buf); break;
                    case 0x4b: res = new DataPacketReader(meta, buf); break;
                    case 0x4c: res = new Record0x4C(meta, buf); break;
                    case 0x4d: res = new Record0x4D(meta, buf); break;
                    case 0x4e: res = new Record0x4E(meta, buf); break;
                    case 0x4f: res = new Record0x4F(meta, buf); break;
                    case 0x50: res = new UnitFacingPacket(meta, buf); break;
                    case 0x51: res = new ScoreMessage(meta, buf); break;
                    case 0x52: res = new EventRecord(meta, buf); break;
                    case 0x53: res = new Record0x53(meta, buf); break;
                    case 0x54: res = new Record0x54(meta, buf); break;
                    // Forced choice: an inventory window's list takes the slot named for a spawn list.
                    case 0x55: res = new SpawnDataReader(meta, buf); break;
                    case 0x56: res = new ItemTablePacket(meta, buf); break;
                    case 0x57: res = new Record0x57(meta, buf); break;
                    case 0x58: res = new CounterNoBufPacket(meta, buf); break;
                    case 0x59: res = new Record0x59(meta, buf); break;
                    case 0x5a: res = new ToggleAction4(meta, buf); break;
                    // Forced choice: the team dialog's record takes the slot named for team data.
                    case 0x5b: res = new PlayerTeamPacket(meta, buf); break;
                    case 0x5c: res = new IndexedItemBlock(meta, buf); break;
                    case 0x5d: res = new EncounterSetBlock(meta, buf); break;
                    case 0x5f: res = new KeyValueTable(meta, buf); break;
                    // Forced choice: the active effects frame's timed effect takes a free byte of the world table.
                    case 0x61: res = new TimedEffectPacket(meta, buf); break;
                    case 0x63: res = new Record0x63(meta, buf); break;
                    case 0x64: res = new Record0x64(meta, buf); break;
                    case 0x65: res = new Record0x65(meta, buf); break;
                    case 0x66: res = new VoidRecord(meta, buf); break;
                    case 0x67: res = new Record0x67(meta, buf); break;
                    case 0x68: res = new VisibilityPacket(meta, buf); break;
                    case 0x69: res = new Record0x69(meta, buf); break;
                    case 0x6a: res = new Record0x6A(meta, buf); break;
                    case 0x6b: res = new FlagAction(meta, buf); break;
                    case 0x6c: res = new GuildInvitePacket(meta, buf); break;
                    // Forced choice: the link status panel's whole list, one link and a link's removal take free bytes of the world table.
                    case 0x6d: res = new ContainerSection(meta, buf); break;
                    case 0x6e: res = new SceneDataReader(meta, buf); break;
                    case 0x6f: res = new EntityRemoval(meta, buf); break;
                    case 0x70: res = new Record0x70(meta, buf); break;
                    case 0x71: res = new Record0x71(meta, buf); break;
                    case 0x72: res = new FlagReader(meta, buf); break;
                    case 0x73: res = new Record0x73(meta, buf); break;
                    case 0x74: res = new Record0x74(meta, buf); break;
                    case 0x75: res = new Record0x75(meta, buf); break;
                    case 0x76: res = new Record0x76(meta, buf); break;
                    case 0x77: res = new Record0x77(meta, buf); break;
                    case 0x78: res = new Record0x78(meta, buf); break;
                    case 0x79: res = new ImportCommand(meta, buf); break;
                    case 0x7a: res = new PlantCommand(meta, buf); break;
                    case 0x7b: res = new StatsReport(meta, buf); break;
                    case 0x7c: res = new RelayKeysPacket(meta, buf); break;
                    case 0x80: res = new GuildInfoPacket(meta, buf); break;
                    case 0x81: res = new GuildInfoPacket2(meta, buf); break;
                    case 0x83: res = new GuildInviteRequestRecord(meta, buf); break;
                    case 0x84: res = new GuildRankUpdate(meta, buf); break;
                    case 0x85: res = new EntryListPacket(meta, buf); break;
                    // Forced choice: the battle's item op is the battle ops' record after the move's ops (0x85).
                    case 0x86: res = new ItemEffectPacket(meta, buf); break;
                    case 0x87: res = new StateSyncPacket(meta, buf); break;
                    case 0x88: res = new StateUpdateMessage(meta, buf); break;
                    // Forced choice: the battle records' bytes (0x89-0x8f), the tree gives none.
                    case 0x89: res = new MatchStatePacket(meta, buf); break;
                    case 0x8a: res = new ToggleFlagPacket(meta, buf); break;
                    case 0x8b: res = new EntryTableReader(meta, buf); break;
                    case 0x8c: res = new ShortValuePacket(meta, buf); break;
                    case 0x8d: res = new PayloadReader(meta, buf); break;
                    case 0x8e: res = new SampleStatePacket(meta, buf); break;
                    case 0x8f: res = new StateUpdatePacket(meta, buf); break;
                    case 0x90: res = new AssetPacket(meta, buf); break;
                    case 0x91: res = new TileRecord(meta, buf); break;
                    case 0x92: res = new Record0x92(meta, buf); break;
                    case 0x93: res = new Record0x93(meta, buf); break;
                    case 0x94: res = new Record0x94(meta, buf); break;
                    case 0x95: res = new EntryListSection(meta, buf); break;
                    // Forced choice: the removal from the item collection takes the slot named for an item removal.
                    case 0x96: res = new DismissPacket(meta, buf); break;
                    case 0x97: res = new Record0x97(meta, buf); break;
                    case 0x98: res = new Record0x98(meta, buf); break;
                    case 0x99: res = new PacketReadSlot(meta, buf); break;
                    // Forced choice: the battle-result scene takes the slot named for a scene reader.
                    case 0x9a: res = new ScenePacket(meta, buf); break;
                    case 0x9b: res = new Record0x9B(meta, buf); break;
                    case 0x9c: res = new Record0x9C(meta, buf); break;
                    case 0x9d: res = new Record0x9D(meta, buf); break;
                    case 0x9e: res = new SpanPacket(meta, buf); break;
                    // Forced choice: the dex seen bit of a battle's unit (0x9f), the tree gives no byte.
                    case 0x9f: res = new SlotRecord(meta, buf); break;
                    case 0xa0: res = new Record0xA0(meta, buf); break;
                    case 0xa1: res = new Record0xA1(meta, buf); break;
                    case 0xa2: res = new RoomStatePacket(meta, buf); break;
                    case 0xa3: res = new ColorRecord(meta, buf); break;
                    case 0xa4: res = new EffectRecord(meta, buf); break;
                    case 0xa5: res = new Record0xA5(meta, buf); break;
                    case 0xa6: res = new NicknameChangePacket(meta, buf); break;
                    case 0xa7: res = new Record0xA7(meta, buf); break;
                    case 0xa8: res = new Record0xA8(meta, buf); break;
                    // Forced choice: the party-member event, the replay's chunks and the battle-chat line (0xa9-0xab).
                    case 0xa9: res = new PartyInvitePacket(meta, buf); break;
                    case 0xaa: res = new ChunkAssembler(meta, buf); break;
                    case 0xab: res = new AnnouncementPacket(meta, buf); break;
                    // Forced choice: a unit sent into a battle's slot (a switch).
                    case 0xac: res = new SwitchInPacket(meta, buf); break;
                    // Forced choice: the market's opening flag (FlagMessage).
                    case 0xae: res = new FlagMessage(meta, buf); break;
                    // Forced choice: the slot machine's opening flag.
                    case 0xaf: res = new FlagPacket(meta, buf); break;
                    case 0xb0: res = new ChangePacket(meta, buf); break;
                    case 0xb1: res = new ModePacket(meta, buf); break;
                    case 0xb2: res = new StateSyncer(meta, buf); break;
                    case 0xb3: res = new RewardPacket(meta, buf); break;
                    case 0xb4: res = new TradeTilePacket(meta, buf); break;
                    case 0xb5: res = new ListDataPacket(meta, buf); break;
                    case 0xb6: res = new EntityPlacement(meta, buf); break;
                    case 0xb7: res = new Record0xB7(meta, buf); break;
                    case 0xb8: res = new Record0xB8(meta, buf); break;
                    case 0xb9: res = new ByteValueRecord(meta, buf); break;
                    // Forced choice: one tab entry update (TileEntryParser) takes the slot named for a tile update.
                    case 0xba: res = new TileEntryParser(meta, buf); break;
                    case 0xbb: res = new ItemBatchTask(meta, buf); break;
                    case 0xbc: res = new TimedEventBlock(meta, buf); break;
                    case 0xbd: res = new Record0xBD(meta, buf); break;
                    // Forced choice: a trade's steps (done, cancelled, the other side ready or confirmed).
                    case 0xbe: res = new StateCommandReader(meta, buf); break;
                    // Forced choice: one player added to the block list.
                    case 0xbf: res = new NotificationPacket(meta, buf); break;
                    case 0xc0: res = new Record0xC0(meta, buf); break;
                    case 0xc1: res = new Record0xC1(meta, buf); break;
                    case 0xc2: res = new MeshData2(meta, buf); break;
                    case 0xc3: res = new Record0xC3(meta, buf); break;
                    // Forced choice: the item collection's list takes the slot named for an item list.
                    case 0xc4: res = new EntryLoader(meta, buf); break;
                    // Forced choice: a guild member's online state.
                    case 0xc5: res = new PresenceUpdate(meta, buf); break;
                    case 0xc6: res = new Record0xC6(meta, buf); break;
                    case 0xc7: res = new Record0xC7(meta, buf); break;
                    case 0xc8: res = new Record0xC8(meta, buf); break;
                    // Forced choice: an instance's status (InstanceWindow).
                    case 0xc9: res = new StatusUpdatePacket(meta, buf); break;
                    // Forced choice: the result of a request (the mail window's send).
                    case 0xca: res = new ResultMessage(meta, buf); break;
                    // Forced choice: a mail's attachment taken.
                    case 0xcb: res = new ElementVisibility(meta, buf); break;
                    // Forced choice: one mail with its body (the mail window shows it).
                    case 0xcc: res = new DeferredLink(meta, buf); break;
                    // Forced choice: a tournament's entrants (before its matches, StatsReport 0x7b).
                    case 0xcd: res = new RecordListReader(meta, buf); break;
                    // Forced choice: a tournament sign-up's answer.
                    case 0xcf: res = new GroupUpdatePacket(meta, buf); break;
                    case 0xd0: res = new Record0xD0(meta, buf); break;
                    case 0xd1: res = new PartyInfoPacket(meta, buf); break;
                    case 0xd2: res = new Record0xD2(meta, buf); break;
                    case 0xd3: res = new ClassInfoReader(meta, buf); break;
                    case 0xd4: res = new SlotUpdate(meta, buf); break;
                    case 0xd5: res = new AnimationData(meta, buf); break;
                    // Forced choice: a tournament's ranking.
                    case 0xd6: res = new EffectBundle(meta, buf); break;
                    // Forced choice: a tournament's groups.
                    case 0xd7: res = new AnimationNode(meta, buf); break;
                    // Forced choice: the species' type rules.
                    case 0xd8: res = new TypeRuleReader(meta, buf); break;
                    // Forced choice: a friend's online state.
                    case 0xd9: res = new FlagPacket4(meta, buf); break;
                    // Forced choice: a trade begins (the tree holds no reader of it).
                    case 0xda: res = new TradeStartPacket(meta, buf); break;
                    // Forced choice: a box of the mail window (the tree holds no reader of it).
                    case 0xdb: res = new MailListPacket(meta, buf); break;
                    // Forced choice: the staff player search's answer and a player inspection's answer (no byte in the tree).
                    case 0xdc: res = new PlayerInspectPacket(meta, buf); break;
                    case 0xdd: res = new ServerListPacket(meta, buf); break;
                    // Forced choice: the units held dropped when the player's map changes (the tree gives SessionCleanupPacket no byte).
                    case 0xde: res = new SessionCleanupPacket(meta, buf); break;
                    // Forced choice: a unit that left the player's map is dropped (the tree gives CloseWindowPacket no byte).
                    case 0xdf: res = new CloseWindowPacket(meta, buf); break;
                    // All sixteen bytes 0xe0 to 0xef, and also 0x06, build ActorSpawnPacket. Only
                    // opcode keeps the actual byte.
                    case 0xe0:
                    case 0xe1:
                    case 0xe2:
                    case 0xe3:
                    case 0xe4:
                    case 0xe5:
                    case 0xe6:
                    case 0xe7:
                    case 0xe8:
                    case 0xe9:
                    case 0xea:
                    case 0xeb:
                    case 0xec:
                    case 0xed:
                    case 0xee:
                    case 0xef:
                        res = new ActorSpawnPacket(meta, buf); break;
                    case 0xf1: res = new ServerStatePacket(meta, buf); break;
                    case 0xf2: res = new ZoneRecord(meta, buf); break;
                    case 0xf3: res = new ConfigReader(meta, buf); break;
                    case 0xf4: res = new Record0xF4(meta, buf); break;
                    case 0xf5: res = new ReadResultPacket(meta, buf); break;
                    case 0xf6: res = new ErrorMessagePacket(meta, buf); break;
                    case 0xf7: res = new LoginResultPacket(meta, buf); break;
                    case 0xf8: res = new EntryRecord(meta, buf); break;
                    case 0xf9: res = new TimestampPacket(meta, buf); break;
                    case 0xfa: res = new Record0xFA(meta, buf); break;
                    case 0xfb: res = new ChunkedMessage(meta, buf); break;
                    case 0xfc: res = new NotificationParser(meta, buf); break;
                    case 0xff: res = new KindReader(meta, buf); break;
                    default: logUnknownRecord(session, pktType, buf); break;
                }

                break;
            }
        }

        // opcode is assigned after the constructor returns. Reader constructors therefore
        // still see its default value, not the type byte.
        if (res != null) {
            res.opcode = pktType;
        }
        return res;
    }

    /**
     * buf here is positioned after the type and flag bytes, or it is the inflated copy, so the
     * dump shows only the record body.
     */
    public static void logUnknownRecord(int session, int pktType, ByteBuffer buf) {
        LOG.warn(String.format(
                "0x%02X, %s %n%s", pktType, StateNames.nameOf(session), StringUtil4.dump(buf)));
    }
}
