/*
 * Tests of the environment jobs, through VerificationUtil as a caller reaches them, on states of
 * this host written for the AIX stand-ins.
 */
package oracle.ops.verification.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;

import oracle.ops.verification.framework.NodeState;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;

import org.junit.After;
import org.junit.Test;

/**
 * The tests share the real /etc/oraInst.loc and the remote-shell system properties, so clear runs
 * after each test to keep one test's settings out of the next.
 */
public class EnvironmentTest {

    private static final File LOC = new File("/etc/oraInst.loc");

    @After
    public void clear() {
        // Deleting the file makes inventory(null) find no config file at all.
        LOC.delete();
        System.clearProperty("ORACLE_SRVM_REMOTESHELL");
        System.clearProperty("ORACLE_SRVM_REMOTECOPY");
        System.clearProperty("oracle.srvm.remoteshell");
        System.clearProperty("oracle.srvm.remotecp");
    }

    /**
     * Passing null leaves the config file as it is; any other content overwrites it first. A
     * rejection is returned as its message, so assertions compare success and failure alike.
     */
    private static String inventory(String content) throws Exception {
        if (content != null) {
            FileWriter w = new FileWriter(LOC);
            w.write(content);
            w.close();
        }
        try {
            return new VerificationUtil().getInventoryFileLocation();
        } catch (InvalidOUIInventoryDataException e) {
            return e.getMessage();
        }
    }

    @Test
    public void inventoryLocation() throws Exception {
        assertEquals("The inventory config file /etc/oraInst.loc does not exist or can not be read.",
                     inventory(null));
        // The key is accepted in upper case with spaces around =, the # line and the other key are
        // passed over, and ContentsXML/inventory.xml is appended to the directory.
        assertEquals("/u01/oraInventory/ContentsXML/inventory.xml",
                     inventory("# where it is\ninst_group=dba\nINVENTORY_LOC = /u01/oraInventory\n"));
        // Without the key, the message names it in lower case.
        assertTrue(inventory("inst_group=dba\n").startsWith("Property 'inventory_loc' wasn't found"));
    }

    @Test
    public void osLevel() throws Exception {
        // The OS level comes from the state's oslevel line; a state without one gives null rather
        // than an exception.
        NodeState.write("local", "oslevel 7.2.0.0\n");
        assertEquals("7.2.0.0", VerificationUtil.getUniqueDistributionID());
        NodeState.write("local", "gpfs\n");
        assertNull(VerificationUtil.getUniqueDistributionID());
    }

    @Test
    public void conditions() throws Exception {
        // Condition names are matched without regard to case, and a condition with no entry in the
        // state, such as VCS, is false.
        NodeState.write("local", "hacmp clusterA\ngpfs\n");
        assertTrue(VerificationUtil.evaluateCondition("hacmp"));
        assertTrue(VerificationUtil.evaluateCondition("GPFS"));
        assertFalse(VerificationUtil.evaluateCondition("VCS"));
        // Rewriting the state drops hacmp and gpfs, so both turn false: nothing is kept from the
        // earlier read.
        NodeState.write("local", "oslevel 7.2.0.0\n");
        assertFalse(VerificationUtil.evaluateCondition("HACMP"));
        assertFalse(VerificationUtil.evaluateCondition("GPFS"));
    }

    /**
     * @return the message that getExecutionEnvironment rejects the settings with, or null
     */
    private static String environment(String shell, String copy) {
        // The settings go in as system properties under these upper-case names. What
        // getExecutionEnvironment accepts is then expected under oracle.srvm.remoteshell and
        // oracle.srvm.remotecp.
        System.setProperty("ORACLE_SRVM_REMOTESHELL", shell);
        System.setProperty("ORACLE_SRVM_REMOTECOPY", copy);
        try {
            VerificationUtil.getExecutionEnvironment();
            return null;
        } catch (InvalidEnvironmentException e) {
            return e.getMessage();
        }
    }

    @Test
    public void executionEnvironment() throws Exception {
        // ssh and rsh exist as empty files, scp is a directory and rcp does not exist yet, which
        // gives one case for each kind of rejection.
        File dir = Files.createTempDirectory("env").toFile();
        String ssh = new File(dir, "ssh").getPath();
        String rsh = new File(dir, "rsh").getPath();
        String scp = new File(dir, "scp").getPath();
        new File(ssh).createNewFile();
        new File(rsh).createNewFile();
        new File(scp).mkdir();
        String rcp = new File(dir, "rcp").getPath();

        // The program name is checked before existence: /x/telnet is refused for its name, while
        // /x/ssh below is refused only for being missing.
        assertEquals("The remote shell /x/telnet is not valid: only ssh or rsh may be used.",
                     environment("/x/telnet", ""));
        assertEquals("The remote copy /x/ftp is not valid: only scp or rcp may be used.",
                     environment("", "/x/ftp"));
        assertEquals("The remote shell /x/ssh does not exist or is not a file.",
                     environment("/x/ssh", ""));
        // With a valid shell, the copy is checked next: the missing rcp and the directory scp both
        // fail as not a file.
        assertEquals("The remote copy " + rcp + " does not exist or is not a file.",
                     environment(ssh, rcp));
        assertEquals("The remote copy " + scp + " does not exist or is not a file.",
                     environment(ssh, scp));
        new File(rcp).createNewFile();
        // Once rcp exists the pair is accepted, and both paths are published unchanged.
        assertNull(environment(ssh, rcp));
        assertEquals(ssh, System.getProperty("oracle.srvm.remoteshell"));
        assertEquals(rcp, System.getProperty("oracle.srvm.remotecp"));
        File probe = new File(dir, "probe");
        probe.createNewFile();
        // A freshly created file's group serves as the reference for the effective group that
        // getExecutionEnvironment records.
        assertEquals(Files.readAttributes(probe.toPath(), PosixFileAttributes.class).group().getName(),
                     VerificationUtil.getCurrentGroup());

        // -sshonly: ignored beside rsh; with no shell the default ssh and scp are put in place
        try {
            // This expects that nothing earlier in this JVM has handed in words, since the static
            // instance lives on across tests.
            ParamManager.getInstance();
            fail();
        } catch (UninitializedParamManagerException e) {
            // nothing has handed ParamManager its words yet
        }
        // -sshonly is found among other words because checkArgSshonly scans every word.
        ParamManager.getInstance(new String[] {"-verbose", "-sshonly"});
        assertNull(environment(rsh, rcp));
        assertEquals(rcp, System.getProperty("oracle.srvm.remotecp"));
        // clear removes the published properties, so any values seen next can only come from the
        // defaults.
        clear();
        assertNull(environment("", ""));
        assertEquals(VDMUtil.getDefaultSsh(), System.getProperty("oracle.srvm.remoteshell"));
        assertEquals(VDMUtil.getDefaultScp(), System.getProperty("oracle.srvm.remotecp"));
    }
}
