/*
 * Shared strategy for GPFS file systems: lists each mmfs mount point with its device, from
 * lsfs -c.
 */
package oracle.ops.verification.framework.storage;

class GPFSSharedStrategy extends SharedStrategy {

    String getListCommand() {
        return "/usr/sbin/lsfs -c | /usr/bin/awk -F: '$3 == \"mmfs\" {print $1 \" \" $2}'";
    }
}
