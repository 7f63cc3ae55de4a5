/*
 * Stand-in for the cluster command layer's exception: a command could not be started.
 */
package oracle.ops.mgmt.cluster;

public class ClusterException extends Exception {

    public ClusterException(String msg) {
        super(msg);
    }
}
