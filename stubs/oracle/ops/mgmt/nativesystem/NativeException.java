/*
 * Stand-in for the cluster command layer's exception for a failed system query.
 */
package oracle.ops.mgmt.nativesystem;

public class NativeException extends Exception {

    public NativeException(String msg) {
        super(msg);
    }
}
