/*
 * Associates a model class with an encoder callback of one of two callback types; each overload
 * returns an EncoderRegistry, so registrations can be chained.
 */
package app.codec;

import callback.AddDraftErrorCallback;
import callback.ApiCallback;

public interface EncoderRegistry {
    <U> EncoderRegistry registerEncoder(Class<U> modelClass, AddDraftErrorCallback encoder);

    <U> EncoderRegistry registerEncoder(Class<U> modelClass, ApiCallback encoder);
}
