/*
 * Suspend-function adapter that, unlike A_2, has no nullability switch and hands the adapted call
 * and the trailing Continuation argument to M_2.awaitResponse, routing exceptions to
 * M_2.suspendAndThrow.
 */
package retrofit2;

import kotlin.coroutines.Continuation;

public final class B_2 extends C_2 {
  private final j_2 callAdapter;

  public B_2(
      t0_2 requestFactory,
      okhttp3.q_2 callFactory,
      s_2 responseConverter,
      j_2 callAdapter) {
    super(requestFactory, callFactory, responseConverter);
    this.callAdapter = callAdapter;
  }

  @Override
  public Object adapt(h_2 call, Object[] args) {
    h_2 adaptedCall = (h_2) callAdapter.adapt(call);
    // The Continuation must be the final argument; this lookup sits outside the try.
    Continuation continuation = (Continuation) args[args.length - 1];
    try {
      return M_2.awaitResponse(adaptedCall, continuation);
    } catch (Exception e) {
      return M_2.suspendAndThrow(e, continuation);
    }
  }
}
