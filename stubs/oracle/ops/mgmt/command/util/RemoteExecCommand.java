/*
 * Stand-in for the cluster command layer's remote execution command: a shell command line for one
 * node. The four arguments that callers always pass null are ignored.
 */
package oracle.ops.mgmt.command.util;

import oracle.ops.mgmt.command.Command;

public class RemoteExecCommand extends Command {

    public RemoteExecCommand(String cmd, String[] args, Object env, String node,
                             Object dir, Object user, Object timeout) {
        super(cmd, args, node);
    }
}
