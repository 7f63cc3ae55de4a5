/*
 * Decides whether a file system is shared across the given nodes. It finds with lsfs -c, on the
 * storage's node, what the mount point stands on: an NFS mount, a GPFS (mmfs) file system, or else
 * a device taken as an LVM logical volume. It hands the check for that to the verify strategy
 * that sStrategyProvider chooses, and returns its answer unchanged.
 */
package oracle.ops.verification.framework.storage;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.util.MultiNodeException;

class FSSharedVerifyStrategy 
extends SharedVerifyStrategy
    implements StorageConstants{

    int m_type = STORAGE_GENERIC_FS;

    public boolean isShared(StorageInfo stInfo, String[] nodeList)
    throws StorageException, MultiNodeException {

        String cmdStr = "/usr/sbin/lsfs -c " + sLvmDGInfo.shellQuote(stInfo.getName());
        String[] args = {""};
        RemoteExecCommand cmd = new RemoteExecCommand(cmdStr, args, 
                                        null, stInfo.getNode(), null, null, null);
        Command cmdArray[] = {cmd};
        boolean cmdSucc = SharedStrategy.submit(cmdArray);
        // The colon form: a #MountPoint header, then mountpoint:device:vfs:nodename...
        String[] lines = cmd.getCommandResult().getResultString();
        if (!cmdSucc || lines.length == 0 || lines[lines.length - 1].startsWith("#")) {
            throw new StorageException("7009", new String[] {stInfo.getName(), stInfo.getNode()});
        }
        String[] fields = lines[lines.length - 1].split(":", -1);
        Trace.out("_st_: " + stInfo.getName() + " is on " + fields[1] + " (" + fields[2] + ")");

        StorageInfo base = null;
        if (fields[2].startsWith("nfs")) {
            base = new StorageInfo(stInfo.getName(), stInfo.getNode(), STORAGE_GENERIC_NFS);
        } else if (fields[2].equals("mmfs")) {
            base = new StorageInfo(stInfo.getName(), stInfo.getNode(), STORAGE_GPFS);
        } else {
            base = new StorageInfo(fields[1], stInfo.getNode(), STORAGE_LVMSHARED_LV);
        }
        return sStrategyProvider.getSharedVerifyStrategy(base.getType()).isShared(base, nodeList);
    }
}
