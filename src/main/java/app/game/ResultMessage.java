/*
 * Reads a one-byte result code from the buffer and, when applied, looks up that code's message
 * string and shows it as an error through the session. If the session's HUD has a filter window,
 * the same code is also handed to that window's toolbar handler. read must run before apply,
 * because apply uses the stored result.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ResultMessage extends PacketReader
{
    public ResultCode result;

    public ResultMessage(final CompressedSession handler, final ByteBuffer buffer)
    {
        super(handler, buffer);
    }

    @Override
    public final void read()
    {
        final byte code = this.readByte();
        // Any byte missing from the lookup becomes UNKNOWN_ERROR, so result is never null after
        // read.
        this.result = (ResultCode.LOOKUP.contains(code) ? ((ResultCode)ResultCode.LOOKUP.getValue(code)) : ResultCode.UNKNOWN_ERROR);
    }

    @Override
    public final void apply()
    {
        final GameSession2 session = this.getSession();
        final ResultCode result = this.result;
        // The cast assumes the session is a Controller4; any other session type throws
        // ClassCastException.
        final Controller4 packetHandler = (Controller4)session;
        final String message = Strings2.getString(result.messageId);
        packetHandler.showError(message);
        final HudManager hud;
        final MailWindow notif;
        // Both the HUD and its filter window may be absent, in which case only the error is shown.
        if ((hud = packetHandler.session.hud) != null && (notif = hud.filterWindow) != null)
        {
            notif.handleToolbarAction(result);
        }
    }
}
