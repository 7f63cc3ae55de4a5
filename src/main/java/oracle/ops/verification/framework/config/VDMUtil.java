/*
 * Configuration helpers of the verification framework: the default locations of the remote shell
 * and copy programs on AIX.
 */
package oracle.ops.verification.framework.config;

public class VDMUtil {

    /**
     * @return the default location of ssh
     */
    public static String getDefaultSsh() {
        return "/usr/bin/ssh";
    }

    /**
     * @return the default location of scp
     */
    public static String getDefaultScp() {
        return "/usr/bin/scp";
    }
}
