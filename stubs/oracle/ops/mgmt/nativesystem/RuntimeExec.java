/*
 * Stand-in for the cluster command layer's local process runner. It runs a program on this
 * machine and keeps its standard output and error, one element a line. A program that can't be
 * started gives exit value -1 and the reason as an error line, not an exception.
 */
package oracle.ops.mgmt.nativesystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class RuntimeExec {

    private String[] m_cmd;
    private String[] m_env;
    private File m_dir;
    private String[] m_output = new String[0];
    private String[] m_error = new String[0];
    private int m_exit = -1;

    /**
     * @param env NAME=value settings added to this process's environment, or null
     * @param dir the working folder, or null for this process's
     */
    public RuntimeExec(String[] cmd, String[] env, File dir) {
        m_cmd = cmd;
        m_env = env;
        m_dir = dir;
    }

    /**
     * Runs the program to its end.
     * @return false when it could not be started
     */
    public boolean runCommand() {
        ProcessBuilder pb = new ProcessBuilder(m_cmd).directory(m_dir);
        for (int i = 0; m_env != null && i < m_env.length; i++) {
            int eq = m_env[i].indexOf('=');
            pb.environment().put(m_env[i].substring(0, eq), m_env[i].substring(eq + 1));
        }
        try {
            Process p = pb.start();
            p.getOutputStream().close();
            m_output = readLines(p.getInputStream());
            m_error = readLines(p.getErrorStream());
            m_exit = p.waitFor();
            return true;
        } catch (IOException e) {
            m_error = new String[] {e.getMessage()};
        } catch (InterruptedException e) {
            m_error = new String[] {e.toString()};
        }
        return false;
    }

    private static String[] readLines(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        Vector lines = new Vector();
        String line;
        while ((line = r.readLine()) != null) {
            lines.add(line);
        }
        r.close();
        return (String[]) lines.toArray(new String[lines.size()]);
    }

    public String[] getOutput() {
        return m_output;
    }

    public String[] getError() {
        return m_error;
    }

    public int getExitValue() {
        return m_exit;
    }
}
