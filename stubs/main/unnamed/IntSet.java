package unnamed;

import java.util.Arrays;

/** Stand-in for Compose's open-addressing int set: a slot's byte is 0x80 when empty, else the hash's low 7 bits. */
public final class IntSet {
    public int[] elements;
    public long[] metadata;
    private int size;

    public IntSet(int capacity) { // 2^k - 1: 7, 15, 31...
        elements = new int[capacity];
        // 8 slot bytes to a word; the last word with slots has 7 (as case 2 scans) and one spare word follows.
        metadata = new long[(capacity + 1) / 8 + 1];
        Arrays.fill(metadata, 0x8080808080808080L);
    }

    private static int hash(int value) {
        // Fibonacci hashing spreads neighbouring ids.
        return value * -1640531527;
    }

    private static int tag(long[] metadata, int slot) {
        return (int) (metadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFF;
    }

    // The slot holding value, or -1 - the empty slot where it would go.
    private int find(int value) {
        int hash = hash(value);
        for (int slot = (hash >>> 7) % elements.length; ; slot = (slot + 1) % elements.length) {
            int tag = tag(metadata, slot);
            if (tag == 0x80) {
                return -1 - slot;
            }
            if (tag == (hash & 0x7F) && elements[slot] == value) {
                return slot;
            }
        }
    }

    public boolean contains(int value) {
        return find(value) >= 0;
    }

    public void add(int value) {
        if (contains(value)) {
            return;
        }
        // Grown at 7/8 full, so that a probe meets an empty slot.
        if (size + 1 > elements.length * 7 / 8) {
            IntSet bigger = new IntSet(elements.length * 2 + 1);
            for (int slot = 0; slot < elements.length; slot++) {
                if (tag(metadata, slot) < 128) {
                    bigger.add(elements[slot]);
                }
            }
            elements = bigger.elements;
            metadata = bigger.metadata;
        }
        int slot = -1 - find(value);
        int shift = (slot & 7) << 3;
        elements[slot] = value;
        metadata[slot >> 3] = metadata[slot >> 3] & ~(0xFFL << shift) | (long) (hash(value) & 0x7F) << shift;
        size++;
    }
}
