/*
 * Declares a per-user, per-pod PDF URL request driven by a GetPdfUrlRequest body.
 */
package api;

import app.model.GetPdfUrlRequest;
import app.response.GetPDFUrlResponse;

import io.reactivex.Single;

public interface PdfApi {

    Single<GetPDFUrlResponse> getPDFUrl(String token, String userId, String pod, GetPdfUrlRequest body);
}
