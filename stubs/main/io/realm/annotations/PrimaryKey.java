package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Realm's @PrimaryKey (Realm is not served for the JVM). Marks the field whose value
 * identifies a stored object: Realm.copyToRealmOrUpdate replaces the stored object with the same
 * value. Kept at run time so that the in-memory store (RealmStore) can find it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
