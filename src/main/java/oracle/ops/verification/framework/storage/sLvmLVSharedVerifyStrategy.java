/*
 * Decides whether an LVM logical volume is shared across the given nodes. It resolves the volume
 * to its enclosing disk group on the local host, then hands the check for that group to
 * sLvmDGSharedVerifyStrategy and returns its answer unchanged.
 */
package oracle.ops.verification.framework.storage;

import oracle.ops.verification.util.MultiNodeException;

class sLvmLVSharedVerifyStrategy 
extends SharedVerifyStrategy
    implements StorageConstants{

    int m_type = STORAGE_LVMSHARED_LV;

    public boolean isShared(StorageInfo stInfo, String[] nodeList)
    throws StorageException, MultiNodeException {

    	//Get the Disk Group for the volume
    	sLvmDGInfo dg = sLvmDGInfo.getDGByVolume(stInfo);
        
        //now check that the DiskGroup is shared
        sLvmDGSharedVerifyStrategy dgStrategy = new sLvmDGSharedVerifyStrategy();
        boolean dgShared = dgStrategy.isShared(dg, nodeList);        
        
        //and finally return whether the DiskGroup is really shared
        return dgShared;
    }        
}
