/*
 * Declares the per-pod counterpart of CompilationHelpApi: the same CompilationHelp body, but a
 * CompilationHelpForPodResponse result.
 */
package api;

import app.model.CompilationHelp;
import app.response.CompilationHelpForPodResponse;

import io.reactivex.Single;

public interface PodCompilationHelpApi {

    Single<CompilationHelpForPodResponse> compilationHelpForPOD(String token, String userId, String pod, CompilationHelp body);
}
