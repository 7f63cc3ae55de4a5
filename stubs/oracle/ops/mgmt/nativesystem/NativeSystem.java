/*
 * Stand-in for the cluster command layer's view of the local operating system.
 */
package oracle.ops.mgmt.nativesystem;

public class NativeSystem {

    /**
     * Returns the name of the effective group of this process, as id -gn prints it.
     */
    public String getEffectiveGroup() throws NativeException {
        RuntimeExec run = new RuntimeExec(new String[] {"id", "-gn"}, null, null);
        run.runCommand();
        if (run.getExitValue() != 0 || run.getOutput().length == 0) {
            throw new NativeException("id -gn failed");
        }
        return run.getOutput()[0];
    }
}
