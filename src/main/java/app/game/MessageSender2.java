/*
 * Tile that, when its spawn callback fires, shows a message on the board chosen by messageId. Only
 * ids 248 and 353 produce text. Each formats message 14 with the source's display name, using a
 * text id that board.textIds selects with 1074 or 1077. Any other id leaves text null, so nothing
 * is shown.
 */
package app.game;

public final class MessageSender2 extends Tile implements EntitySpawnCallback {
    public final short messageId;
    public MessageSender2(final short messageId){
        this.messageId = messageId;
    }

    @Override
    public final byte getKind(){
        return 42;
    }

    @Override
    public final void spawnEntity(final Context4 source, final Context4 target, final boolean enabled, final boolean swap, final short chance, final boolean alternate, final Board board, final Combatant context) {
        String text = null;
        switch(messageId){
            case 248 -> {
                text = Strings2.format(TextCategory.MESSAGES,14,board.textIds.select(1074,source),new String[]{source.getDisplayName()});
            }
            case 353 -> {
                text = Strings2.format(TextCategory.MESSAGES,14,board.textIds.select(1077,source),new String[]{source.getDisplayName()});
            }
        }
        if(text == null){
            return;
        }
        board.showText(text);
    }
}
