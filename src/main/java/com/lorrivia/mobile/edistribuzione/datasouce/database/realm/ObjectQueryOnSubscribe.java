/*
 * Runs a caller-supplied query for one Realm object when the Maybe is subscribed. It opens the
 * default Realm, emits a detached copy when the object is non-null, loaded and valid, otherwise
 * completes empty, then registers ObjectCloseCancellable.
 */
package com.lorrivia.mobile.edistribuzione.datasouce.database.realm;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmObject;

/**
 *
 * Esegue la query e ritorna una copia dell'elemento
 */
public final class ObjectQueryOnSubscribe<T extends RealmObject> implements MaybeOnSubscribe<T> {

    final Function<Realm, T> query;

    public ObjectQueryOnSubscribe(Function<Realm, T> query) {
        this.query = query;
    }

    @Override
    public void subscribe(MaybeEmitter<T> emitter) throws Exception {
        Realm realm = Realm.getDefaultInstance();

        T collection = query.apply(realm);
        if (collection != null
                && collection.isLoaded()
                && collection.isValid()) {
            emitter.onSuccess(realm.copyFromRealm(collection));
        } else {
            // completa se non ci sono dati
            emitter.onComplete();
        }

        // The emitter has already terminated, so RxJava calls cancel at once and the Realm closes
        // right after the copy is made.
        emitter.setCancellable(new ObjectCloseCancellable(this, realm));
    }
}
