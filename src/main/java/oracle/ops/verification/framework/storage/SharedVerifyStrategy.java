/*
 * Verifies whether a storage is shared by the given nodes, by handing the check to the shared
 * strategy that sStrategyProvider chooses for the storage's type. NFS uses it as it is; other
 * kinds extend it.
 */
package oracle.ops.verification.framework.storage;

import oracle.ops.verification.util.MultiNodeException;

public class SharedVerifyStrategy {

    /**
     * @return true when the storage is shared by the nodes of nodeList
     */
    public boolean isShared(StorageInfo stInfo, String[] nodeList)
    throws StorageException, MultiNodeException {
        return sStrategyProvider.getSharedStrategy(stInfo.getType()).isShared(stInfo, nodeList);
    }
}
