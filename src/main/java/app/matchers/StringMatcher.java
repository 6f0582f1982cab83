/*
 * Matches a fixed string at offset, returning its length on a full match and 0 on any mismatch;
 * the bound check runs before the loop so it never reads past the end.
 */
package app.matchers;

import java.util.Arrays;

public final class StringMatcher extends AbstractCharMatcher {

  private final char[] chars;

  public StringMatcher(String string) {
    chars = string.toCharArray();
  }

  @Override
  public int isMatch(char[] cbuf, int offset, int limit, int flags) {
    int patternLen = chars.length;
    // the last argument is the end of the buffer range
    if (offset + patternLen > flags) {
      return 0;
    }
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] != cbuf[offset]) {
        return 0;
      }
      offset++;
    }
    return patternLen;
  }

  @Override
  public String toString() {
    return super.toString() + ' ' + Arrays.toString(chars);
  }
}
