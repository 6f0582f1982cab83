package app.calvivik

import app.model.Pod
import io.reactivex.Maybe

// Lets callers leave out the optional arguments; the call inside resolves to the member function.
fun InstanceProvider.getUserPODs(userId: String, environment: String? = null, includeInactive: Boolean? = null, sortBy: String? = null, filter: String? = null) : Maybe<List<Pod>> {
    return getUserPODs(userId, environment, includeInactive, sortBy, filter)
}

/**
 * Same optional-argument wrapper as getUserPODs, for the ITP lookup.
 */
fun InstanceProvider.getUserPODsByITP(userId: String, environment: String? = null, includeInactive: Boolean? = null, sortBy: String? = null, filter: String? = null) : Maybe<List<Pod>> {
    // Arguments go by position, so their order must match the called function's parameters.
    return getUserPODsByITP(userId, environment, includeInactive, sortBy, filter)
}
