package helpers

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the retrofit services and the loggers of the clients that the data source binding makes.
 */
object NetworkHelpers {

    /**
     * Finishes [builder] with [client], [baseUrl] and a Gson converter (null fields are left out
     * of request bodies) and creates the [service] interface on it.
     */
    @JvmStatic
    fun <T> createService(builder: Retrofit.Builder, client: OkHttpClient, baseUrl: String, service: Class<T>): T =
        builder.client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(service)

    /**
     * A logger at [level]. [logger] replaces the default one when given; the mask and marker
     * arguments are those of a call with default arguments and are not read.
     */
    @JvmStatic
    fun createLoggingInterceptor(logger: HttpLoggingInterceptor.Logger?, mask: Int, marker: Any?, level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
        val interceptor = if (logger == null) HttpLoggingInterceptor() else HttpLoggingInterceptor(logger)
        interceptor.level = level
        return interceptor
    }
}
