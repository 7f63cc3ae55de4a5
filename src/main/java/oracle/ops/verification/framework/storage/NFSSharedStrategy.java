/*
 * Shared strategy for NFS mounts: lists each NFS mount point with the server:export it mounts,
 * from lsfs -c.
 */
package oracle.ops.verification.framework.storage;

class NFSSharedStrategy extends SharedStrategy {

    String getListCommand() {
        return "/usr/sbin/lsfs -c | /usr/bin/awk -F: '$3 ~ /^nfs/ {print $1 \" \" $4 \":\" $2}'";
    }
}
