/*
 * Thrown when the installer inventory can't be located from its config file.
 */
package oracle.ops.verification.framework.util;

public class InvalidOUIInventoryDataException extends Exception {

    public InvalidOUIInventoryDataException(String msg) {
        super(msg);
    }
}
