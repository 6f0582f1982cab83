/*
 * Never matches: every call returns 0, whatever the buffer or arguments.
 */
package app.matchers;

public final class NoMatcher extends AbstractCharMatcher {

  @Override
  public int isMatch(char[] cbuf, int offset, int limit, int flags) {
    return 0;
  }
}
