/*
 * Converts between the app's model types and the DTOs exchanged with the remote API. Response and
 * error DTOs become ApiResponse and ErrorDetails, and a CompilationHelp becomes a request DTO.
 * Each conversion is an extension function, and the DtoConverter object forwards to them for
 * callers that want a plain call.
 */
package app.api.convert

import app.model.ApiResponse
import app.model.CompilationHelp
import app.model.ErrorDetails
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.BasicResponseDto
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpBodyDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.CompilationHelpRequestDTO
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.ErrorDto

internal fun BasicResponseDto.toApiResult() = ApiResponse(
    result = result,
    errors = errors.map { it.toApiError() }
)

internal fun ErrorDto.toApiError() = ErrorDetails(
    description = description,
    code = code
)

/**
 * A null compilationHelpBody still yields a body DTO, with every field null. The arguments are
 * passed by position, so they must follow the order of the CompilationHelpBodyDTO constructor.
 */
fun CompilationHelp.toCompilationHelpRequest() = CompilationHelpRequestDTO(
    reqType,
    CompilationHelpBodyDTO(
        compilationHelpBody?.podID,
        compilationHelpBody?.inputChannel,
        compilationHelpBody?.distributorVatNum,
        compilationHelpBody?.flagMasterDataProd,
        compilationHelpBody?.username,
        compilationHelpBody?.effectiveDateFrom,
        compilationHelpBody?.effectiveDateTo,
        compilationHelpBody?.ISTATCode,
        compilationHelpBody?.province,
        compilationHelpBody?.city,
        compilationHelpBody?.cap,
        compilationHelpBody?.technicalOrderType,
        compilationHelpBody?.voltageLevelID,
        compilationHelpBody?.supplyStatusID
    )
)

/**
 * The conversions above, called as DtoConverter.toApiResult(dto) and so on.
 */
object DtoConverter {
    fun toApiResult(dto: BasicResponseDto) = dto.toApiResult()

    fun toApiError(dto: ErrorDto) = dto.toApiError()

    fun toCompilationHelpRequest(compilationHelp: CompilationHelp) = compilationHelp.toCompilationHelpRequest()
}
