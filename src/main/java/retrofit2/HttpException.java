package retrofit2;

import java.util.Objects;

/** Exception for an unexpected response. */
public class HttpException extends RuntimeException {
  /**
   * HTTP status code.
   */
  private final int code;
  /** HTTP status message. */
  private final String message;
  /**
   * Transient, so the response is dropped on serialization, while the code and message fields
   * remain.
   */
  private final transient Response<?> response;

  public HttpException(Response<?> response) {
    super(getMessage(response));
    this.code = response.code();
    this.message = response.message();
    this.response = response;
  }

  private static String getMessage(Response<?> response) {
    // The check lives in a static helper because super(...) must come first. A null response fails
    // here, before any field is assigned.
    Objects.requireNonNull(response,"response == null");
    // Code 404 with message "Not Found" gives "HTTP 404 Not Found".
    return "HTTP " + response.code() + " " + response.message();
  }

  /** HTTP status code. */
  public int code() {
    return code;
  }

  /** HTTP status message. */
  public String message() {
    return message;
  }

  /**
   * The full HTTP response. This may be null if the exception was serialized.
   */
  public Response<?> response() {
    return response;
  }
}
