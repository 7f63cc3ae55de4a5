/*
 * Stand-in for the cluster command layer's command result: the standard output, one element a
 * line, and whether the command exited 0.
 */
package oracle.ops.mgmt.command;

public class CommandResult {

    private String[] m_lines;
    private boolean m_status;

    public CommandResult(String[] lines, boolean status) {
        m_lines = lines;
        m_status = status;
    }

    public String[] getResultString() {
        return m_lines;
    }

    public boolean getStatus() {
        return m_status;
    }
}
