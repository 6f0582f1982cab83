package com.lorrivia.mobile.edistribuzione.datasouce.database.realm;

import io.reactivex.functions.Cancellable;
import io.realm.Realm;

/**
 * Chiude la conessione a Realm quando il flusso viene cancellato da RxJava
 */
public final class ObjectCloseCancellable implements Cancellable {

    final ObjectQueryOnSubscribe<?> owner;

    final Realm realm;

    public ObjectCloseCancellable(ObjectQueryOnSubscribe<?> owner, Realm realm) {
        this.owner = owner;
        this.realm = realm;
    }

    @Override
    public void cancel() {
        realm.close();
    }
}
