package rootcheck;

/**
 * Stand-in for the root-access check of a root-tools library (not served here): tells whether the
 * device grants superuser access by running "su -c id" and checking that it succeeds.
 */
public final class AccessGrantChecker {
    private AccessGrantChecker() {
    }

    public static boolean isAccessGiven() {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
