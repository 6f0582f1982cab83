/*
 * Holds a flagPodLimit string and a non-null list of Pod, which is empty when none is given.
 */
package app.response

import app.model.Pod

data class GetSuppliesResponseData (
        val flagPodLimit: String? = null,
        val pods : List<Pod> = emptyList()
){
        override fun toString(): String {
                return "GetSuppliesResponseData(flagPodLimit=$flagPodLimit, pods=$pods)"
        }

}
