/*
 * The two-argument isMatch calls the four-argument form with limit 0 and flags set to cbuf.length.
 */
package app.matchers;

public abstract class AbstractCharMatcher implements CharMatcher {
  public int isMatch(char[] cbuf, int offset) {
    return isMatch(cbuf, offset, 0, cbuf.length);
  }
  @Override
  public abstract int isMatch(char[] cbuf, int offset, int limit, int flags);
}
