/*
 * Matches one char at offset if it is in a set; the constructor copies and sorts the set so that
 * binarySearch can find members.
 */
package app.matchers;

import java.util.Arrays;

public final class CharSetMatcher extends AbstractCharMatcher {

  private final char[] chars;

  public CharSetMatcher(char[] chars) {
    this.chars = chars.clone();
    Arrays.sort(this.chars);
  }

  @Override
  public int isMatch(char[] cbuf, int offset, int limit, int flags) {
    return Arrays.binarySearch(chars, cbuf[offset]) >= 0 ? 1 : 0;
  }
}
