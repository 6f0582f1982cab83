/*
 * Matches one char whose code is 0x20 or lower, so control characters count too.
 */
package app.matchers;

public final class WhitespaceMatcher extends AbstractCharMatcher {
  private static final int SPACE_INT = 0x20;

  @Override
  public int isMatch(char[] cbuf, int offset, int limit, int flags) {
    return cbuf[offset] <= SPACE_INT ? 1 : 0;
  }

}
