/*
 * Splits buffered Ogg data into checked pages. The caller takes a write offset from prepareBuffer
 * and puts data there; readPage treats only bytes up to bufferEnd as data. readPage parses one
 * page header, checks the page CRC and points the destination at the page inside buffer without
 * copying. headerSize and bodySize survive between calls, so a page whose header arrived earlier
 * is not parsed again. endOfStream controls whether a skip is reported or passed over.
 */
package app.game;

// Reads and validates Ogg pages from a buffered data source, verifying CRC checksums
public final class OggPageReader {
    /**
     * Unread data lies in buffer from bufferStart up to bufferEnd; bufferSize is the capacity of
     * buffer.
     */
    public byte[] buffer;
    public int bufferStart;
    public int bufferEnd;
    public int bufferSize;
    /**
     * A nonzero headerSize means the header at bufferStart is already parsed, and bodySize then
     * holds its body length.
     */
    public int headerSize;
    public int bodySize;
    /**
     * Reused to compute the CRC over each page's header and body.
     */
    public Crc32Checksum page;
    /**
     * Keeps the page's stored CRC while those header bytes are zeroed; also the lock for that
     * step.
     */
    public byte[] crc;
    /**
     * Set to 0 after a page is returned and to 1 after a skip is reported.
     */
    public int endOfStream;

    public OggPageReader() {
        page = new Crc32Checksum();
        crc = new byte[4];
    }

    // Compacts the buffer by moving unread data to the front and grows if needed. Returns the offset to write new data at
    public final int prepareBuffer() {
        // After this call at least 512 free bytes follow bufferEnd.
        int bytesNeeded = 512;
        // Unread bytes move to the front so the freed space at the start can be reused.
        if (bufferStart != 0) {
            int availableData = bufferEnd - bufferStart;
            bufferEnd = availableData;
            if (availableData > 0) {
                System.arraycopy(buffer, bufferStart, buffer, 0, availableData);
            }
            bufferStart = 0;
        }
        if (bufferSize - bufferEnd < bytesNeeded) {
            // Grows to bufferEnd plus 512 plus 4096; the first call, with no buffer and bufferEnd
            // 0, allocates 4608 bytes.
            int newSize = bytesNeeded + bufferEnd + 4096;
            if (buffer != null) {
                byte[] newBuffer = new byte[newSize];
                System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
                buffer = newBuffer;
            } else {
                buffer = new byte[newSize];
            }
            bufferSize = newSize;
        }
        return bufferEnd;
    }

    // Reads the next Ogg page from the buffer.
    // Returns: 1 = page available, 0 = need more data, -1 = bytes were skipped to resynchronize
    public final int readPage(Crc32Checksum destination) {
        do {
            int bytesAvailable = bufferEnd - bufferStart;
            int totalPageSize;
            scan: {
                // headerSize 0 means the header at bufferStart has not been parsed yet.
                if (headerSize == 0) {
                    // 27 bytes is the fixed Ogg header part before the segment table.
                    if (bytesAvailable < 27) {
                        totalPageSize = 0;
                        break scan;
                    }
                    // Tests the four bytes of the Ogg capture pattern that opens every page.
                    if (buffer[bufferStart] != 79 || buffer[bufferStart + 1] != 103 || buffer[bufferStart + 2] != 103 || buffer[bufferStart + 3] != 83) {
                        headerSize = 0;
                        bodySize = 0;
                        int searchPos = 0;
                        // Looks for the next byte with value 79 after bufferStart as a candidate
                        // page start; a found position is at least bufferStart plus 1, so 0 can
                        // mean none.
                        for (int i = 0; i < bytesAvailable - 1; ++i) {
                            if (buffer[bufferStart + 1 + i] == 79) {
                                searchPos = bufferStart + 1 + i;
                                break;
                            }
                        }
                        // With no candidate everything is dropped; for example 10 bytes with no
                        // match give bufferStart at bufferEnd and a result of -10.
                        if (searchPos == 0) {
                            searchPos = bufferEnd;
                        }
                        int skippedBytes = searchPos - bufferStart;
                        bufferStart = searchPos;
                        totalPageSize = -skippedBytes;
                        break scan;
                    }
                    // Byte 26 is the segment count, so 3 segments give a 30-byte header.
                    int pageHeaderSize = (buffer[bufferStart + 26] & 255) + 27;
                    if (bytesAvailable < pageHeaderSize) {
                        totalPageSize = 0;
                        break scan;
                    }
                    // The body length is the sum of the lacing values, each from 0 to 255.
                    for (int i = 0; i < (buffer[bufferStart + 26] & 255); ++i) {
                        bodySize += buffer[bufferStart + 27 + i] & 255;
                    }
                    // Recording headerSize here lets a later call, once more data has arrived, go
                    // straight to the size check.
                    headerSize = pageHeaderSize;
                }
                // Continues only when the whole page, header plus body, is in the buffer;
                // otherwise 0 asks for more data.
                if (bodySize + headerSize <= bytesAvailable) {
                    // Bytes 22 to 25 hold the CRC, which is computed with that field zeroed. The
                    // stored value is saved in crc, the field is zeroed, and the result is
                    // compared with what writeChecksum leaves in those bytes.
                    synchronized (crc) {
                        System.arraycopy(buffer, bufferStart + 22, crc, 0, 4);
                        buffer[bufferStart + 22] = 0;
                        buffer[bufferStart + 23] = 0;
                        buffer[bufferStart + 24] = 0;
                        buffer[bufferStart + 25] = 0;
                        Crc32Checksum headerChecksum = page;
                        headerChecksum.buffer = buffer;
                        headerChecksum.offset = bufferStart;
                        headerChecksum.firstLength = headerSize;
                        headerChecksum.secondBytes = buffer;
                        headerChecksum.secondOffset = bufferStart + headerSize;
                        headerChecksum.secondLength = bodySize;
                        page.writeChecksum();
                        if (crc[0] != buffer[bufferStart + 22] || crc[1] != buffer[bufferStart + 23] || crc[2] != buffer[bufferStart + 24] || crc[3] != buffer[bufferStart + 25]) {
                            // On a mismatch the stored bytes are put back, the parse state is
                            // cleared and the reader resyncs from the next candidate, the same way
                            // as for a bad pattern.
                            System.arraycopy(crc, 0, buffer, bufferStart + 22, 4);
                            headerSize = 0;
                            bodySize = 0;
                            int searchPos = 0;
                            int i = 0;
                            while (true) {
                                if (i >= bytesAvailable - 1) {
                                    break;
                                }
                                if (buffer[bufferStart + 1 + i] == 79) {
                                    searchPos = bufferStart + 1 + i;
                                    break;
                                }
                                ++i;
                            }
                            if (searchPos == 0) {
                                searchPos = bufferEnd;
                            }
                            int skippedBytes = searchPos - bufferStart;
                            bufferStart = searchPos;
                            totalPageSize = -skippedBytes;
                            break scan;
                        }
                    }
                    int pageOffset = bufferStart;
                    // destination refers to the page inside buffer; the next prepareBuffer may
                    // move or replace that array.
                    if (destination != null) {
                        destination.buffer = buffer;
                        destination.offset = pageOffset;
                        destination.firstLength = headerSize;
                        destination.secondBytes = buffer;
                        destination.secondOffset = pageOffset + headerSize;
                        destination.secondLength = bodySize;
                    }
                    endOfStream = 0;
                    // Consumes the page; for example a 30-byte header with a 200-byte body
                    // advances bufferStart by 230.
                    totalPageSize = headerSize + bodySize;
                    bufferStart += totalPageSize;
                    headerSize = 0;
                    bodySize = 0;
                } else {
                    totalPageSize = 0;
                }
            }
            // A positive size gives 1 and 0 gives 0; a negative size is a skip.
            if (totalPageSize > 0) {
                return 1;
            }
            if (totalPageSize == 0) {
                return 0;
            }
        } while (endOfStream != 0);
        endOfStream = 1;
        return -1;
    }
}
