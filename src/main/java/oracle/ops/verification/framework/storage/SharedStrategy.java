/*
 * A simple strategy that performs the shared check, one rule for every kind of storage. Each kind
 * gives the command that lists its items, one a line as "name signature". The command runs on the
 * storage's own node and on every listed node, submitted together through ClusterCmd. The storage
 * is shared when every listed node lists its signature, under any name.
 */
package oracle.ops.verification.framework.storage;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.util.MultiNodeException;

abstract class SharedStrategy {

    /**
     * @return the shell command that lists the items of this kind as "name signature" lines
     */
    abstract String getListCommand();

    /**
     * @return the name under which the list command shows the storage
     */
    String getListedName(StorageInfo stInfo) {
        return stInfo.getName();
    }

    /**
     * The reference signature is the storage's own or, where that is null, the one listed beside
     * its name on its own node.
     * @return true when every node of nodeList lists the reference signature
     */
    public boolean isShared(StorageInfo stInfo, String[] nodeList)
    throws StorageException, MultiNodeException {
        String cmdStr = getListCommand();
        String[] args = {""};
        Command cmdArray[] = new Command[nodeList.length + 1];
        cmdArray[0] = new RemoteExecCommand(cmdStr, args,
                                        null, stInfo.getNode(), null, null, null);
        for (int i = 0; i < nodeList.length; i++) {
            cmdArray[i + 1] = new RemoteExecCommand(cmdStr, args,
                                        null, nodeList[i], null, null, null);
        }
        if (!submit(cmdArray)) {
            Vector failed = new Vector();
            for (int i = 0; i < cmdArray.length; i++) {
                if (!cmdArray[i].getCommandResult().getStatus()) {
                    failed.add(cmdArray[i].getNode());
                }
            }
            throw new MultiNodeException(failed);
        }

        String signature = stInfo.getSignature();
        if (signature == null) {
            signature = findSignature(cmdArray[0], getListedName(stInfo), null);
            if (signature == null) {
                throw new StorageException("7009",
                        new String[] {stInfo.getName(), stInfo.getNode()});
            }
        }
        Trace.out("_st_: signature of " + stInfo.getName() + " is " + signature);
        for (int i = 1; i < cmdArray.length; i++) {
            if (findSignature(cmdArray[i], null, signature) == null) {
                Trace.out("_st_: " + signature + " not listed on " + cmdArray[i].getNode());
                return false;
            }
        }
        return true;
    }

    /**
     * Submits the commands together through ClusterCmd; a ClusterException becomes
     * StorageException 7001.
     * @return true when every command succeeded
     */
    static boolean submit(Command[] cmdArray) throws StorageException {
        try {
            return new ClusterCmd().submit(cmdArray);
        }
        catch (ClusterException e) {
            Trace.out(">>ClusterException[Thread:" + Thread.currentThread().getName()+"]: " + e);
            throw new StorageException("7001", e);
        }
    }

    /**
     * @return the signature of the first listed item with that name or that signature, or null
     */
    private static String findSignature(Command cmd, String name, String signature) {
        String[] lines = cmd.getCommandResult().getResultString();
        for (int i = 0; i < lines.length; i++) {
            StringTokenizer stLine = new StringTokenizer(lines[i]);
            if (stLine.countTokens() >= 2) {
                String listedName = stLine.nextToken();
                String listedSignature = stLine.nextToken();
                if (listedName.equals(name) || listedSignature.equals(signature)) {
                    return listedSignature;
                }
            }
        }
        return null;
    }
}
