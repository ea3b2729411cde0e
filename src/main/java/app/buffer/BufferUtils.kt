package app.buffer

import java.io.EOFException
import app.io.BufferSegment
import app.io.BufferedSource
import app.io.SelectOptions

val hexDigits: ByteArray =
    "0123456789abcdef".toByteArray()

/**
 * Reads the [byteCount] bytes before a line feed as a string and skips the line feed.
 * A carriage return right before the line feed is dropped as well.
 */
@Throws(EOFException::class)
fun BufferedSource.readUtf8Line(byteCount: Long): String {
    // byteCount is the offset of the '\n'. For "ab\r\n" with byteCount 3, the byte at 2 is '\r',
    // so "ab" is read and both line-end bytes are skipped.
    return if (byteCount > 0L && byteAt(byteCount - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(byteCount - 1L)
        skip(2L)
        result
    } else {
        // Read everything until '\n', which might be the last byte of the buffer.
        val result = readUtf8(byteCount)
        skip(1L)
        result
    }
}

/**
 * Walks the trie of [options] over the buffered bytes. Returns the index of the option that
 * matched, else the last prefix index passed (-1 if none), or -2 when the data ran out and
 * [selectTruncated] is set.
 */
fun BufferedSource.select(options: SelectOptions, selectTruncated: Boolean): Int {
    // An empty buffer has no head, so nothing can match. This returns the same codes as running
    // out of data.
    val head = this.head ?: return if (!selectTruncated) -1 else -2
    var s: BufferSegment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit
    var triePos = 0

    var result = -1

    navigateTrie@ while (true) {
        val trie = options.trie
        // Each trie node starts with a scan count and a prefix index. A negative count means a run
        // of that many bytes that must all match. A positive count means that many alternative
        // bytes, followed by one next step for each.
        val scanByteCount = trie[triePos++]
        val prefixIndex = trie[triePos++]
        if (prefixIndex != -1) {
            result = prefixIndex
        }

        if (s == null) {
            break
        }

        var nextStep = 0
        if (scanByteCount < 0) {
            // Every byte of the run has to match in turn.
            val trieLimit = triePos + -scanByteCount
            while (true) {
                // Masking keeps the byte in 0..255 so it compares equal to the unsigned values
                // stored in the trie.
                val b = data[pos++].toInt() and 0xff
                if (b != trie[triePos++]) {
                    return result
                }
                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    limit = s.limit
                    data = s.data
                    // The segments form a ring, so returning to head means every buffered byte was
                    // read. A run cut short here ends the walk as "ran out of data".
                    if (s === head) {
                        if (!scanComplete) {
                            break@navigateTrie
                        }
                        s = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // One of several bytes may follow.
            val b = data[pos++].toInt() and 0xff
            val selectLimit = triePos + scanByteCount
            while (true) {
                if (triePos == selectLimit) {
                    return result
                }
                if (b == trie[triePos]) {
                    nextStep = trie[triePos + scanByteCount]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        limit = s.limit
                        data = s.data
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }
                triePos++
            }
        }

        // A non-negative step is the index of a complete match.
        if (nextStep >= 0) {
            return nextStep
        }

        // A negative step points to the next trie node.
        triePos = -nextStep
    }

    // This point is reached only when the data ran out before a match was decided.
    return if (selectTruncated) -2 else result
}
