/*
 * Declares one call posting a CompilationHelp body for a user and pod, emitting a
 * CompilationHelpResponse.
 */
package api;

import app.model.CompilationHelp;
import app.response.CompilationHelpResponse;

import io.reactivex.Single;

public interface CompilationHelpApi {

    Single<CompilationHelpResponse> compilationHelp(String token, String userId, String pod, CompilationHelp body);
}
