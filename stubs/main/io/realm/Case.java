package io.realm;

/**
 * Stand-in for Realm's Case: whether RealmQuery's string conditions tell upper and lower case apart.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
