/*
 * Shared-check strategy for disks, tagged STORAGE_GENERIC_DISK.
 */
package oracle.ops.verification.framework.storage;

public class sDiskSharedVerifyStrategy 
extends SharedVerifyStrategy
    implements StorageConstants{

    int m_type = STORAGE_GENERIC_DISK;
    
}
