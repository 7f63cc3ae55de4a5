/*
 * Thrown by the storage framework. The string it is given is a message id of the Prvf bundle, or
 * plain text that passes through unchanged; its message is the bundle's text with the args.
 */
package oracle.ops.verification.framework.storage;

import oracle.ops.verification.framework.util.VerificationUtil;

public class StorageException extends Exception {

    /**
     * A storage or type that could not be resolved (message 7000).
     */
    public StorageException() {
        this("7000");
    }

    public StorageException(String msg) {
        this(msg, (String[]) null);
    }

    public StorageException(String msg, Throwable cause) {
        this(msg);
        initCause(cause);
    }

    public StorageException(String msg, String[] args) {
        super(VerificationUtil.getMessageBundle("Prvf").getMessage(msg, false, args));
    }
}
