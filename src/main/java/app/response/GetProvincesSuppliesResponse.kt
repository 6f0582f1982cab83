/*
 * Wraps nullable meta and data parts; the data part holds the province list.
 */
package app.response

data class GetProvincesSuppliesResponse(val meta: GetProvincesSuppliesResponseMeta? = null,
                                        val data: GetProvincesSuppliesResponseData? = null)
