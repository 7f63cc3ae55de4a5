/*
 * The verification framework's utilities as its callers reach them. It extends sVerificationUtil,
 * the AIX half, so that its constructor, getInventoryFileLocation and the static checks are handed
 * on, and it holds the platform-neutral helpers that sVerificationUtil calls back into.
 */
package oracle.ops.verification.framework.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.ops.mgmt.nls.MessageBundle;

public class VerificationUtil extends sVerificationUtil {

    /**
     * The effective group recorded by getExecutionEnvironment.
     */
    private static String s_currentGroup;

    /**
     * @return the message bundle of that name
     */
    public static MessageBundle getMessageBundle(String name) {
        return MessageBundle.getMessageBundle(name);
    }

    /**
     * @return this host's name
     */
    public static String getLocalHost() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostName();
    }

    public static void setCurrentGroup(String group) {
        s_currentGroup = group;
    }

    public static String getCurrentGroup() {
        return s_currentGroup;
    }

    /**
     * @param flag true to fall back on the environment variable of that name
     * @return the Java system property of that name, else (with flag) the environment variable,
     *         else null
     */
    public static String getConfiguredValue(String key, boolean flag) {
        String val = System.getProperty(key);
        if (val == null && flag) {
            val = System.getenv(key);
        }
        return val;
    }

    /**
     * @see sVerificationUtil#getInventoryFileLocation()
     */
    public String getInventoryFileLocation() throws InvalidOUIInventoryDataException {
        return super.getInventoryFileLocation();
    }
}
