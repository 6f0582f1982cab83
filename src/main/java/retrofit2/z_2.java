/*
 * HttpServiceMethod subclass whose adapt step hands the Call straight to the stored call adapter,
 * which turns it into the method's declared return type.
 */
package retrofit2;

import okhttp3.ResponseBody;

public final class z_2<ResponseT, ReturnT> extends HttpServiceMethod<ResponseT, ReturnT> {
  private final CallAdapter<ResponseT, ReturnT> callAdapter;

  public z_2(
          RequestFactory requestFactory, retrofit2.Call.Factory callFactory,
          Converter<ResponseBody, ResponseT> responseConverter,
          CallAdapter<ResponseT, ReturnT> callAdapter) {
    super(requestFactory, callFactory, responseConverter);
    this.callAdapter = callAdapter;
  }

  /**
   * The args array is unused; only the call reaches the adapter.
   */
  @Override
  public ReturnT adapt(Call<ResponseT> call, Object[] args) {
    return callAdapter.adapt(call);
  }
}
