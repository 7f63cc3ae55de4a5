/*
 * Test helper: writes a node's state file for the AIX stand-ins in $AIX_STATE (set by the build).
 */
package oracle.ops.verification.framework;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class NodeState {

    /**
     * @param node "local" for this host, else the node name
     */
    public static void write(String node, String state) throws IOException {
        File dir = new File(System.getenv("AIX_STATE"));
        dir.mkdirs();
        FileWriter w = new FileWriter(new File(dir, node));
        w.write(state);
        w.close();
    }
}
