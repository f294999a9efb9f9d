/*
 * Decodes one message into an optional RegisterPacket keyed by a version byte, then applies it to
 * the session's shared objectMap. read takes a flags byte whose bits 1, 2 and 4 select a
 * string-table index, a list of reward describers and an inline string. apply resolves the entry's
 * text, then stores the entry under the key, or deletes that key when read found no entry. apply
 * depends on the version and entry fields that read sets.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PacketItemReader extends PacketReader {
    public byte version;
    public RegisterPacket entry = null;

    public PacketItemReader(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.version = this.readByte();
        byte flags;
        // A zero flags byte leaves entry null, which apply turns into a removal of the version
        // key.
        if ((flags = this.readByte()) != 0) {
            // This byte is consumed but not kept.
            this.readByte();
            byte kind = this.readByte();
            int index = -1;
            String text = "";
            if ((flags & 1) != 0) {
                index = this.readInt();
            }

            RewardDescriber[] options;
            if ((flags & 2) != 0) {
                byte count;
                // The count is a signed byte, so at most 127 describers are read, and a negative
                // count makes the allocation throw.
                options = new RewardDescriber[count = this.readByte()];

                for(int i = 0; i < count; ++i) {
                    options[i] = this.readDescriber();
                }
            } else {
                options = new RewardDescriber[0];
            }

            if ((flags & 4) != 0) {
                text = this.readString();
            }

            // An index of -1 means bit 1 was clear, so the inline text is used, still empty when
            // bit 4 was also clear.
            if (index != -1) {
                this.entry = new RegisterPacket(this.version, index, kind, options);
            } else {
                this.entry = new RegisterPacket(this.version, text, kind, options);
            }

        }
    }

    @Override
    public final void apply() {
        RegisterPacket entry;
        if ((entry = this.entry) != null) {
            int index;
            if ((index = entry.index) != -1) {
                RewardDescriber[] options = entry.options;
                String template;
                String text;
                // A missing table string yields a placeholder such as STRING_42, and the options
                // are not applied to it.
                if ((template = Strings2.table.lookup(index)) == null) {
                    text = new StringBuilder("STRING_").append(index).toString();
                } else {
                    text = Strings2.postProcess(Strings2.applyArgs(template, options));
                }

                entry.text = text;
            } else {
                String text = Strings2.normalize(entry.text);
                RewardDescriber[] options;
                // Inline text gets arguments only when at least one describer came with it.
                if ((options = this.entry.options) != null && options.length > 0) {
                    text = Strings2.applyArgs(text, options);
                }

                this.entry.text = text;
            }
        }

        GameSession2 session = this.getSession();
        byte key = this.version;
        RegisterPacket current = this.entry;
        // The put or removal runs under the map's own lock, so code synchronizing on objectMap
        // sees it as one step.
        synchronized(session.objectMap) {
            if (current != null) {
                session.objectMap.put(key, current);
            } else {
                ByteObjectMap map = session.objectMap;
                int position;
                // A key that is not present is left alone; only a non-negative position is
                // removed.
                if ((position = map.indexOf(key)) >= 0) {
                    Object removed = map.values[position];
                    map.removeAt(position);
                }
            }
        }
    }
}
