/*
 * Implementations here return how many chars match at offset, or 0.
 */
package app.matchers;

public interface CharMatcher {

  int isMatch(char[] cbuf, int offset, int limit, int flags);
}
