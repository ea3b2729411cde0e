/*
 * Reads bytes from the front of a ring of segments. byteAt looks ahead without consuming, while
 * readUtf8 and skip consume and drop each segment once it is emptied. size always equals the sum
 * of limit minus pos over the ring.
 */
package app.io;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * Buffered bytes held in a ring of segments starting at head (null when empty).
 */
public final class BufferedSource {
    /**
     * Points to the segment holding the next unread byte; it is null only when no bytes remain.
     */
    public BufferSegment head;
    /**
     * Count of unread bytes, lowered by every skip.
     */
    public long size;

    // One segment per chunk, in order.
    public BufferedSource(byte[]... chunks) {
        BufferSegment tail = null;
        for (byte[] chunk : chunks) {
            // Empty chunks are skipped, so each segment holds at least one byte when built; the
            // select walk relies on that when it reads a byte per step.
            if (chunk.length == 0) {
                continue;
            }
            BufferSegment s = new BufferSegment(chunk, 0, chunk.length);
            if (tail == null) {
                head = s;
            } else {
                tail.next = s;
            }
            tail = s;
            size += chunk.length;
        }
        // Closing the ring lets the tail point back to head. With no non-empty chunk, head stays
        // null and size 0.
        if (tail != null) {
            tail.next = head;
        }
    }

    public final byte byteAt(long index) {
        // The bounds check also keeps the walk below from running around the ring or reaching a
        // null head.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + size);
        }
        BufferSegment s = head;
        // Subtracts each segment's length until the index falls inside one. For chunks "ab" and
        // "cde", index 3 becomes 1 in the second segment, giving 'd'.
        while (index >= s.limit - s.pos) {
            index -= s.limit - s.pos;
            s = s.next;
        }
        return s.data[s.pos + (int) index];
    }

    public final String readUtf8(long byteCount) throws EOFException {
        // The read is all or nothing. Asking past size throws before anything is consumed.
        if (byteCount > size) {
            throw new EOFException();
        }
        // The cast assumes byteCount fits an int, which readUtf8Line's offsets do.
        byte[] bytes = new byte[(int) byteCount];
        int n = 0;
        while (n < byteCount) {
            BufferSegment s = head;
            // Copies at most what the head segment holds. skip then consumes those bytes, so the
            // next pass reads from the new head.
            int count = (int) Math.min(byteCount - n, s.limit - s.pos);
            System.arraycopy(s.data, s.pos, bytes, n, count);
            n += count;
            skip(count);
        }
        // Decodes only after the whole byte run is gathered, so a multi-byte UTF-8 character split
        // across segments still decodes whole.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public final void skip(long byteCount) throws EOFException {
        // Checking first means a failing skip leaves the buffer untouched.
        if (byteCount > size) {
            throw new EOFException();
        }
        while (byteCount > 0) {
            BufferSegment s = head;
            int count = (int) Math.min(byteCount, s.limit - s.pos);
            s.pos += count;
            size -= count;
            byteCount -= count;
            // An emptied segment is unlinked at once, so head always has unread bytes or is null.
            if (s.pos == s.limit) {
                BufferSegment last = s;
                // The ring has no back links, so the predecessor is found by walking once around.
                while (last.next != s) {
                    last = last.next;
                }
                // The segment pointing to itself was the only one, so the buffer is now empty.
                if (last == s) {
                    head = null;
                } else {
                    last.next = s.next;
                    head = s.next;
                }
            }
        }
    }
}
