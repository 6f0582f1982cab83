package io.realm;

/**
 * Stand-in for Realm's RealmObject, the base of the app's stored classes (model/vo). An object
 * that a Realm returns from a query or from copyToRealmOrUpdate is "managed": it is the very object
 * the in-memory store holds, so setting its fields inside a transaction changes what is stored. An
 * object made with its constructor, or by Realm.copyFromRealm, is unmanaged and detached.
 */
public abstract class RealmObject {

    /** The store that holds this object, or null while it is unmanaged. Not copied, not serialized. */
    transient RealmStore store;

    /** The Realm through which each thread last reached this managed object (a Realm serves one thread). */
    final transient ThreadLocal<Realm> realm = new ThreadLocal<>();

    /** Queries here run at once, so an object is always loaded. */
    public final boolean isLoaded() {
        return true;
    }

    /** An unmanaged object is always valid; a managed one while it is stored and this thread's Realm open. */
    public final boolean isValid() {
        if (store == null) return true;
        Realm reached = realm.get();
        return store.contains(this) && (reached == null || !reached.isClosed());
    }

    public final boolean isManaged() {
        return store != null;
    }
}
