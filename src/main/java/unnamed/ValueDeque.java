/*
 * Circular buffer: addLast writes after the last element and doubles the capacity when full, and
 * removeFirst takes from head.
 */
package unnamed;

/** A first-in first-out ring of objects; the loop reads elements[head] as the oldest. */
public final class ValueDeque {
    public Object[] elements = new Object[16];
    public int head;
    public int size;

    public void addLast(Object value) {
        if (size == elements.length) {
            // When full, the elements are copied out in order starting from head, so the grown
            // array starts at index 0. Here size equals the old length, so % size wraps correctly.
            Object[] grown = new Object[size * 2];
            for (int i = 0; i < size; i++) {
                grown[i] = elements[(head + i) % size];
            }
            elements = grown;
            head = 0;
        }
        elements[(head + size) % elements.length] = value;
        size++;
    }

    /**
     * Precondition: the ring is not empty.
     */
    public Object removeFirst() {
        Object first = elements[head];
        elements[head] = null;
        head = (head + 1) % elements.length;
        size--;
        return first;
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
