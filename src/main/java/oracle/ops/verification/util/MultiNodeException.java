/*
 * Thrown when a command failed on some of the nodes that it was sent to; its message names them.
 */
package oracle.ops.verification.util;

import java.util.Vector;

import oracle.ops.verification.framework.util.VerificationUtil;

public class MultiNodeException extends Exception {

    /**
     * @param nodes the names of the nodes where the command failed
     */
    public MultiNodeException(Vector nodes) {
        super(VerificationUtil.getMessageBundle("Prvf").getMessage("7011", false,
                new String[] {nodes.toString()}));
    }
}
