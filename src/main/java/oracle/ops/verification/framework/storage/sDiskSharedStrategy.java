/*
 * Shared strategy for disks: lists each hdisk with its PVID from lspv. hdisk1, /dev/hdisk1 and
 * /dev/rhdisk1 name the same disk.
 */
package oracle.ops.verification.framework.storage;

class sDiskSharedStrategy extends SharedStrategy {

    String getListCommand() {
        return "/usr/sbin/lspv | /usr/bin/awk '{print $1 \" \" $2}'";
    }

    String getListedName(StorageInfo stInfo) {
        return stInfo.getName().replaceFirst("^/dev/", "").replaceFirst("^r", "");
    }
}
