package backend;

/**
 * Backend stand-in: the code behind one route. It reads the call and the state and computes the
 * answer; it runs while it holds the state's lock, one call at a time.
 */
@FunctionalInterface
public interface Handler {
    Reply handle(Call call, State state) throws Exception;
}
