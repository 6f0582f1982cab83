/*
 * Adapts a call for a Kotlin suspend function. The call adapter wraps the call first, and
 * isNullable then chooses M_2.awaitNullable or M_2.await. Any exception raised goes to
 * M_2.suspendAndThrow.
 */
package retrofit2;

import kotlin.coroutines.Continuation;

public final class A_2 extends C_2 {
  private final boolean isNullable;
  private final j_2 callAdapter;

  public A_2(
      t0_2 requestFactory,
      okhttp3.q_2 callFactory,
      s_2 responseConverter,
      j_2 callAdapter,
      boolean isNullable) {
    super(requestFactory, callFactory, responseConverter);
    this.callAdapter = callAdapter;
    this.isNullable = isNullable;
  }

  @Override
  public Object adapt(h_2 call, Object[] args) {
    h_2 adaptedCall = (h_2) callAdapter.adapt(call);
    // Precondition: the last argument is the Continuation; an empty args array or another type
    // fails here, outside the try.
    Continuation continuation = (Continuation) args[args.length - 1];

    try {
      return isNullable
          ? M_2.awaitNullable(adaptedCall, continuation)
          : M_2.await(adaptedCall, continuation);
    } catch (Exception e) {
      return M_2.suspendAndThrow(e, continuation);
    }
  }
}
