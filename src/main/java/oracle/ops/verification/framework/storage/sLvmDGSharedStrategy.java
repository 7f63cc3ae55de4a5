/*
 * Shared strategy for LVM volume groups: lists each group with its VG identifier, by the same
 * lsvg pipeline as sLvmDGInfo.getSharedOnLocal.
 */
package oracle.ops.verification.framework.storage;

class sLvmDGSharedStrategy extends SharedStrategy {

    String getListCommand() {
        return "/usr/sbin/lsvg | /usr/bin/xargs /usr/sbin/lsvg | /usr/bin/grep \"VOLUME GROUP\" | /usr/bin/awk '{print $3  \" \" $6}'";
    }
}
