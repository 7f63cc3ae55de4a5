/*
 * Thrown when ParamManager is asked for before the caller has handed it the command-line words.
 */
package oracle.ops.verification.framework.param;

public class UninitializedParamManagerException extends Exception {

    public UninitializedParamManagerException(String msg) {
        super(msg);
    }
}
