/*
 * Example of the AIX layer run as the framework's caller runs it: it hands ParamManager the
 * command-line words, sets up the execution environment, prints the environment checks and the
 * local volume groups, then tells whether a storage is shared by this host and the given nodes.
 * Usage: Example [-sshonly] [<storage path> <type keyword> <node>...]
 */
package oracle.ops.verification.framework.storage;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.util.InvalidOUIInventoryDataException;
import oracle.ops.verification.framework.util.VerificationUtil;

public class Example {

    public static void main(String[] args) throws Exception {
        ParamManager.getInstance(args);
        Vector words = new Vector();
        for (int i = 0; i < args.length; i++) {
            if (!args[i].startsWith("-")) {
                words.add(args[i]);
            }
        }

        VerificationUtil.getExecutionEnvironment();
        System.out.println("Group: " + VerificationUtil.getCurrentGroup());
        System.out.println("Remote shell: " + System.getProperty("oracle.srvm.remoteshell"));
        System.out.println("Remote copy: " + System.getProperty("oracle.srvm.remotecp"));
        System.out.println("OS level: " + VerificationUtil.getUniqueDistributionID());
        System.out.println("HACMP: " + VerificationUtil.evaluateCondition("HACMP"));
        System.out.println("GPFS: " + VerificationUtil.evaluateCondition("GPFS"));
        try {
            System.out.println("Inventory: " + new VerificationUtil().getInventoryFileLocation());
        } catch (InvalidOUIInventoryDataException e) {
            System.out.println("Inventory: " + e.getMessage());
        }

        try {
            Enumeration dgs = sLvmDGInfo.getSharedOnLocal().elements();
            while (dgs.hasMoreElements()) {
                sLvmDGInfo dg = (sLvmDGInfo) dgs.nextElement();
                System.out.println("Volume group: " + dg.getName() + " " + dg.getSignature());
            }
            if (words.size() >= 2) {
                String path = (String) words.get(0);
                int type = sStorageUtil.getTypeByStr((String) words.get(1));
                String[] nodes = new String[words.size() - 2];
                for (int i = 0; i < nodes.length; i++) {
                    nodes[i] = (String) words.get(i + 2);
                }
                StorageInfo stInfo = new StorageInfo(path, sStorageUtil.getLocalHost(), type);
                boolean shared = sStrategyProvider.getSharedVerifyStrategy(type)
                        .isShared(stInfo, nodes);
                System.out.println(path + " (" + sStorageUtil.getTypeStr(type) + ") shared with "
                        + words.subList(2, words.size()) + ": " + shared);
            }
        } catch (StorageException e) {
            System.out.println(e.getMessage());
        }
    }
}
