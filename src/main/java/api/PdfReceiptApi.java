/*
 * Declares a receipt PDF URL request that reuses GetPdfUrlRequest but emits
 * GetPDFReceiptUrlResponse for a user and pod.
 */
package api;

import app.model.GetPdfUrlRequest;
import app.response.GetPDFReceiptUrlResponse;

import io.reactivex.Single;

public interface PdfReceiptApi {

    Single<GetPDFReceiptUrlResponse> getPDFReceiptUrl(String token, String userId, String pod, GetPdfUrlRequest body);
}
