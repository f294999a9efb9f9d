/*
 * Decodes one game operation per readOperation call from the buffer held by the PacketReader
 * superclass. The header is a code byte and a flags byte, then an optional lifetime int and
 * cooldown int selected by flag bits. A payload follows, with a layout chosen by the code. Each
 * case builds one Tile subclass from fields read in wire order, relying on Java's left-to-right
 * argument evaluation when reads sit inside constructor calls. readShortArray and checkCount back
 * the variable-length cases, growing arrays only as elements are read. Unhandled codes are logged
 * and yield null.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import f.LinkValidationRule;

/**
 Reads operations from a packet buffer.
 */
public abstract class OpReader extends PacketReader {
  /**
   * Used only by the default branch, which logs each unhandled code.
   */
  public static final Logger2 LOG = LoggerFactory.getLogger(OpReader.class);

  /**
   * The read calls below come from PacketReader; its constructor takes the compressor before the
   * buffer, the reverse of this constructor's order.
   */
  public OpReader(ByteBuffer buf, CompressedSession compressor) {
    super(compressor, buf);
  }

  /**
   * Reads the header, then the payload for the code, and returns the action built from them, or
   * null after logging when no case matches the code.
   */
  public final Tile readOperation() {
    Tile action = null;
    byte code = readByte();
    byte flags = readByte();
    int lifeTime = 0;
    int coolDown = 0;
    // (flags | 1) == flags holds only when bit value 1 is already set, the same test as (flags &
    // 1) != 0; e.g. flags 0x03 passes this and the cooldown test, and flags 0x02 passes only the
    // cooldown test.
    final int queueLifeFlag = flags | 1;
    if (queueLifeFlag == flags) {
      // The lifetime int comes before the cooldown int, and both come before the payload, so these
      // reads must keep this order.
      lifeTime = readInt();
    }

    final int cooldownFlag = flags | 2;
    if (cooldownFlag == flags) {
      coolDown = readInt();
    }

    // Codes are signed bytes, so wire values above 0x7F arrive as the negative cases; codes -128
    // to -19, 9 and 102 to 108 have no case and reach default.
    switch (code) {
      case -18:
        action = new MessageAction15(readByte(), readByte(), readByte());
        break;
      case -17: {
        // The sub-code overwrites code, so ActionEffect receives the sub-code rather than -17;
        // case 2 reuses code the same way.
        code = readByte();
        if (code == 0x21) {
          byte group = readByte();
          int effectId = readInt();
          Region[] altTargets;
          byte mask = readByte();
          // A zero mask means no alternate regions, and nothing further is read for them.
          if (mask == 0) {
            altTargets = Region.NONE;
          } else {
            altTargets = Region.DEFAULT;
            ArrayList<Region> targetList = new ArrayList<>();
            for (final Region region : Region.ALL) {
              final int pos = region.bit;
              // Each set bit keeps the regions whose bit field equals that position, in Region.ALL
              // order; e.g. mask 0x05 keeps those with bit 0 and bit 2.
              if ((mask & (1 << pos)) != 0) {
                targetList.add(region);
              }
            }
            altTargets = targetList.toArray(new Region[0]);
          }
          action = new ActionEffect(code, group, effectId, altTargets);
        } else {
          // Other sub-codes carry only a byte and an int after the sub-code.
          action = new ActionEffect(code, readByte(), readInt());
        }
        break;
      }
      case -16:
        // The second byte becomes true only when it equals 1; 0, 2 or any other value gives false,
        // the same rule the readVarInt() == 1 flags use further down.
        action = new ConfirmAction(readByte(), readByte() == 1);
        break;
      case -15:
        action = new SetPriorityAction(readShort());
        break;
      case -14: {
        // The count is a signed byte, so a wire value above 127 is negative and the array
        // allocation throws NegativeArraySizeException; the byte counts of cases 60, 81 and 124
        // behave the same.
        int limit = readByte();
        Region[] regions = new Region[limit];
        for (int i = 0; i < limit; i++) {
          byte value = readByte();
          regions[i] = Region.fromIndex(value);
        }
        // Java evaluates arguments left to right, so the plain byte is read before the length byte
        // handed to readByteArray; the inline reads elsewhere rely on the same order.
        action = new CombineEffect(regions, readByte(), readByteArray(readByte()));
        break;
      }
      case -13:
        // Codes without a dedicated class still read their fields at the right widths into
        // UnknownOp, so the reads that follow stay aligned with the buffer.
        action = new UnknownOp(code, readShort());
        break;
      case -12:
        action = new ItemOrderAction(readShort());
        break;
      case -11:
        action = new ErrorNotice(readShort());
        break;
      case -10:
        action = new ConditionalMessage(readByte());
        break;
      case -9:
        action = new UnknownOp(code, readByte());
        break;
      case -8:
        action = new StatusMessageAction(readByte());
        break;
      case -7:
        // Codes such as -7, 4 and 20 carry nothing beyond the header.
        action = new ServiceMessageHandler();
        break;
      case -6:
        action = new ItemMessageHandler(BattleClauseType.fromByte(readByte()), readShort());
        break;
      case -5:
        action = new MessageCommand3(readByte());
        break;
      case -4:
        action = new NotifyEffect(readByte());
        break;
      case -3:
        action = new ActionMessageHandler(readByte());
        break;
      case -2:
        action = new UnknownOp(code, readShort());
        break;
      case -1:
        action = new ShortIdTrigger(readShort());
        break;
      case 0:
        action = new ConditionalCheck(readShort());
        break;
      case 1: {
        byte packed = readByte();
        // the high bit is clear when the flag is set
        boolean highBitClear = (packed & 0x80) == 0;
        // Masking with 0x7f keeps the low seven bits as the region index; e.g. packed 0x85 gives
        // index 5 with highBitClear false, and 0x05 gives index 5 with highBitClear true.
        Region region = Region.fromIndex((byte) (packed & 0x7f));
        action = new UnknownOp(code, region, readByte(), readByte(), highBitClear);
        break;
      }
      case 2: {
        code = readByte();
        byte subCode = readByte();
        // The short is present only for sub-code 1 and the int only for sub-code 3; every other
        // sub-code reads neither and passes zero.
        short recordId = (code == 1) ? readShort() : 0;
        int hookCode = (code == 3) ? readInt() : 0;
        action = new StatusChangeEffect(code, subCode, recordId, hookCode);
        break;
      }
      case 3:
        action = new UnknownOp(code, readShort());
        break;
      case 4:
        action = new ErrorMessageHandler4();
        break;
      case 5:
        action = new AnnounceCommand(readVarInt() == 1);
        break;
      case 6:
        action = new UnknownOp(code, readShort());
        break;
      case 7:
        action = new BoolDialogAction(readVarInt() == 1);
        break;
      case 8:
        action = new UnknownOp(code, readVarInt() == 1);
        break;
      case 10:
        action = new MessageAction2(readByte());
        break;
      case 11:
        action = new StatusMessageHandler(readByte());
        break;
      case 12: {
        Weather weather = Weather.fromCode(readByte());
        // This byte is consumed only to move past it; its value is dropped.
        readByte();
        action = new StatusMessageSender(weather);
        break;
      }
      case 13:
        action = new ChatMessageEffect(Weather.fromCode(readByte()), readShort());
        break;
      case 14:
        action = new TryAction(readShort(), GridPos.fromPacked(readByte()), readShort());
        break;
      case 15:
        action = new MessageAction3(readByte() == 1);
        break;
      case 16:
        action = new MessageAction4(readByte());
        break;
      case 17:
        action = new ChatMessageAction2(readShort());
        break;
      case 18:
        action = new UnknownOp(code, readShort());
        break;
      case 19:
        action = new PlayerJoinAction(readShort());
        break;
      case 20:
        action = new ErrorNotifier();
        break;
      case 21:
        action = new UnknownOp(code, readByte());
        break;
      case 22:
        action = new MessageTile(readByte());
        break;
      case 23:
        action = new AttackMessageEffect(readByte(), readShort());
        break;
      case 24: {
        byte mode = readByte();
        short itemId = readShort();
        short extra = 0;
        // The extra short follows the item id only when mode is 1; otherwise it stays 0.
        if (mode == 1) {
          extra = readShort();
        }
        action = new ItemUseEffect(mode, itemId, extra);
        break;
      }
      case 25:
        action = new EffectApplier(readByte(), readByte());
        break;
      case 26:
        action = new MessageAction6(readShort());
        break;
      case 27:
        action = new UnknownOp(code, readVarInt() == 1);
        break;
      case 28:
        action = new ErrorMessageEffect(readByte(), readByte());
        break;
      case 29:
        action = new MoveEffect(PokemonType.fromCode(readByte()));
        break;
      case 30: {
        // The short precedes the byte on the wire, but the constructor takes the byte first, so
        // the short is read into a local beforehand; inlining it would swap the two reads.
        short value = readShort();
        action = new LocalizedMessageHandler(readByte(), value);
        break;
      }
      case 31: {
        short first = readShort();
        byte second = readByte();
        short[] values = new short[4];
        for (int i = 0; i < 4; i++) {
          values[i] = readShort();
        }
        // After the four shorts come a short and two bytes, read as the remaining arguments are
        // evaluated left to right.
        action = new StartRacePacket(first, second, values, readShort(), readByte(), readByte());
        break;
      }
      case 32:
        action = new UnknownOp(code, readByte());
        break;
      case 33:
        action = new UnknownOp(code, readShort());
        break;
      case 34:
        action = new UnknownOp(code);
        break;
      case 35:
        action = new FlagMessageAction(readVarInt() == 1);
        break;
      case 36:
        action = new MessageAction10(readShort());
        break;
      case 37:
        action = new WarningMessageHandler();
        break;
      case 38:
        action = new InvitePacket();
        break;
      case 39:
        action = new MessageAction13(readShort());
        break;
      case 40:
        action = new PassthroughEffect();
        break;
      case 41: {
        short value = readShort();
        // Only a value of exactly 0x111 brings an extra int, which sits between value and the
        // trailing short.
        int extra = (value == 0x111) ? readInt() : 0;
        action = new ChatLineCommand(extra, value, readShort());
        break;
      }
      case 42:
        action = new MessageSender2(readShort());
        break;
      case 43: {
        // Read first for the same reason as in case 30: it precedes the byte that the constructor
        // takes first.
        short value = readShort();
        action = new StatDeltaAction(readByte(), value, readShort(), readShort(), readShort());
        break;
      }
      case 44:
        action = new UnknownOp(code, readByte());
        break;
      case 45:
        action = new ChatMessageHandler3(readByte());
        break;
      case 46:
        action = new SkillAction(readByte(), readShort());
        break;
      case 47:
        action = new UnknownOp(code, readByte());
        break;
      case 48:
        action = new MessageAction5(readByte());
        break;
      case 49:
        action = new MessageCommand(readShort());
        break;
      case 50:
        action = new ResultNotifier(readByte(), readShort());
        break;
      case 51: {
        byte mask = readByte();
        short value = readShort();
        int number = readInt();
        int extraNumber = 0;
        short first = 0;
        short second = 0;
        // Mask bits select optional fields, read in this order: bit 1 an int, bit 2 or bit 8 one
        // shared short, bit 4 a second short; e.g. mask 0x0B reads the int and a single short, and
        // no second short.
        if ((mask & 1) != 0) {
          extraNumber = readInt();
        }
        if ((mask & 2) != 0 || (mask & 8) != 0) {
          first = readShort();
        }
        if ((mask & 4) != 0) {
          second = readShort();
        }
        action = new SkillEffect(mask, value, number, extraNumber, first, second);
        break;
      }
      case 52:
        action = new ChannelValidator(readShort());
        break;
      case 53:
        action = new ItemNoticeAction(readShort());
        break;
      case 54:
        action = new ItemDescriptionAction(readShort(), readShort());
        break;
      case 55:
        action = new ItemInfoPacket(readShort(), readShort());
        break;
      case 56:
        action = new AttributeMessage(readShort(), Region.fromIndex(readByte()), readByte(), readByte());
        break;
      case 57:
        action = new UnknownOp(code, readShort());
        break;
      case 58:
        action = new MessageCommand2(readByte());
        break;
      case 59:
        action = new MessageAction11(readByte());
        break;
      case 60: {
        byte count = readByte();
        short[] values = new short[count];
        for (int i = 0; i < count; i++) {
          values[i] = readShort();
        }
        action = new ShortArrayPayload(values);
        break;
      }
      case 61: {
        byte mode = readByte();
        // The short follows only when mode is 1.
        short value = (mode == 1) ? readShort() : 0;
        action = new ErrorNoticeAction(mode, value);
        break;
      }
      case 62:
        action = new LinkValidationRule(PokemonType.fromCode(readByte()), PokemonType.fromCode(readByte()), readShort());
        break;
      case 63:
        action = new UnknownOp(code);
        break;
      case 64:
        action = new ValueMessageAction(readShort());
        break;
      case 65:
        action = new TradeNotice(readShort(), readShort());
        break;
      case 66:
        action = new TradeRequestMessage(readShort());
        break;
      case 67:
        action = new TextMessageCommand();
        break;
      case 68:
        action = new UnknownOp(code, readShort(), readShort());
        break;
      case 69: {
        // first and value are read into locals so the wire order byte, short, byte is kept while
        // the constructor takes byte, byte, short.
        byte first = readByte();
        short value = readShort();
        action = new UnknownOp(code, first, readByte(), value);
        break;
      }
      case 70:
        action = new ShowNoticeAction(readShort());
        break;
      case 71:
        action = new PlayerNoticeHandler(readShort());
        break;
      case 72:
        action = new LocalizedNoticeAction();
        break;
      case 73:
        action = new MessageNotifier(readShort());
        break;
      case 74:
        action = new SendPacketAction(BattleClauseType.fromByte(readByte()));
        break;
      case 75:
        action = new ResetTargetEffect(readShort(), readShort());
        break;
      case 76:
        action = new FormattedMessageHandler(readByte(), readShort(), readShort());
        break;
      case 77:
        action = new MessageNotice(readByte());
        break;
      case 78:
        action = new CommandMessage(readByte());
        break;
      case 79:
        action = new ActionHandler(readByte());
        break;
      case 80:
        action = new TextPacketHandler(readByte());
        break;
      case 81: {
        byte cmd = readByte();
        // Any non-zero cmd ends the operation; only cmd 0 is followed by a count byte and then,
        // per entry, a length byte and that many bytes. E.g. 00 02 01 AA 00 gives one entry
        // holding 0xAA and one empty entry.
        if (cmd != 0) {
          action = new ByteCascadeEffect(cmd);
          break;
        }
        byte count = readByte();
        byte[][] payload = new byte[count][];
        for (int i = 0; i < count; i++) {
          payload[i] = new byte[readByte()];
          for (int j = 0; j < payload[i].length; j++) {
            payload[i][j] = readByte();
          }
        }
        action = new ByteCascadeEffect(cmd, payload);
        break;
      }
      case 82:
        action = new ItemInfoHandler(readShort());
        break;
      case 83:
        action = new StandingPacket(readShort());
        break;
      case 84:
        action = new UnknownOp(code, readByte());
        break;
      case 85:
        action = new MessageEffect2(readByte());
        break;
      case 86: {
        byte mode = readByte();
        // Only mode 4 is followed by a region byte.
        if (mode == 4) {
          action = new ErrorMessageHandler(Region.fromIndex(readByte()), mode);
        } else {
          action = new ErrorMessageHandler(mode);
        }
        break;
      }
      case 87:
        action = new ItemFeature();
        break;
      case 88:
        action = new ErrorMessageNotifier();
        break;
      case 89:
        action = new ErrorReply(readShort());
        break;
      case 90:
        action = new MessagePacket(readShort());
        break;
      case 91:
        action = new ItemNotificationHandler(readShort());
        break;
      case 92:
        action = new UnknownOp(code, readByte() == 1);
        break;
      case 93: {
        byte mode = readByte();
        // The short follows only when mode is 2.
        short value = (mode == 2) ? readShort() : 0;
        action = new SwitchModeAction(mode, value);
        break;
      }
      case 94:
        action = new UnknownOp(code, readByte());
        break;
      case 95:
        action = new VariantMessageAction(readByte());
        break;
      case 96:
        action = new UnknownOp(code, readShort());
        break;
      case 97:
        action = new ApplyEffectAction(GridPos.fromPacked(readByte()), readByte());
        break;
      case 98:
        action = new MessageCommand4(readByte(), readShort());
        break;
      case 99:
        action = new TeleportAction(readShort());
        break;
      case 100: {
        short key = readShort();
        // The count arrives as a varint; readShortArray checks it and grows the array as the
        // shorts are read.
        int count = readVarInt();
        short[] values = readShortArray(count);
        action = new SkillEffectCommand(key, values);
        break;
      }
      case 101: {
        byte kind = readByte();
        int count = readVarInt();
        // Rejects a negative count before any array exists.
        checkCount(count);
        // Capacity starts at min(count, 64) and doubles, capped at count, only as entries are
        // read, so memory follows the data actually present; e.g. count 200 grows 64, 128, then
        // 200.
        short[][] words = new short[Math.min(count, 64)][];
        for (int i = 0; i < count; i++) {
          if (i == words.length) {
            // Computing the doubled size in long keeps length * 2 from overflowing int before the
            // cap applies.
            words = Arrays.copyOf(words, (int) Math.min((long) count, words.length * 2L));
          }
          // Each inner array has its own varint length.
          words[i] = readShortArray(readVarInt());
        }
        action = new StringTableHandler(kind, words);
        break;
      }
      case 109:
        // Wire order is short, byte, string, then four bytes.
        action = new PlayerResetAction(readShort(), readByte(), readStr(), readByte(), readByte(), readByte(), readByte());
        break;
      case 110:
        action = new MessageEffect(readByte());
        break;
      case 111:
        action = new SettingsCommand(readByte());
        break;
      case 112:
        action = new SendMessageCommand(readShort());
        break;
      case 113:
        action = new ChatMessageAction(readShort());
        break;
      case 114:
        action = new UnknownOp(code, readByte(), readShort());
        break;
      case 115:
        action = new SpawnMessageTile(readShort());
        break;
      case 116:
        action = new ChatMessageHandler4(readShort());
        break;
      case 117:
        // the leading int is read and skipped
        readInt();
        action = new StringMessage(readStr());
        break;
      case 118:
        action = new MessageEvent2(readInt(), readShort());
        break;
      case 119:
        action = new MessageNoticePacket(readShort());
        break;
      case 120:
        action = new ResetMessage(readShort());
        break;
      case 121:
        action = new UnknownOp(code, readShort());
        break;
      case 122: {
        byte length = readByte();
        action = new UnknownOp(code, (Object) readByteArray(length));
        break;
      }
      case 123:
        action = new UnknownOp(code);
        break;
      case 124: {
        byte count = readByte();
        Region[] regions = new Region[count];
        // A byte index suffices because a non-negative byte count is at most 127.
        for (byte i = 0; i < count; i++) {
          regions[i] = Region.fromIndex(readByte());
        }
        action = new SwapAction(regions);
        break;
      }
      case 125:
        action = new ResetCachesHandler();
        break;
      case 126:
        action = new ClearTargetEffect();
        break;
      case 127:
        action = new ChatMessageHandler2();
        break;
      default:
        // The new exception is created only so the log carries a stack trace; nothing is thrown,
        // and the payload bytes of the unhandled code are not read.
        LOG.error(TextUtils2.concat(code, ""), new RuntimeException());
        action = null;
        break;
    }

    // Only the default branch leaves action null, so the header values read above are dropped in
    // that case.
    if (action == null) {
      return null;
    }
    // The flags byte is stored as received, including bits this method does not interpret.
    action.flags = flags;
    // bit 1 of the flags carries a lifetime
    if (queueLifeFlag == flags) {
      // The lifetime and cooldown read before the payload are attached only now that an action
      // exists, and addFlag gets the same bit value that was tested.
      action.lifetime = lifeTime;
      action.addFlag((byte) 1);
    }

    // bit 2 of the flags carries a cooldown
    if (cooldownFlag == flags) {
      action.cooldown = coolDown;
      action.addFlag((byte) 2);
    }


    return action;
  }

  /**
   * Any negative count throws IllegalStateException naming the count; zero passes and leads to an
   * empty array.
   */
  private static void checkCount(int count) {
    if (count < 0) {
      throw new IllegalStateException("Invalid element count: " + count);
    }
  }

  /**
   * Returns an array whose length equals count, grown the same capped-doubling way as case 101;
   * e.g. count 100 starts at 64 and is copied once to 100, and count 0 returns an empty array
   * without reading.
   */
  private short[] readShortArray(int count) {
    checkCount(count);
    short[] values = new short[Math.min(count, 64)];
    for (int i = 0; i < count; i++) {
      if (i == values.length) {
        values = Arrays.copyOf(values, (int) Math.min((long) count, values.length * 2L));
      }
      values[i] = readShort();
    }
    return values;
  }
}
