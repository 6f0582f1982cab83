/*
 * Checks whether a pod identifier is valid through the network service and wraps the answer in
 * PodValidationResponse. validatePOD builds a request DTO from the pod id and sends it with the
 * token and two decrypted values. It then maps the reply through toValidatePodModel.
 */
package app.enel.repository

import api.PodValidationApi
import app.crypto.SecurityUtil
import app.model.ValidatePodRequest
import app.response.DataValidatePodResponse
import app.response.MetaValidatePodResponse
import app.response.PodValidationResponse
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidatePodRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ValidatePodResponseDTO
import io.reactivex.Single

class PodValidationRemoteRepository(
    private val enelNetwork: EnelApiService
) : PodValidationApi {
    companion object {
        /**
         * The meta and data objects are always built, even when the reply lacks them. Missing
         * parts leave status, code, message or podValid null inside those objects, so callers must
         * check the fields, not the objects.
         */
        fun toValidatePodModel(apiModel: ValidatePodResponseDTO): PodValidationResponse {
            val meta_status = apiModel.meta?.status
            val meta_code = apiModel.meta?.code
            val meta_message = apiModel.meta?.message
            val data_podValid = apiModel.data?.podValid

            return PodValidationResponse(
                meta = MetaValidatePodResponse(
                    status = meta_status,
                    code = meta_code,
                    message = meta_message
                ),
                data = DataValidatePodResponse(
                    podValid = data_podValid
                )
            )
        }
    }

    override fun validatePOD(
        token: String,
        validatePOD: ValidatePodRequest
    ): Single<PodValidationResponse> {
        val api_key = SecurityUtil.decryptIt("aPFjb8jKeK92N/qGHXzFcZDKodpks41z8sQSaIzs55PTuRo0B9FEgo==")
        val api_manager = SecurityUtil.decryptIt("rH1PALO/GUADPnpNkxyphh7eByzl/vB56dEXPJrLsDRWoJh0P0VCaw==")

        val pod = ValidatePodRequestDTO(
                validatePOD.podId
        )

        // The request body is passed second, before the key and manager values.
        return enelNetwork.validatePOD(
            token,
                pod,
            api_key,
            api_manager
        ).map {
            toValidatePodModel(it)
        }
    }
}
