/*
 * A linked list capped at a fixed size. Every add trims surplus entries right after inserting.
 * willRemoveEntry is a no-op hook called with each trimmed entry, and with each entry before
 * clear, so subclasses can react.
 */
package com.huawei.mirror.discover.video.smallvideo.player;

import java.util.Collection;
import java.util.LinkedList;

public class LimitLinkedList<E> extends LinkedList<E> {
    private final int limit;

    public LimitLinkedList(int limit) {
        this.limit = limit;
    }

    @Override
    public void add(int index, E element) {
        super.add(index, element);
        while (size() > limit) {
            // Inserting at the head evicts from the tail. For example, with limit 3, adding x at
            // index 0 to [a,b,c] gives [x,a,b] and passes c to the hook. Any other index evicts
            // from the head instead.
            if(index == 0) {
                willRemoveEntry(super.remove(size() - 1));
            } else {
                willRemoveEntry(super.remove(0));
            }
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        boolean added = super.addAll(collection);

        if (added) {
            while (size() > limit) {
                willRemoveEntry(super.remove(0));
            }
        }

        return added;
    }

    @Override
    public void clear() {
        for (int i = 0; i < size(); i++) {
            willRemoveEntry(get(i));
        }

        super.clear();
    }

    @Override
    public boolean add(E o) {
        super.add(o);

        while (size() > limit) {
            willRemoveEntry(super.remove(0));
        }

        return true;
    }

    public void willRemoveEntry(E entry) {
        // Do nothing
    }
}
