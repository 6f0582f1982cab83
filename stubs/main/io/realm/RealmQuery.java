/*
 * Each condition becomes a lambda over a field value read by reflection, and findAll tests every
 * stored object of the class when it runs, so its result is a list fixed at that moment, whereas
 * Realm's findAll gives live results that follow later writes.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery: conditions on the fields of one stored class, run over the
 * in-memory store when findAll or findFirst is called. Conditions in a row must all hold; or()
 * starts another such row (AND binds tighter than OR, as in Realm); not() negates the next
 * condition; beginGroup/endGroup make the conditions between them one condition of the enclosing
 * row. sort orders by one or two fields (null first, false before true).
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private List<Predicate<Object>> current = new ArrayList<>();
    private boolean negateNext;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(current);
    }

    /**
     * A field of another type simply fails to match here, whereas Realm rejects a condition whose
     * value type does not fit the field.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return condition(fieldName, v -> v != null && value != null && text(v, casing).contains(text(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return condition(fieldName, v -> v != null && value != null && text(v, casing).startsWith(text(value, casing)));
    }

    public RealmQuery<E> or() {
        if (current.isEmpty()) throw new IllegalStateException("Missing left-hand side of OR");
        current = new ArrayList<>();
        alternatives.add(current);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(alternatives, current, negateNext));
        alternatives = new ArrayList<>();
        current = new ArrayList<>();
        alternatives.add(current);
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.isEmpty()) throw new IllegalStateException("endGroup() called without a matching beginGroup()");
        List<List<Predicate<Object>>> inner = alternatives;
        Group outer = groups.pop();
        alternatives = outer.alternatives;
        current = outer.current;
        boolean negate = outer.negate;
        current.add(object -> negate != matches(inner, object));
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = thenBy(null, fieldName, sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        order = thenBy(thenBy(null, fieldName1, sortOrder1), fieldName2, sortOrder2);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (E object : realm.store.all(clazz)) {
            if (matches(alternatives, object)) {
                object.realm.set(realm);
                found.add(object);
            }
        }
        if (order != null) found.sort(order);
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        Field field = RealmStore.field(clazz, fieldName);
        boolean negate = negateNext;
        negateNext = false;
        current.add(object -> negate != test.test(RealmStore.read(field, object)));
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> alternatives, Object object) {
        for (List<Predicate<Object>> all : alternatives) {
            boolean ok = true;
            for (Predicate<Object> p : all) {
                if (!p.test(object)) {
                    ok = false;
                    break;
                }
            }
            if (ok) return true;
        }
        return false;
    }

    /** The enclosing query state that beginGroup saves and endGroup restores. */
    private static final class Group {
        final List<List<Predicate<Object>>> alternatives;
        final List<Predicate<Object>> current;
        final boolean negate;

        Group(List<List<Predicate<Object>>> alternatives, List<Predicate<Object>> current, boolean negate) {
            this.alternatives = alternatives;
            this.current = current;
            this.negate = negate;
        }
    }

    private Comparator<Object> thenBy(Comparator<Object> first, String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(clazz, fieldName);
        Comparator<Object> next = (a, b) -> compareValues(RealmStore.read(field, a), RealmStore.read(field, b));
        if (sortOrder == Sort.DESCENDING) next = next.reversed();
        return first == null ? next : first.thenComparing(next);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        // Values that are not Comparable, such as linked objects, count as equal and keep their
        // stored order, whereas Realm refuses to sort on such fields.
        return 0;
    }

    private static String text(Object value, Case casing) {
        String s = value.toString();
        // Lower-cases every character, whereas Realm's case-insensitive matching covers only
        // Latin-1 letters.
        return casing == Case.INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }
}
