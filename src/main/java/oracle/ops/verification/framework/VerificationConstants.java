/*
 * Constants shared by the verification framework.
 */
package oracle.ops.verification.framework;

public interface VerificationConstants {

    /**
     * The platform's file separator.
     */
    String FILE_SEPARATOR = System.getProperty("file.separator");
}
