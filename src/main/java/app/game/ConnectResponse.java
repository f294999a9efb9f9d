/*
 * Decodes a connect reply and acts on it. read must run before apply, which uses the fields read
 * sets. On success, apply stores the entry in the controller's slot map, keyed by its owner's id,
 * and submits a level reload. Otherwise it re-enables the name editor's save button and name field
 * and logs the looked-up message.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ConnectResponse
  extends BaseCollector
{
  static
  {
    LoggerFactory.getLogger(ConnectResponse.class);
  }
  
  public Severity messageType;
  public ListPresenter entry;
  
  public ConnectResponse(CompressedSession session, ByteBuffer b)
  {
    super(b, session);
  }
  
  @Override
  public final void read()
  {
    messageType = Severity.fromCode(readCode());
    // An entry is only read on success, so apply touches it only in that branch.
    if (messageType == Severity.SUCCESS) {
      entry = readEntry();
    }
  }
  
  @Override
  public final void apply()
  {
    GameSession2 gameSession = getSession();
    Severity type = messageType;
    ListPresenter current = entry;
    // The session must be a Controller4, or this cast throws.
    Controller4 handler = (Controller4)gameSession;
    if (type == Severity.SUCCESS)
    {
      handler.store.slots.put(current.owner.id, current);
      Console console = handler.session;
      GameContext2.loader.submit(new ReloadLevelTask(console, handler));
    }
    else
    {
      f.CustomizeWidget editor;
      if ((editor = handler.session.nameEditor) != null)
      {
        editor.saveButton.setEnabled(true);
        editor.nameField.setEnabled(true);
        Console.instance.log(-1, Strings2.lookup(type.messageId));
      }
    }
  }
}
