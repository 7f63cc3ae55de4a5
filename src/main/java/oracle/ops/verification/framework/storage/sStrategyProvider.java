/*
 * Maps a storage type code to the strategy object that handles it, with one factory for shared
 * strategies and another for shared verification strategies. Each call builds a new instance. The
 * two switches cover different sets of types, and any type without a case is rejected with
 * StorageException 7014 carrying the type's label from getTypeStr.
 */
package oracle.ops.verification.framework.storage;

import oracle.ops.mgmt.trace.Trace;

/**
 * Chooses the Strategy implementation for a given storage type.
 */
class sStrategyProvider 
implements StorageConstants{

	/**
	 * Gets the strategy based on the type requested. 
	 * The sharedStrategy is a simple strategy that 
	 * performs the shared check. 
	 */
	static SharedStrategy getSharedStrategy(int type) 
    throws StorageException {
		
        // Only NFS, generic disk, GPFS and LVM disk groups are handled here, so STORAGE_GENERIC_FS
        // or STORAGE_LVMSHARED_LV falls to the default and throws.
        switch (type){
            case STORAGE_GENERIC_NFS:{
                return new NFSSharedStrategy(); //returns the NFS based strategy
            }
            case STORAGE_GENERIC_DISK:{
                return new sDiskSharedStrategy();
            }
            case STORAGE_GPFS:{
                return new GPFSSharedStrategy();                 
            }
            case STORAGE_LVMSHARED_DG:{
                return new sLvmDGSharedStrategy();
            }                
            default:
                Trace.out("Can't handle " + sStorageUtil.getTypeStr(type));
                // The label comes from getTypeStr, so a code it does not know is reported as
                // Unknown.
                throw new StorageException ("7014", new String[] {sStorageUtil.getTypeStr(type)});
        }
	}

    /**
     * Gets the shared verification strategy based on the type requested.
     */
    static SharedVerifyStrategy getSharedVerifyStrategy(int type) 
                    throws StorageException {
    		
            switch (type){
                case STORAGE_GENERIC_DISK:{
                    Trace.out("sDiskSharedVerifyStrategy chosen.");
                    return new sDiskSharedVerifyStrategy();
                }
                case STORAGE_GENERIC_NFS:{
                    Trace.out("SharedVerifyStrategy chosen.");
                    // NFS gets the base SharedVerifyStrategy itself rather than a subclass.
                    return new SharedVerifyStrategy();
                }
                case STORAGE_GENERIC_FS:{ 
                    Trace.out("FSSharedVerifyStrategy chosen."); 
                    return new FSSharedVerifyStrategy();
                }
                case STORAGE_GPFS:{                   
                    Trace.out("SharedVerifyStrategy chosen.");
                    return new  sGPFSSharedVerifyStrategy();
                }
                case STORAGE_LVMSHARED_DG:{ 
                	Trace.out("sLvmDGSharedVerifyStrategy chosen.");
                    return new sLvmDGSharedVerifyStrategy();
                }
                case STORAGE_LVMSHARED_LV:{
                	Trace.out("sLvmLVSharedVerifyStrategy chosen.");
                    // The volume strategy resolves the volume's disk group and reuses the disk
                    // group strategy, so the check also needs lslv to succeed on the local host.
                    return new sLvmLVSharedVerifyStrategy();
                }
          default:
                    Trace.out("Can't handle " + sStorageUtil.getTypeStr(type));
                    throw new StorageException ("7014", new String[] {sStorageUtil.getTypeStr(type)});
            }
    }
}
