package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults: the managed objects a RealmQuery found, in its order. It is a
 * list of the stored objects themselves, taken when findAll ran; deleteAllFromRealm removes them
 * from the store (inside a write transaction) and empties the list.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValidAndInTransaction();
        if (items.isEmpty()) return false;
        for (E item : items) realm.store.remove(item);
        items.clear();
        return true;
    }
}
