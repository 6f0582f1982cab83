/*
 * Implements WildcardType for the forms ?, ? extends T and ? super T, keeping one upper bound and
 * at most one lower bound. The constructor requires exactly one upper bound and rejects primitive
 * or null bounds. When a lower bound is given, the upper bound must be Object, so a wildcard never
 * holds both a real upper and a lower bound. Equality goes through E0_2.equals, which lets it
 * match other WildcardType implementations.
 */
package retrofit2;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class D0_2 implements WildcardType {
  private final Type upperBound;
  private final Type lowerBound;

  public D0_2(Type[] upperBounds, Type[] lowerBounds) {
    if (lowerBounds.length > 1) throw new IllegalArgumentException();
    if (upperBounds.length != 1) throw new IllegalArgumentException();

    // Example: upper {Object} with lower {String} stores ? super String; upper {Number} with no
    // lower stores ? extends Number; upper {Object} with no lower prints ?.
    if (lowerBounds.length == 1) {
      Objects.requireNonNull(lowerBounds[0]);
      E0_2.checkNotPrimitive(lowerBounds[0]);
      if (upperBounds[0] != Object.class) throw new IllegalArgumentException();
      this.lowerBound = lowerBounds[0];
      this.upperBound = Object.class;
    } else {
      Objects.requireNonNull(upperBounds[0]);
      E0_2.checkNotPrimitive(upperBounds[0]);
      this.lowerBound = null;
      this.upperBound = upperBounds[0];
    }
  }

  @Override public Type[] getUpperBounds() {
    return new Type[] {upperBound};
  }

  @Override public Type[] getLowerBounds() {
    // A missing lower bound returns the shared E0_2 empty array rather than null.
    return lowerBound != null ? new Type[] {lowerBound} : E0_2.EMPTY_TYPE_ARRAY;
  }

  @Override public boolean equals(Object other) {
    return other instanceof WildcardType && E0_2.equals(this, (WildcardType) other);
  }

  /**
   * A one-element array hashes to 31 + h and an empty array to 1, which accounts for the constants
   * used here.
   */
  @Override public int hashCode() {
    // This equals Arrays.hashCode(getLowerBounds()) ^ Arrays.hashCode(getUpperBounds()).
    return (lowerBound != null ? 31 + lowerBound.hashCode() : 1)
        ^ (31 + upperBound.hashCode());
  }

  @Override public String toString() {
    if (lowerBound != null) {
      return "? super " + E0_2.typeToString(lowerBound);
    } else if (upperBound == Object.class) {
      return "?";
    } else {
      return "? extends " + E0_2.typeToString(upperBound);
    }
  }
}
