/*
 * Holds the command-line words that the framework's caller was started with, and answers the
 * questions that the framework asks of them.
 */
package oracle.ops.verification.framework.param;

public class ParamManager {

    private static ParamManager s_instance = null;

    private String[] m_args;

    private ParamManager(String[] args) {
        m_args = args;
    }

    /**
     * Hands ParamManager the caller's command-line words.
     * @return the instance that holds them
     */
    public static ParamManager getInstance(String[] args) {
        s_instance = new ParamManager(args);
        return s_instance;
    }

    /**
     * @return the instance, once the command-line words have been handed in
     */
    public static ParamManager getInstance() throws UninitializedParamManagerException {
        if (s_instance == null) {
            throw new UninitializedParamManagerException("ParamManager has no command-line words");
        }
        return s_instance;
    }

    /**
     * @return true when the command-line words hold -sshonly
     */
    public boolean checkArgSshonly() {
        for (int i = 0; i < m_args.length; i++) {
            if (m_args[i].equals("-sshonly")) {
                return true;
            }
        }
        return false;
    }
}
