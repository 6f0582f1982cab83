package io.realm.internal;

/**
 * Stand-in for Realm's internal OsSharedRealm: only its VersionID, the snapshot version that the
 * app's ObjectServerFacade.RealmCacheAccessor receives. The in-memory store has one version only,
 * so the value is carried and not used.
 */
public final class OsSharedRealm {

    private OsSharedRealm() {
    }

    public static final class VersionID {
        public final long version;
        public final long index;

        public VersionID(long version, long index) {
            this.version = version;
            this.index = index;
        }
    }
}
