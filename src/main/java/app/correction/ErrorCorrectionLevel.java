/*
 * Pairs each error correction level with a two-bit code; forBits inverts getBits through FOR_BITS,
 * ordered M, L, H, Q for codes 0 to 3, and throws for any other value.
 */
package app.correction;

public enum ErrorCorrectionLevel {
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  // Levels indexed by their two-bit encoding
  private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};

  private final int bits;
  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }
  public static ErrorCorrectionLevel forBits(int bits) {
    if (bits < 0 || bits >= FOR_BITS.length) {
      throw new IllegalArgumentException();
    }
    return FOR_BITS[bits];
  }
  public int getBits() {
    return bits;
  }
}
