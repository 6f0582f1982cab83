package io.realm;

/**
 * Stand-in for Realm's Sort: the order RealmQuery.sort puts a field's values in.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
