/*
 * Supplies a runtime instance of the z0_2 annotation, and ensurePresent prepends it to an
 * annotation array that does not already hold one.
 */
package retrofit2;

import java.lang.annotation.Annotation;

public final class A0_2 implements z0_2 {
  // Prepends the marker annotation unless the array already contains it.
  public static Annotation[] ensurePresent(Annotation[] annotations) {
    if (E0_2.isAnnotationPresent(annotations, z0_2.class)) {
      return annotations;
    }

    // Example: an input of two annotations yields three slots, with the marker at index 0 and the
    // originals at 1 and 2; the input array is not modified.
    Annotation[] newAnnotations = new Annotation[annotations.length + 1];
    newAnnotations[0] = INSTANCE;
    System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
    return newAnnotations;
  }

  /**
   * This one shared instance is always the one prepended.
   */
  private static final z0_2 INSTANCE = new A0_2();

  @Override
  public Class<? extends Annotation> annotationType() {
    return z0_2.class;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof z0_2;
  }

  @Override
  public int hashCode() {
    // Annotation.hashCode is the sum of member hashes, so an annotation with no members hashes to
    // 0.
    return 0;
  }

  @Override
  public String toString() {
    return "@" + z0_2.class.getName() + "()";
  }
}
