/*
 * Turns a reflected interface method into something callable. It first builds the request factory
 * from the method's annotations, then rejects return types that hold type variables, wildcards or
 * void, and finally hands off to HttpServiceMethod.
 */
package retrofit2;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ServiceMethod {
  public static <T> ServiceMethod parseAnnotations(Retrofit retrofit, Method method) {
    // Annotation errors surface here, before any return-type check runs.
    RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);

    Type returnType = method.getGenericReturnType();
    if (Utils.hasUnresolvableType(returnType)) {
      throw Utils.methodError( method,
              "Method return type must not include a type variable or wildcard: %s", returnType);
    }
    if (returnType == void.class) {
      throw Utils.methodError(method, "Service methods cannot return void.");
    }

    return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
  }
    public abstract Object invoke(Object[] args);
}
