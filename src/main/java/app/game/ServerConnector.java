/*
 * Opens a server connection by trying each address in turn. The address is chosen from half the
 * attempt count, and the timeout grows once the list has been passed through. A new channel is
 * wrapped in a ClientSession, ZlibSession or CompressedSession, depending on updateTask, useAlt
 * and session. That session is stored both here and on its owner. When a connection exists,
 * connect reports its state instead. Closing a connection schedules one usage check.
 */
package app.game;

import java.net.SocketAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.TimeUnit;

/**
 * Connects to the given server addresses in turn using a SocketChannel.
 */
public final class ServerConnector {
  public SocketAddress[] addresses;
  /**
   * Counts both failed and successful opens; connect halves it to pick the address.
   */
  public int attempts=0;
  public UpdateTask updateTask;
  public GameSession2 session;
  public EncryptedChannel connection=null;
  /**
   * Makes sure reportStats is queued at most once for the life of this connector.
   */
  public boolean reportScheduled=false;
  public boolean useAlt;

  public ServerConnector(
        final SocketAddress[] addresses,
        UpdateTask updateTask,
        GameSession2 session,
        boolean useAlt
  ) {
    this.addresses=addresses;
    this.updateTask=updateTask;
    this.session=session;
    this.useAlt=useAlt;
  }

  public static void reportStats(){
    final UsageRecord tuple = new UsageRecord();
    // When no record exists, the result is 0 and no dialog is shown.
    final long cutOffTime = tuple.hasRecord() ? tuple.savedMillis + TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS) - tuple.baseMillis : 0L;
    // 86,000,000 ms is about 23.9 hours of difference between the derived time and the system
    // clock.
    if(cutOffTime != 0L && Math.abs(System.currentTimeMillis() - cutOffTime) >= 86_000_000L) {
      GameContext2.loader.load(ServerConnector::logError);
    }
  }

  public static void logError() {
    Game2.dialogService.showDialog(Strings2.getString(927), Strings2.getString(928), MessageType.Error, null, false);
  }

  public final void onConnectionClosed(BaseChannel s) {
    if(connection == s) {
      connection = null;
    }
    if(!reportScheduled) {
      reportScheduled = true;
      Core.INSTANCE.executor.execute(ServerConnector::reportStats);
    }
  }

  public final boolean connect() {
    // With two addresses, attempts 0–3 use 10 s timeouts, attempts 4–7 use 30 s timeouts, and
    // attempt 8 gives 8/2/2 = 2, which stops the tries.
    int attempt=attempts/2;
    // When the tries run out, true is returned with no connection.
    if(attempt/this.addresses.length>1) {
      connection = null;
      return true;
    }

    if(connection == null) {
      if(attempt/this.addresses.length>1) {
        connection = null;
      } else {
        final SocketAddress addr=addresses[attempt%this.addresses.length];
        final boolean isCrossVersion = attempt/this.addresses.length>0;
        SocketChannel channel = null;
        try {
          (channel = SocketChannel.open()).socket().connect(addr,isCrossVersion ? 30_000 : 10_000);
          channel.configureBlocking(false);
          // Counted even on success, so the next call to connect advances toward the next try.
          ++this.attempts;

          if(this.updateTask != null) {
            final Dispatcher world;
            world = Game2.serverInfo.createEntry();
            System.currentTimeMillis();
            this.connection = this.updateTask.updater = new ClientSession(channel, world, this.updateTask,ServerConnector.this);
          } else if(useAlt) {
            final Dispatcher world = Game2.serverInfo.createEntry();
            System.currentTimeMillis();
            this.connection = this.session.activeMap = new ZlibSession(channel,world,this.session,ServerConnector.this);
          } else if(this.session != null) {
            final Dispatcher world = Game2.serverInfo.createEntry();
            System.currentTimeMillis();
            this.connection = this.session.outbox = new CompressedSession(channel,world,this.session,ServerConnector.this);
          }
        } catch (Exception ex) {
          if(channel != null) {
            try {
              channel.close();
            } catch (Exception closeEx) {
            }
          }
          // The channel is closed, the try is counted, and connect calls itself to move on to the
          // next address.
          ++this.attempts;
          connect();
        }
      }
    } else {
      if(this.connection instanceof ClientSession) {
        // States with ordinal 1 to 3 give true and ordinal 0 gives false; CompressedSession below
        // works the same way.
        switch(RegionTable.ordinal(((ClientSession)this.connection).state)) {
          case 0:
            return false;
          case 1:
            return true;
          case 2:
            return true;
          case 3:
            return true;
        }
      }
      //
      if(this.connection instanceof CompressedSession) {
        switch(RegionTable.ordinal(((CompressedSession)this.connection).state)) {
          case 0:
            return false;
          case 1:
            return true;
          case 2:
            return true;
          case 3:
            return true;
        }
      }
      //
      if(this.connection instanceof ZlibSession) {
        // Unlike the other two session types, state 3 of a ZlibSession gives false.
        switch(RegionTable.ordinal(((ZlibSession)this.connection).state)) {
          case 0:
            return false;
          case 1:
            return true;
          case 2:
            return true;
          case 3:
            return false;
        }
      }
    }

    // Reached right after a new channel opens, and for any other connection type.
    return false;
  }
}
