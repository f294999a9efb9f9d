/*
 * SlotTable fixed to BattleMode.VOID; nothing else is set here.
 */
package app.game;

public final
class VoidMessage
extends SlotTable
{
	
	public VoidMessage()
	{
		super(BattleMode.VOID);
	}
}
