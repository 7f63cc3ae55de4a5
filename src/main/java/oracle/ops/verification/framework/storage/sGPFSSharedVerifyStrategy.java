/*
 * Shared-check strategy for GPFS file systems, tagged STORAGE_GPFS.
 */
package oracle.ops.verification.framework.storage;

public class sGPFSSharedVerifyStrategy 
extends SharedVerifyStrategy
    implements StorageConstants{

    int m_type = STORAGE_GPFS;
    
}
