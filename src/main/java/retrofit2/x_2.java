/*
 * Call adapter factory that accepts only return types whose raw type is Call. It pulls the
 * response type out of the type argument and builds a t_2 from it and a callback executor that may
 * be null.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Creates call adapters for {@link Call} return types.
 */
public final class x_2 extends CallAdapter.Factory {
  private final Executor callbackExecutor;

  public x_2(Executor callbackExecutor) {
    this.callbackExecutor = callbackExecutor;
  }

  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    // Returning null tells Retrofit this factory does not handle the type, so the next registered
    // factory is tried.
    if (getRawType(returnType) != Call.class) {
      return null;
    }
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalArgumentException(
          "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
    }
    // For Call<? extends Foo> the upper bound Foo becomes the response type.
    final Type responseType = Utils.getParameterUpperBound(0, (ParameterizedType) returnType);

    // Methods annotated SkipCallbackExecutor get a null executor, whatever was passed to the
    // constructor.
    final Executor executor =
        Utils.isAnnotationPresent(annotations, SkipCallbackExecutor.class)
            ? null
            : callbackExecutor;

    return new t_2(this, responseType, executor);
  }
}
