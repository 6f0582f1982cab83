package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Part of the Realm stand-in (not a Realm class): the in-memory database behind every Realm of one
 * configuration name. One table a stored class, holding the managed objects in insertion order.
 * A write transaction holds the store's lock. Fields are read and written by reflection: every
 * instance field declared below RealmObject is a column; a field of a RealmObject type links to an
 * object stored in that class's own table.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

    static synchronized RealmStore named(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    static synchronized boolean delete(String name) {
        RealmStore store = STORES.remove(name);
        if (store != null) store.clear();
        return store != null;
    }

    /** The objects of one class, as a list taken now. */
    synchronized <E extends RealmObject> List<E> all(Class<E> clazz) {
        List<E> out = new ArrayList<>();
        List<RealmObject> table = tables.get(clazz);
        if (table != null) for (RealmObject o : table) out.add(clazz.cast(o));
        return out;
    }

    synchronized boolean contains(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) return false;
        for (RealmObject o : table) if (o == object) return true;
        return false;
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) return;
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                return;
            }
        }
    }

    synchronized void clear() {
        tables.clear();
    }

    /**
     * Stores a copy of source (and of the objects it links to); an object of a class with a
     * primary key replaces the fields of the stored object with the same key, which stays the
     * managed one. Returns the managed object.
     */
    synchronized <E extends RealmObject> E copyOrUpdate(E source, Realm realm) {
        return copyOrUpdate(source, realm, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copyOrUpdate(E source, Realm realm, IdentityHashMap<Object, Object> done) {
        if (source.store == this) return source;
        Object already = done.get(source);
        if (already != null) return (E) already;
        Class<?> clazz = source.getClass();
        Field key = primaryKey(clazz);
        E target = null;
        if (key != null) {
            Object keyValue = read(key, source);
            for (RealmObject o : table(clazz)) {
                if (Objects.equals(read(key, o), keyValue)) {
                    target = (E) o;
                    break;
                }
            }
        }
        if (target == null) {
            target = (E) newInstance(clazz);
            target.store = this;
            table(clazz).add(target);
        }
        target.realm.set(realm);
        done.put(source, target);
        for (Field field : fields(clazz)) {
            Object value = read(field, source);
            if (value instanceof RealmObject) value = copyOrUpdate((RealmObject) value, realm, done);
            write(field, target, value);
        }
        return target;
    }

    /** An unmanaged copy of a stored object and of the objects it links to. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E detach(E source, IdentityHashMap<Object, Object> done) {
        Object already = done.get(source);
        if (already != null) return (E) already;
        E copy = (E) newInstance(source.getClass());
        done.put(source, copy);
        for (Field field : fields(source.getClass())) {
            Object value = read(field, source);
            if (value instanceof RealmObject) value = detach((RealmObject) value, done);
            write(field, copy, value);
        }
        return copy;
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) return cached;
        List<Field> out = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        FIELDS.put(clazz, out);
        return out;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object read(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object owner, Object value) {
        try {
            field.set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + clazz.getName() + " needs a constructor without arguments", e);
        }
    }
}
