/*
 * Stand-in for the cluster command layer's dispatcher. This machine plays every node: each command
 * line runs with /bin/sh here, and for a node other than this host it runs with NODE=<node> added to
 * its environment, so that the AIX stand-ins in stubs/aix answer from that node's state file.
 */
package oracle.ops.mgmt.cluster;

import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.RuntimeExec;

public class ClusterCmd {

    /**
     * Runs every command and keeps its output in it.
     * @return true when every command exited 0
     */
    public boolean submit(Command[] cmds) throws ClusterException {
        String localHost = null;
        try {
            localHost = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new ClusterException(e.toString());
        }
        boolean allOk = true;
        for (int i = 0; i < cmds.length; i++) {
            String[] env = null;
            if (!cmds[i].getNode().equals(localHost)) {
                env = new String[] {"NODE=" + cmds[i].getNode()};
            }
            RuntimeExec run = new RuntimeExec(
                    new String[] {"/bin/sh", "-c", cmds[i].getCommandLine()}, env, null);
            if (!run.runCommand()) {
                throw new ClusterException(run.getError()[0]);
            }
            boolean ok = run.getExitValue() == 0;
            cmds[i].setCommandResult(new CommandResult(run.getOutput(), ok));
            allOk = allOk && ok;
        }
        return allOk;
    }
}
