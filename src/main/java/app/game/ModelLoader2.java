/*
 * Parses a name-table section of a DsRom buffer into a tree of PendingState2 nodes. load first
 * reads header.items, pairs of start and end offsets, then a table of directory entries. Named
 * entries yield FileSection leaves and child candidates, while unnamed entries get numbered files
 * whose extension is sniffed from their first bytes. buildTree then links the directories
 * recursively from entry 0 and sets each file's full path. header and table are overwritten on
 * each load.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class ModelLoader2 {
  public RenderBatch header;
  public ItemList3 table;

  public ModelLoader2() {
    this.header = new RenderBatch();
    this.table = new ItemList3();
  }

  public static PendingState2 buildTree(List entries, int mapValue, String label, String parentPath) {
    SearchResult result;
    PendingState2 node;
    String nodePath;

    // Only the low 12 bits of mapValue pick the entry, so 61440 selects entry 0. The full value is
    // kept in count.
    result = (SearchResult) entries.get((mapValue & 4095));
    node = new PendingState2();
    node.label = label;
    node.count = ((short) mapValue);
    node.entries = result.matches;
    nodePath = StringUtils.concat(parentPath, label, "/");

    // Each candidate is expanded with its own count as the index and this node's path as its
    // parent.
    for (Object candidateObj : result.candidates) {
      PendingState2 candidate = (PendingState2) candidateObj;
      node.pending.add(
          buildTree(entries, candidate.count, candidate.label, nodePath)
      );
    }

    for (Object o : node.entries) {
      FileSection fs = (FileSection) o;
      // Each file's extra is set to this node's path followed by its label.
      fs.extra = TextBuilders.newBuilder(nodePath).append(fs.label).toString();
    }

    return node;
  }

  public final PendingState2 load(DsRom source, FileSection section) {
    ByteBuffer buf = source.duplicateBuffer();
    int start = section.offset;

    // Skips the fixed fields that come before the first 4-byte tag.
    buf.position(start);
    buf.getInt();
    buf.getShort();
    buf.getShort();
    buf.getInt();
    buf.getShort();
    buf.getShort();
    this.header.getClass();

    byte[] idBytes = new byte[4];
    buf.get(idBytes);
    buf.getInt();
    this.header.getClass();

    // The count is followed by that many pairs of originX (start) and originY (end), both relative
    // to the data base.
    this.header.count = buf.getInt();
    this.header.items = new GridAnchor[this.header.count];

    for (int i = 0; i < this.header.count; i++) {
      GridAnchor item = new GridAnchor();
      this.header.items[i] = item;
      item.originX = buf.getInt();
      item.originY = buf.getInt();
    }

    this.table.getClass();
    byte[] ownerBytes = new byte[4];
    buf.get(ownerBytes);
    this.table.count = buf.getInt();
    this.table.items = new ArrayList();

    // off marks the table start, and start becomes the data base, table.count bytes later.
    int off = buf.position();
    start = buf.position() + this.table.count;
    // Reads the short at offset 6 of the first entry, which gives the number of entries, then
    // steps back 8 bytes to the first entry.
    buf.position(buf.position() + 6);

    int entryCount = buf.getShort();
    buf.position(buf.position() - 8);

    for (int idx = 0; idx < entryCount; idx++) {
      SearchResult entry = new SearchResult();
      entry.startIndex = buf.getInt();
      entry.count = buf.getShort();
      buf.getShort();

      int slotIndex = entry.count;
      // A startIndex of 8 or more points to a name list at off + startIndex. Smaller values mean
      // the files are unnamed.
      if (entry.startIndex >= 8) {
        int tempPos = buf.position();
        buf.position(off + entry.startIndex);

        byte[] text = new byte[127];

        while (true) {
          byte tag = buf.get();

          // A zero tag ends the list. The entry is recorded and the position returns to the next
          // entry record.
          if (tag == 0) {
            this.table.items.add(entry);
            buf.position(tempPos);
            break;
          }

          // The low 7 bits give the name length, at most 127, which fits text. For example, tag
          // 0x05 is a 5-byte file name and 0x85 a 5-byte child name followed by a short id.
          int len = tag & 127;
          buf.get(text, 0, len);

          String value = new String(text, 0, len);

          if ((tag & 128) == 0) {
            // Each named file takes the next header item, starting at the entry's count.
            GridAnchor header = this.header.items[slotIndex];
            int sectionStart = start + header.originX;
            int sectionLength = header.originY - header.originX;

            FileSection file = new FileSection(source, value, sectionStart, sectionLength, (short) slotIndex);

            slotIndex++;
            entry.matches.add(file);
          } else {
            PendingState2 node = new PendingState2();
            node.label = value;
            node.count = buf.getShort();
            entry.candidates.add(node);
          }
        }
      } else {
        // With no names, one file is made per remaining header item and named by its index.
        for (int i6 = slotIndex; i6 < this.header.count; i6++) {
          GridAnchor header = this.header.items[slotIndex];
          int sectionStart = start + header.originX;
          int sectionLength = header.originY - header.originX;

          FileSection file = new FileSection(source, TextUtil.concat("", slotIndex), sectionStart, sectionLength, (short) slotIndex);

          slotIndex++;
          int pos = buf.position();
          buf.position(file.offset);

          // At most four bytes are read from the file's start.
          int size = file.length < 4 ? file.length : 4;
          byte[] sniffed = new byte[size];

          buf.get(sniffed);

          // unnamed files take their first four bytes as extension when they are readable
          String suffix = ".";

          for (int j = 0; j < sniffed.length; j++) {
            char c = (char) sniffed[j];

            // Keeps only letters, digits and spaces.
            if (!Character.isLetterOrDigit(sniffed[j]) && (sniffed[j] != 32))
              continue;

            suffix = TextBuilders.newBuilder(suffix).append(c).toString();
          }

          // The sniffed extension is used only when all four bytes were kept, making suffix 5
          // characters long, such as "." plus four. Otherwise ".bin" is appended.
          if (!suffix.equals(".") &&
              suffix.length() == 5 &&
              file.length >= 4) {
            file.label =
                Strings.concat(new StringBuilder(), file.label, suffix);
          } else {
            file.label =
                Strings.concat(new StringBuilder(), file.label, ".bin");
          }

          buf.position(pos);
          entry.matches.add(file);
        }
        this.table.items.add(entry);
      }
    }

    // The root is built from entry 0 under section.extra, then takes the section's label.
    PendingState2 result =
        buildTree(this.table.items, 61440, "", section.extra);

    result.label = section.label;
    return result;
  }
}
