/*
 * Stand-in for the cluster command layer's command: a command line, the node it is meant for, and
 * the result that ClusterCmd leaves in it.
 */
package oracle.ops.mgmt.command;

public class Command {

    private String m_cmd;
    private String[] m_args;
    private String m_node;
    private CommandResult m_result;

    protected Command(String cmd, String[] args, String node) {
        m_cmd = cmd;
        m_args = args;
        m_node = node;
    }

    /**
     * Returns the command string followed by its args, as one shell line.
     */
    public String getCommandLine() {
        StringBuffer sb = new StringBuffer(m_cmd);
        for (int i = 0; m_args != null && i < m_args.length; i++) {
            sb.append(' ').append(m_args[i]);
        }
        return sb.toString();
    }

    public String getNode() {
        return m_node;
    }

    public CommandResult getCommandResult() {
        return m_result;
    }

    public void setCommandResult(CommandResult result) {
        m_result = result;
    }
}
