/*
 * Fetches a version-check result from the network service and maps its transfer object into the
 * app's response model. checkVersion decrypts two embedded values with SecurityUtil on every call,
 * passes them with the user agent to the network call, and converts the emitted DTO through the
 * private extension toCheckVersionModel. The mapping accepts missing nested sections by setting
 * fields to null rather than failing, so the wrapper objects are always built and only their
 * leaves may be null.
 */
package app.enel.repository

import api.VersionApi
import app.crypto.SecurityUtil
import app.response.CheckVersionAndroidConfigResponse
import app.response.CheckVersionIOSConfigResponse
import app.response.CheckVersionResponse
import app.response.CheckVersionResponseCheckVersion
import app.response.CheckVersionResponseData
import app.response.CheckVersionResponseMessage
import app.response.CheckVersionResponseMeta
import app.response.CheckVersionResponseOutageConfig
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CheckVersionResponseDTO
import io.reactivex.Single

/**
 * Holds only the injected network service and keeps no state between calls.
 */
class CheckVersionRepositoryImpl(private val enelNetwork : EnelApiService):
    VersionApi {

    override fun checkVersion(
        userAgent : String
    ): Single<CheckVersionResponse> {

        // Decryption runs synchronously in the method body, not inside the Single, so an exception
        // from decryptIt would throw from checkVersion itself; the values are not cached and are
        // decrypted again on each call.
        val decryptedFirst = SecurityUtil.decryptIt("ngcbTBMIdJ0KpUQdTg1wVVbcGnms/GbZIk9zaaypJ0xWoJh0P0VCaw==")
        // Both decrypted values go after the user agent in the network call, first value then
        // second.
        val decryptedSecond = SecurityUtil.decryptIt("lJu/c3Sglzso+XCab90dHCNvatFCnLwMQC0C+FdGyjZWoJh0P0VCaw==")

        // Errors emitted by the returned Single pass through unchanged, since map only transforms
        // successful values.
        return enelNetwork.checkVersion(
            userAgent, decryptedFirst, decryptedSecond
        ).map {
            it.toCheckVersionModel()
        }
    }


    /**
     * Each nested read uses safe calls, so a null meta, data, checkVersion or platform config
     * gives null fields instead of an exception. For example, a DTO whose
     * data.checkVersion.iOSConfig is null still yields an iOSConfig object with all five fields
     * null.
     */
    private fun CheckVersionResponseDTO.toCheckVersionModel(): CheckVersionResponse {

        // Built even when the DTO has no meta, in which case status, code and message are all
        // null.
        val meta = CheckVersionResponseMeta(
            status = meta?.status,
            code = meta?.code,
            message = meta?.message
        )

        // When the DTO has no data section, token is null and outageConfig is still created with
        // all five of its fields null. messages becomes an empty list, not null, when the DTO has
        // none; otherwise each entry is copied one to one, dates, texts, forceLogout and platform
        // flags included.
        val data = CheckVersionResponseData(
            token = data?.token,
            checkVersion = CheckVersionResponseCheckVersion(
                androidConfig = CheckVersionAndroidConfigResponse(
                    currentVersion = data?.checkVersion?.androidConfig?.currentVersion,
                    forceUpdate = data?.checkVersion?.androidConfig?.forceUpdate,
                    title = data?.checkVersion?.androidConfig?.title,
                    message = data?.checkVersion?.androidConfig?.message,
                    urlStore = data?.checkVersion?.androidConfig?.urlStore
                ),
                iOSConfig = CheckVersionIOSConfigResponse(
                    currentVersion = data?.checkVersion?.iOSConfig?.currentVersion,
                    forceUpdate = data?.checkVersion?.iOSConfig?.forceUpdate,
                    title = data?.checkVersion?.iOSConfig?.title,
                    message = data?.checkVersion?.iOSConfig?.message,
                    urlStore = data?.checkVersion?.iOSConfig?.urlStore
                )
            ),
            messages = data?.messages?.map { msg ->
                CheckVersionResponseMessage(
                    startDate = msg.startDate,
                    endDate = msg.endDate,
                    title = msg.title,
                    message = msg.message,
                    forceLogout = msg.forceLogout,
                    iOSPlatform = msg.iOSPlatform,
                    androidPlatform = msg.androidPlatform
                )
            } ?: emptyList(),
            outageConfig = CheckVersionResponseOutageConfig(
                timer = data?.outageConfig?.timer,
                disableOutages = data?.outageConfig?.disableOutages,
                message = data?.outageConfig?.message,
                reminderAlert = data?.outageConfig?.reminderAlert,
                reminderMessage = data?.outageConfig?.reminderMessage
            )
        )

        // Both meta and data in the result are never null, whatever the DTO contained.
        return CheckVersionResponse(meta = meta, data = data)
    }
}
