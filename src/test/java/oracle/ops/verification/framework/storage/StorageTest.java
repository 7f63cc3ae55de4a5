/*
 * Tests of the storage jobs, through the classes as sStrategyProvider hands them out, on the
 * states of this host and of a second node, node2, that sees some of its storage.
 */
package oracle.ops.verification.framework.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import oracle.ops.verification.framework.NodeState;

import org.junit.Before;
import org.junit.Test;

/**
 * Each test starts from the states written by writeStates and checks only against node2, so a
 * change to either state string can flip several assertions at once.
 */
public class StorageTest implements StorageConstants {

    @Before
    public void writeStates() throws Exception {
        // This host gets two volume groups, each with one logical volume, one disk and one jfs2
        // file system, plus two NFS mounts and two mmfs file systems. The shared cases below are
        // the ones whose identifier, export or mount node2 repeats.
        NodeState.write("local", "vg datavg 00c8a1b200004c00\nvg localvg 00c8a1b200004c01\n"
                + "lv lv01 datavg\nlv lv02 localvg\n"
                + "pv hdisk1 00c8a1b2e4f1a2b3 datavg\npv hdisk2 00c8a1b2e4f1c5d6 localvg\n"
                + "fs /data /dev/lv01 jfs2\nfs /local /dev/lv02 jfs2\n"
                + "fs /home/shared /export/home nfs nfssrv\nfs /home/other /export/other nfs nfssrv\n"
                + "fs /gpfs1 /dev/gpfs1 mmfs\nfs /gpfs2 /dev/gpfs2 mmfs\n");
        // node2 repeats datavg's identifier under the name sharedvg and hdisk1's PVID under
        // hdisk3, so matches have to go by signature, not by name; /home/other mounts a different
        // export here, and /gpfs2 is absent.
        NodeState.write("node2", "vg sharedvg 00c8a1b200004c00\nlv lv01 sharedvg\n"
                + "pv hdisk3 00c8a1b2e4f1a2b3 sharedvg\n"
                + "fs /home/shared /export/home nfs nfssrv\nfs /home/other /export/else nfs nfssrv\n"
                + "fs /gpfs1 /dev/gpfs1 mmfs\n");
    }

    /**
     * Builds the storage as seen from this host and asks whether node2 shares it, through
     * whichever verify strategy sStrategyProvider returns for the type.
     */
    private static boolean shared(String name, int type) throws Exception {
        return sStrategyProvider.getSharedVerifyStrategy(type).isShared(
                new StorageInfo(name, sStorageUtil.getLocalHost(), type), new String[] {"node2"});
    }

    @Test
    public void typeVocabulary() throws Exception {
        // SCSI maps to the same label as DISK, and NFS3 to the same label as NFS.
        String[] keywords = {"FS", "DISK", "SCSI", "VXVOLUME", "NFS", "NFS3", "GPFS", "IBMDG", "IBMLV"};
        String[] labels = {"File System", "DISK", "DISK", "Vx Volume", "NFS", "NFS", "GPFS(mmfs)",
                           "Native DG", "Native LV"};
        for (int i = 0; i < keywords.length; i++) {
            int type = sStorageUtil.getTypeByStr(keywords[i]);
            assertTrue(new sStorageUtil().isTypeValid(type));
            assertEquals(labels[i], sStorageUtil.getTypeStr(type));
        }
        // VXDG has no keyword in the list but still has a label, and 0, which is below every type
        // code, reads as Unknown.
        assertEquals("Vx Disk Group", sStorageUtil.getTypeStr(STORAGE_GENERIC_VXDG));
        assertEquals("Unknown", sStorageUtil.getTypeStr(0));
        assertEquals(4, sStorageUtil.getDiscoveryTypes().length);
        try {
            // Lower-case fs is expected to be rejected with message 7000, so the keyword lookup is
            // case-sensitive.
            sStorageUtil.getTypeByStr("fs");
            fail();
        } catch (StorageException e) {
            assertEquals("The storage type or storage could not be resolved.", e.getMessage());
        }
    }

    @Test
    public void getSharedOnLocal() throws Exception {
        // Only the two vg lines of the local state count, and the expected order follows those
        // lines: index 1 is localvg.
        Vector dgs = sLvmDGInfo.getSharedOnLocal();
        assertEquals(2, dgs.size());
        sLvmDGInfo dg = (sLvmDGInfo) dgs.get(1);
        assertEquals("localvg", dg.getName());
        assertEquals("00c8a1b200004c01", dg.getSignature());
        // A state with an lv line but no vg lines gives an empty Vector, not an exception.
        NodeState.write("local", "lv lv01 datavg\n");
        assertEquals(0, sLvmDGInfo.getSharedOnLocal().size());
    }

    @Test
    public void getDGByVolume() throws Exception {
        // The raw device, the block device and the bare name of lv01 must all resolve to datavg;
        // the result's toString carries nodeA, the node of the StorageInfo, as its prefix.
        String[] names = {"/dev/rlv01", "/dev/lv01", "lv01"};
        for (int i = 0; i < names.length; i++) {
            StorageInfo lv = new StorageInfo(names[i], "nodeA", STORAGE_LVMSHARED_LV);
            sLvmDGInfo dg = sLvmDGInfo.getDGByVolume(lv);
            assertEquals("nodeA:datavg", dg.toString());
        }
        NodeState.write("local", "lv rootlv rootvg\n");
        assertEquals("nodeA:rootvg", sLvmDGInfo.getDGByVolume(
                new StorageInfo("/dev/rootlv", "nodeA", STORAGE_LVMSHARED_LV)).toString());
        try {
            // An lv with no line in the state makes getDGByVolume throw StorageException instead
            // of returning null.
            sLvmDGInfo.getDGByVolume(new StorageInfo("lv09", "nodeA", STORAGE_LVMSHARED_LV));
            fail();
        } catch (StorageException e) {
            // lslv does not know lv09
        }
    }

    @Test
    public void typeWithoutCase() throws Exception {
        try {
            // Generic file systems have no shared strategy of their own; FSSharedVerifyStrategy
            // handles them by resolving the mount first.
            sStrategyProvider.getSharedStrategy(STORAGE_GENERIC_FS);
            fail();
        } catch (StorageException e) {
            assertEquals("The shared check can not handle the storage type File System.",
                         e.getMessage());
        }
        try {
            // Vx disk groups have no verify strategy either, and the message ends with the type's
            // label from getTypeStr.
            sStrategyProvider.getSharedVerifyStrategy(STORAGE_GENERIC_VXDG);
            fail();
        } catch (StorageException e) {
            assertTrue(e.getMessage().endsWith("type Vx Disk Group."));
        }
    }

    @Test
    public void logicalVolume() throws Exception {
        // /dev/rlv01 lies in datavg, whose identifier node2 lists as sharedvg; lv02's group,
        // localvg, has no match there.
        assertTrue(shared("/dev/rlv01", STORAGE_LVMSHARED_LV));
        assertFalse(shared("lv02", STORAGE_LVMSHARED_LV));
    }

    @Test
    public void volumeGroup() throws Exception {
        assertTrue(shared("datavg", STORAGE_LVMSHARED_DG));
        assertFalse(shared("localvg", STORAGE_LVMSHARED_DG));
        // a group that carries its identifier is looked for by that on every node
        Vector dgs = sLvmDGInfo.getSharedOnLocal();
        SharedVerifyStrategy verify = sStrategyProvider.getSharedVerifyStrategy(STORAGE_LVMSHARED_DG);
        // Groups from getSharedOnLocal carry their identifier, so SharedStrategy skips the name
        // lookup on this host and searches node2's list only by that identifier.
        assertTrue(verify.isShared((sLvmDGInfo) dgs.get(0), new String[] {"node2"}));
        assertFalse(verify.isShared((sLvmDGInfo) dgs.get(1), new String[] {"node2"}));
    }

    @Test
    public void disk() throws Exception {
        // getListedName trims /dev/rhdisk1 to hdisk1 before the lookup, and that disk's PVID
        // appears on node2 as hdisk3.
        assertTrue(shared("/dev/rhdisk1", STORAGE_GENERIC_DISK));
        assertFalse(shared("hdisk2", STORAGE_GENERIC_DISK));
        try {
            // A disk missing from this host's own list has no signature, so SharedStrategy throws
            // 7009 instead of returning false.
            shared("hdisk7", STORAGE_GENERIC_DISK);
            fail();
        } catch (StorageException e) {
            assertTrue(e.getMessage().startsWith("The storage hdisk7 was not found on node"));
        }
    }

    @Test
    public void nfsMount() throws Exception {
        // The signature is server:export, so /home/other differs (/export/other against
        // /export/else) even though the mount point and the server match.
        assertTrue(shared("/home/shared", STORAGE_GENERIC_NFS));
        assertFalse(shared("/home/other", STORAGE_GENERIC_NFS));
    }

    @Test
    public void gpfs() throws Exception {
        assertTrue(shared("/gpfs1", STORAGE_GPFS));
        assertFalse(shared("/gpfs2", STORAGE_GPFS));
    }

    @Test
    public void fileSystem() throws Exception {
        // Each mount is first resolved through lsfs -c. jfs2 mounts go to the logical-volume
        // check, nfs to the NFS check and mmfs to the GPFS check, so these pairs repeat the
        // results of the tests above.
        assertTrue(shared("/data", STORAGE_GENERIC_FS));
        assertFalse(shared("/local", STORAGE_GENERIC_FS));
        assertTrue(shared("/home/shared", STORAGE_GENERIC_FS));
        assertFalse(shared("/home/other", STORAGE_GENERIC_FS));
        assertTrue(shared("/gpfs1", STORAGE_GENERIC_FS));
        assertFalse(shared("/gpfs2", STORAGE_GENERIC_FS));
        try {
            // With no lsfs line for /nope, FSSharedVerifyStrategy throws 7009 before it hands
            // anything on to a node2 check.
            shared("/nope", STORAGE_GENERIC_FS);
            fail();
        } catch (StorageException e) {
            assertTrue(e.getMessage().startsWith("The storage /nope was not found on node"));
        }
    }
}
