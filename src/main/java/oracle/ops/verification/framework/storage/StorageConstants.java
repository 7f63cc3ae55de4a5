/*
 * The type codes of the storage framework. Every code is above 0, as sStorageUtil.isTypeValid
 * expects.
 */
package oracle.ops.verification.framework.storage;

public interface StorageConstants {

    int STORAGE_GENERIC_FS = 1;
    int STORAGE_GENERIC_DISK = 2;
    int STORAGE_GENERIC_VXDG = 3;
    int STORAGE_GENERIC_NFS = 4;
    int STORAGE_GPFS = 5;
    int STORAGE_VERITAS_VOLUME = 6;
    int STORAGE_LVMSHARED_DG = 7;
    int STORAGE_LVMSHARED_LV = 8;
}
