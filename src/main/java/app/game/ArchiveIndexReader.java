/*
 * Builds a path-to-file index over a ROM's packed file system. The constructor first turns the
 * file allocation table into offset and size pairs, then walks the directory table, giving each
 * named file its table entry and linking subdirectories by id. Overlay binaries are added under
 * one extra node. Every directory node is stored by id in regionsById, and every file by its full
 * path in filesByPath, which all the lookup methods read.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class ArchiveIndexReader {
    public final DsRom source;
    /**
     * Keyed by a node's count masked to 16 bits; a second node with the same key makes
     * registerNode throw.
     */
    public HashMap regionsById = new HashMap();
    public HashMap filesByPath = new HashMap();

    public ArchiveIndexReader(DsRom rom) {
        source = rom;
        // The file table must be read first, because readDirectory indexes into it by file number.
        FileEntry[] files = readFileTable(source.getHeader().fileTableOffset, source.getHeader().fileTableSize);
        readDirectory(source.getHeader().directoryOffset, files);
    }

    /**
     * Returns null when no file was indexed under the exact path; lookup, lookupPath, getText and
     * getEntry all delegate here.
     */
    public final FileSection getFile(String path) {
        return (FileSection)filesByPath.get(path);
    }

    public final FileSection lookup(String path) { return getFile(path); }

    public final FileSection lookupPath(String path) { return getFile(path); }

    public final FileSection getText(String path) { return getFile(path); }

    public final FileSection getEntry(String path) { return getFile(path); }

    public final FileEntry[] readFileTable(int offset, int byteCount) {
        // Each record is 8 bytes, a start and an end offset, so any remainder of byteCount is
        // ignored.
        FileEntry[] entries = new FileEntry[byteCount / 8];
        ByteBuffer buffer = source.duplicateBuffer();
        buffer.position(offset);

        for(int idx = 0; idx < entries.length; ++idx) {
            entries[idx] = new FileEntry();
            entries[idx].offset = buffer.getInt();
            // The second int is an end offset, so size is end minus start; a record of 0x200 and
            // 0x280 gives size 0x80.
            entries[idx].size = buffer.getInt() - entries[idx].offset;
        }

        return entries;
    }

    public final void readDirectory(int dirOffset, FileEntry[] files) {
        ByteBuffer buffer = source.duplicateBuffer();
        // The short at byte 6 of the first directory record holds the number of directories, read
        // before rewinding to the table start.
        buffer.position(dirOffset + 6);
        short dirCount = buffer.getShort();
        buffer.position(dirOffset);
        HashMap dirs = new HashMap();
        // Name lengths are masked to 7 bits, so 127 bytes always fit.
        byte[] nameBytes = new byte[127];

        for(int dirIndex = 0; dirIndex < dirCount; ++dirIndex) {
            SearchResult file = new SearchResult();
            // Each directory record holds a subtable offset relative to dirOffset, the number of
            // its first file, and a skipped short.
            file.startIndex = buffer.getInt();
            file.count = buffer.getShort();
            buffer.getShort();
            // Saved so the next directory record can be read after the jump into this record's
            // name subtable.
            int returnPos = buffer.position();
            buffer.position(dirOffset + file.startIndex);
            // Files are numbered consecutively from the directory's first file number, in the
            // order they appear.
            short fileIndex = (short) file.count;

            while(true) {
                byte lengthByte;
                // A zero length byte ends the subtable.
                if ((lengthByte = buffer.get()) != 0) {
                    byte nameLength;
                    buffer.get(nameBytes, 0, nameLength = (byte) (lengthByte & 127));
                    String name = new String(nameBytes, 0, nameLength);
                    // The high bit of the length byte marks a subdirectory, which is followed by
                    // its 16-bit id instead of taking a file number.
                    if ((lengthByte & 128) == 0) {
                        FileSection section = new FileSection(source, name, files[fileIndex].offset, files[fileIndex].size, fileIndex);
                        ++fileIndex;
                        file.matches.add(section);
                    } else {
                        PendingState2 child = new PendingState2();
                        child.label = name;
                        child.count = buffer.getShort() & '\uffff';
                        file.candidates.add(child);
                    }
                    continue;
                }

                dirs.put(dirIndex, file);
                buffer.position(returnPos);
                break;
            }
        }

        // Builds the directory tree from directory 0 with an empty name; buildTree also fills
        // filesByPath for every file it reaches.
        PendingState2 ftc = buildTree(dirs, 0, "", "");
        PendingState2 entry = new PendingState2();
        entry.label = "ftc";
        // This id also passes through registerNode, so it must not equal any directory id.
        entry.count = 61440;

        for(int pass = 0; pass < 2; ++pass) {
            ChunkSource[] overlayArray = pass == 0 ? source.header.arm9Overlays : source.header.arm7Overlays;
            for (ChunkSource overlay : overlayArray) {
                // Names come out as "overlay9_<id>.bin" in the first pass and "overlay7_<id>.bin"
                // in the second.
                String name = StringBuilders.appendAll(TextBuilders.newBuilder("overlay").append(pass == 0 ? "9" : "7").append("_"), overlay.overlayId, ".bin");
                FileEntry fileEntry = files[overlay.fileId];
                overlay.decoder = new BufferDecoder(source, name, fileEntry.offset, fileEntry.size, (short) overlay.fileId);
                BufferDecoder decoder = overlay.decoder;
                entry.entries.add(decoder);
            }
        }

        // Overlay files get paths under "/ftc/", for example "/ftc/overlay9_3.bin".
        indexTree(entry, "/");
        ftc.pending.add(entry);
        // Registering from the root covers every directory and the overlay node, since the overlay
        // node was just attached as a child.
        registerNode(ftc);
    }

    public final void registerNode(PendingState2 entry) {
        if (entry != null) {
            // Keys are the id's low 16 bits, so an id stored as a negative short still maps to its
            // unsigned value.
            if (regionsById.put(entry.count & '\uffff', entry) != null) {
                throw new RuntimeException(TextBuilders.newBuilder("replacing ").append(entry.count).toString());
            }
            ArrayList children = entry.pending;
            if (children != null) {

                for (PendingState2 child : (ArrayList<PendingState2>) children) {
                    registerNode(child);
                }
            }
        }

    }

    public final PendingState2 buildTree(HashMap map, int refId, String name, String parentPath) {
        // Directory ids are looked up by their low 12 bits, so a subdirectory id such as 0xF001
        // finds record 1.
        SearchResult dirRecord = (SearchResult) map.get(refId & 4095);
        PendingState2 node = new PendingState2();
        node.label = name;
        node.count = (short) refId;
        node.entries = dirRecord.matches;
        // Children get this path as their parent, and each file's key is this path followed by its
        // name.
        String path = StringUtils.concat(parentPath, name, "/");

        for (PendingState2 child : (ArrayList<PendingState2>) dirRecord.candidates) {
            node.pending.add(buildTree(map, child.count, child.label, path));
        }

        for (FileSection file : (ArrayList<FileSection>) node.entries) {
            file.extra = TextBuilders.newBuilder(path).append(file.label).toString();
            filesByPath.put(file.extra, file);
        }

        return node;
    }

    public final void indexTree(PendingState2 node, String path) {
        // The label and a slash are appended, so indexTree(node, "/") with label "ftc" yields
        // "/ftc/".
        path = StringBuilders.appendAll(TextBuilders.newBuilder(path), node.label, "/");

        for (PendingState2 child : (ArrayList<PendingState2>) node.pending) {
            indexTree(child, path);
        }

        for (FileSection file : (ArrayList<FileSection>) node.entries) {
            file.extra = TextBuilders.newBuilder(path).append(file.label).toString();
            filesByPath.put(file.extra, file);
        }

    }
}
