/*
 * Thrown when the execution environment (effective group, remote shell or copy) is not usable.
 */
package oracle.ops.verification.framework.util;

public class InvalidEnvironmentException extends Exception {

    public InvalidEnvironmentException(String msg) {
        super(msg);
    }
}
