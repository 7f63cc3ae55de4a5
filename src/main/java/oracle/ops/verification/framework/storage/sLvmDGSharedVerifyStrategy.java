/*
 * Shared-check strategy for LVM disk groups, tagged STORAGE_LVMSHARED_DG.
 */
package oracle.ops.verification.framework.storage;

public class sLvmDGSharedVerifyStrategy 
extends SharedVerifyStrategy
    implements StorageConstants{

    int m_type = STORAGE_LVMSHARED_DG;
    
}
