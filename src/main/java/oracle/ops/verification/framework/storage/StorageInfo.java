/*
 * Names one storage for the storage framework: its name (a path, device, mount point or group),
 * the node it is seen from, and its type code from StorageConstants.
 */
package oracle.ops.verification.framework.storage;

public class StorageInfo {

    private String m_name;
    private String m_node;
    private int m_type;

    public StorageInfo(String name, String node, int type) {
        m_name = name;
        m_node = node;
        m_type = type;
    }

    public String getName() {
        return m_name;
    }

    public String getNode() {
        return m_node;
    }

    public int getType() {
        return m_type;
    }

    /**
     * @return the identifier that names this storage on every node, or null where it is not
     *         known; subclasses that know it return it
     */
    public String getSignature() {
        return null;
    }
}
