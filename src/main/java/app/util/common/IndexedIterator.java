/*
 * Walks an index-addressed container from position 0 up to size - 1. Subclasses supply get and
 * removeAt. remove deletes the element last returned by next and steps position and size back by
 * one to match.
 */
package app.util.common;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class IndexedIterator implements Iterator, KMappedMarker {
    
    /**
     * Set by next and cleared by remove, so at most one remove is allowed per next.
     */
    public boolean canRemove;
    public int position;
    public int size;

    public IndexedIterator(int size) {
        this.size = size;
    }

    public abstract Object get(int position);

    public abstract void removeAt(int position);

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object next = get(position);
        position++;
        canRemove = true;
        return next;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // Example: with size 3, two next calls leave position at 2. remove calls removeAt(1) and
        // leaves position 1 and size 2, so the next call reads index 1.
        removeAt(--position);
        size -= 1;
        canRemove = false;
    }
}
