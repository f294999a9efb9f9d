/*
 * Decodes a session packet in read and acts on it in execute; apply does nothing.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Packet carrying session values; when active it acknowledges the session,
 * schedules a follow-up task and synchronises the time offset.
 */
public final class RewardPacket extends PacketReader {
    public boolean active;
    public int rewardId;
    public int startTime;

    static {
        LoggerFactory.register(RewardPacket.class);
    }

    public RewardPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // Any byte other than 1 leaves active false, so the remaining fields are not read and
        // execute disconnects.
        this.active = this.readByte() == 1;
        if (this.active) {
            // The long and short are read only to move past them; the three ints after them go
            // straight into the client store.
            this.readLong();
            this.readShort();
            this.client().store.level = this.readInt();
            this.client().store.points = this.readInt();
            this.client().store.limit = this.readInt();
            this.rewardId = this.readInt();
            this.startTime = this.readInt();
        }

    }

    @Override
    public final void apply() {
    }

    @Override
    public final void execute() {
        if (this.active) {
            CompressedSession session;
            // Only a session in state 2 moves to 3 and requests the character list, so a repeated
            // packet does not send the request again.
            if ((session = (CompressedSession)this.session).state == 2) {
                session.state = 3;
                this.send(new CharacterListRequest());
            }

            int rewardId = this.rewardId;
            int startTime = this.startTime;
            // follow-up task after 45 to 49 seconds
            Scheduler.instance.schedule(new KeepAliveTask(), RandomUtil.nextInt(4000) + 45000);
            RegionState sync = RegionState.instance;
            // Local epoch seconds minus the received start time; e.g. now 1000 and startTime 400
            // give 600, stored as baseTime, while rewardId goes to timeShift before run.
            int timeOffset = (int) (System.currentTimeMillis() / 1000L) - startTime;
            sync.timeShift = rewardId;
            sync.baseTime = timeOffset;
            sync.run();
        } else {
            ((CompressedSession)this.session).disconnect();
        }

    }
}
