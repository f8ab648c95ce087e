/*
 * Keeps a static set of integer ids; re-adding an id already present leaves the set unchanged.
 */
package com.dalmerel.reader.base_ereader.manager_ereader;

import java.util.concurrent.CopyOnWriteArraySet;

public final class IntIdRegistry {
    public static final CopyOnWriteArraySet ids=new CopyOnWriteArraySet();
    public static final IntIdRegistry instance=new IntIdRegistry();
    public final void addId(int id) {
        ids.add(id);
    }
}
