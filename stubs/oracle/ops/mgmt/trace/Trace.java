/*
 * Stand-in for the cluster command layer's tracing. Lines go to standard error only when the
 * system property "trace" is true (java -Dtrace=true); otherwise nothing is printed.
 */
package oracle.ops.mgmt.trace;

public class Trace {

    private static final boolean s_on = Boolean.getBoolean("trace");

    /**
     * Prints one trace line.
     */
    public static void out(String msg) {
        if (s_on) {
            System.err.println(msg);
        }
    }

    /**
     * Prints an exception with its stack.
     */
    public static void out(Throwable t) {
        if (s_on) {
            t.printStackTrace();
        }
    }
}
