/*
 * Implements ParameterizedType as an immutable value. The constructor checks that the owner type
 * fits the raw class and that each argument is non-null and not primitive, and it keeps its own
 * copy of the arguments. Equality is delegated to E0_2.equals, so any ParameterizedType
 * implementation can compare equal, and toString renders generic syntax through E0_2.typeToString.
 */
package retrofit2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class C0_2 implements ParameterizedType {
  private final Type ownerType;
  private final Type rawType;
  private final Type[] typeArguments;

  public C0_2(Type ownerType, Type rawType, Type... typeArguments) {
    // Require an owner type if the raw type needs it.
    if (rawType instanceof Class<?>) {
      boolean isTopLevelClass = ((Class<?>) rawType).getEnclosingClass() == null;
      // Example: a nested class such as Map.Entry needs a non-null owner, and a top-level class
      // such as List needs a null one; either mismatch throws. Raw types that are not a Class skip
      // this check.
      if (ownerType == null != isTopLevelClass) {
        throw new IllegalArgumentException();
      }
    }

    for (Type typeArgument : typeArguments) {
      Objects.requireNonNull(typeArgument, "typeArgument == null");
      E0_2.checkNotPrimitive(typeArgument);
    }

    this.ownerType = ownerType;
    this.rawType = rawType;
    // Cloned here and again in getActualTypeArguments, so neither the caller's array nor a
    // returned array can change the stored arguments.
    this.typeArguments = typeArguments.clone();
  }

  @Override public Type[] getActualTypeArguments() {
    return typeArguments.clone();
  }

  @Override public Type getRawType() {
    return rawType;
  }

  @Override public Type getOwnerType() {
    return ownerType;
  }

  @Override public boolean equals(Object other) {
    return other instanceof ParameterizedType && E0_2.equals(this, (ParameterizedType) other);
  }

  @Override public int hashCode() {
    // Combines the argument array hash, the raw type hash and the owner hash, with 0 standing in
    // for a null owner, so it never throws on top-level types.
    return Arrays.hashCode(typeArguments)
        ^ rawType.hashCode()
        ^ (ownerType != null ? ownerType.hashCode() : 0);
  }

  @Override public String toString() {
    // With no arguments only the raw type is printed, with no angle brackets.
    if (typeArguments.length == 0) return E0_2.typeToString(rawType);
    // Initial capacity allows 30 characters per type; two arguments give 30 * 3 = 90, and the
    // builder grows if the text is longer.
    StringBuilder stringBuilder = new StringBuilder(30 * (typeArguments.length + 1));
    stringBuilder.append(E0_2.typeToString(rawType)).append("<").append(
        E0_2.typeToString(typeArguments[0]));
    for (int i = 1; i < typeArguments.length; i++) {
      stringBuilder.append(", ").append(E0_2.typeToString(typeArguments[i]));
    }
    return stringBuilder.append(">").toString();
  }
}
