/*
 * Matches exactly one char, returning 1 when cbuf[offset] equals ch and 0 otherwise; limit and
 * flags are ignored.
 */
package app.matchers;

public final class SingleCharMatcher extends AbstractCharMatcher {

  private final char ch;

  public SingleCharMatcher(char ch) {
    this.ch = ch;
  }

  @Override
  public int isMatch(char[] cbuf, int offset, int limit, int flags) {
    return ch == cbuf[offset] ? 1 : 0;
  }
}
