package app.io;

/**
 * Byte strings to select from, as the trie that BufferUtilsKt.select walks.
 */
public final class SelectOptions {
    public final int[] trie;

    public SelectOptions(int[] trie) {
        this.trie = trie;
    }
}
