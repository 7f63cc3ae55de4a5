/*
 * Stand-in for the cluster command layer's factory of the local system view.
 */
package oracle.ops.mgmt.nativesystem;

public class SystemFactory {

    public NativeSystem CreateSystem() {
        return new NativeSystem();
    }
}
