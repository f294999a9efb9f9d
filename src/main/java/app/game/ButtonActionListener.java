/*
 * Opens a confirmation dialog on the game's popup layer when a control is clicked, with a
 * MessageForwarder callback that refers back to this listener.
 */
package app.game;

public final class ButtonActionListener implements EnumListener
{
    public final PcFrame game;
    public final ColorKey controller;

    public ButtonActionListener( final PcFrame game, final ColorKey controller )
    {
        super();
        this.game = game;
        this.controller = controller;
    }

    @Override
    public final void onChanged( final Enum enum1 )
    {
        // Any change other than CLICK is ignored.
        if( (ClickType)enum1 != ClickType.CLICK )
        {
            return;
        }
        final PcFrame game = this.game;
        final MessageForwarder callback = new MessageForwarder( this );
        game.openPopup( new ConfirmDialog4( Strings2.getString( 2362 ), 20, callback ), game.getPopupLayer() );
    }
}
