package app.game;

/**
 * The kinds of UI request the server (or the client itself) opens: the request's code on the wire
 * is the ordinal. UiRequest and UiManager pick the fields to read and the widget to build by
 * ordinal; the kinds the code names are placed where no ordinal case handles them, except
 * MSG_SELECT_MONSTER_SKILL (23, SkillSelectDialog) and MSG_STRING (27, MessageBox). Client-only
 * kinds send no answer to the server. finishOnInput (keepOpen) leaves the widget open after its
 * answer and calls its onFinish instead.
 */
public enum UiRequestType {
    CLIENT_ONLY(true), MSG_YESNO(false), CLIENT_ONLY_MULTICHOICE(true), CLOSE(false), TYPE4(false),
    TYPE5(false), TYPE6(false), TYPE7(false), TYPE8(false), TYPE9(false), TYPE10(false), TYPE11(false),
    TYPE12(false), TYPE13(false), TYPE14(false), TYPE15(false), TYPE16(false), TYPE17(false),
    TYPE18(false), TYPE19(false), TYPE20(false), TYPE21(false), TYPE22(false),
    MSG_SELECT_MONSTER_SKILL(false), TYPE24(false), TYPE25(false), TYPE26(false), MSG_STRING(false),
    TYPE28(false), TYPE29(false), TYPE30(false), TYPE31(false), TYPE32(false), TYPE33(false),
    TYPE34(false), TYPE35(false), TYPE36(false), TYPE37(false), TYPE38(false), TYPE39(false),
    TYPE40(false), TYPE41(false), TYPE42(false), TYPE43(false), TYPE44(false), TYPE45(false),
    TYPE46(false);

    public static final UiRequestType[] VALUES = values();
    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    public final byte code = (byte) this.ordinal();
    public final boolean localOnly;
    public final boolean finishOnInput = false;
    public final boolean keepOpen = this.finishOnInput;

    UiRequestType(boolean localOnly) {
        this.localOnly = localOnly;
    }

    static {
        for (UiRequestType s : VALUES) {
            BY_CODE.put(s.code, s);
        }
    }
}
