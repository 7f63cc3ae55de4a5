/*
 * Gathers AIX-specific checks used by the verification framework. It locates the installer
 * inventory through /etc/oraInst.loc, reads the OS level, checks and publishes remote shell and
 * copy settings, and tests whether HACMP or GPFS is present. The remote access setup records the
 * effective group in VerificationUtil, then validates configured program paths and writes them
 * into the oracle.srvm system properties for the rest of the process. The configuration probes run
 * fixed commands through RuntimeExec and count a zero exit with at least one output line as
 * success. Messages come from the Prvf bundle, with a few from Prkc.
 */
package oracle.ops.verification.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;

/**
 * A class which contains  utility methods for the verification framework.
 */
class sVerificationUtil
{
    /**
     * Key 1 of the inventory config file. 
     */
    final static String INVENTORY_LOC_PROPERTY = "inventory_loc";

    /**
     * Path to the inventory file  under the directory 
     * specified by <code>INVENTORY_LOC_PROPERTY</code> property. 
     */
    final static String INVENTORY_XML_PATH_EXTENSION = 
        VerificationConstants.FILE_SEPARATOR+ "ContentsXML"+VerificationConstants.FILE_SEPARATOR+"inventory.xml";

    /**
     * Environment variable for remote shell.
     */
    final static String ORACLE_SRVM_REMOTESHELL = "ORACLE_SRVM_REMOTESHELL";

    /**
     * Environment variable for remote copy.
     */
    final static String ORACLE_SRVM_REMOTECOPY  = "ORACLE_SRVM_REMOTECOPY";

    /**
     * System Property for remote shell.
     */
    final static String SRVM_PROPERTY_REMOTESHELL = "oracle.srvm.remoteshell";

    /**
     * System Property for remote copy.
     */
    final static String SRVM_PROPERTY_REMOTECOPY = "oracle.srvm.remotecp";
    
    /**
     * Key for the default ssh location.
     */
    final static String DEFAULT_SSH_LOC = "CV_DEFAULT_SSH_LOC";
    
    /**
     * Key for the default scp location.
     */
    final static String DEFAULT_SCP_LOC = "CV_DEFAULT_SCP_LOC";

    /**
     * Verification Framework's MessageBundle.
     */
    private static MessageBundle s_msgBundle = 
        VerificationUtil.getMessageBundle("Prvf");


    /**
     * Constructor
     */
    protected sVerificationUtil()
    {

    }

    /**
     * This methods tries to read the Inventory Config File and get the location
     * of CRS Oracle Home's Inventory File, and return it.
     * 
     * @return String - Full Path of the Inventory file location
     * @throws InvalidOUIInventoryDataException - Thrown if the Inventory Config 
     * File doesn't exist or if the location of the Inventory File can't be obtained
     * from the Inventory Config file.
     */
    protected String getInventoryFileLocation() 
        throws InvalidOUIInventoryDataException
        {	
            //Get the Inventory Config File's name
            String invCfgFilePtr = getInventoryConfigFilePointer();
            Trace.out("Inventory Config File's name is:'" + invCfgFilePtr + "'");

            //Check that the Inventory Config File exists
            File configFile = new File(invCfgFilePtr);
            // A missing config file is reported with message 4026 naming the path. An unreadable
            // one gets the same message from the IOException handler below.
            if (configFile.exists() == false)
            {
	            Trace.out("Inventory Config File '" + invCfgFilePtr + 
	                    "'   doesn't exist");
	            throw new InvalidOUIInventoryDataException(
	                    s_msgBundle.getMessage("4026", false, 
	                            new String[] { invCfgFilePtr }));
            }

            FileInputStream fis = null;
            try
            {
	            //Load the Inventory Config File's contents into a 
	            //FileInputStream
	            fis = new FileInputStream(configFile.getAbsolutePath());
	            //Pass the FileInputStream to the Properties instance.
	            Properties props = new Properties();
	            // The file is read as Java properties, so a line such as
	            // inventory_loc=/u01/app/oraInventory supplies the key and value, and comment and
	            // blank lines are skipped by Properties.
	            props.load(fis);
	            //Iterate through the Properties instance and look for Key# 1(which is 
	            //'inventory_loc').
	            Enumeration e = props.propertyNames();
	            String propName = null;
	            String propValue = null;
	            // Keys are compared trimmed and ignoring case, so INVENTORY_LOC also matches. If
	            // several keys match, whichever the Properties enumeration yields first wins,
	            // since that order is not defined.
	            while (e.hasMoreElements())
	            {
	                propName = (String) e.nextElement();
	                propValue = props.getProperty(propName);

	                if (propName.trim().equalsIgnoreCase(INVENTORY_LOC_PROPERTY))
	                {
	                    // The returned path is the value followed by FILE_SEPARATOR, ContentsXML,
	                    // FILE_SEPARATOR and inventory.xml. With / as separator,
	                    // /u01/app/oraInventory becomes
	                    // /u01/app/oraInventory/ContentsXML/inventory.xml, and that path is not
	                    // checked for existence.
	                    Trace.out(propName + "=" + propValue);

	                    //if key #1 is found, return value#1. It is the location of the 
	                    //of the Inventory File.
	                    String invFileLocation = propValue
	                    + INVENTORY_XML_PATH_EXTENSION;
	                    Trace.out("Inventory File Location is-->"
	                            + invFileLocation);
	                    // Returning from inside the try still runs the finally block, so the
	                    // stream is closed on every path, including this one.
	                    return invFileLocation;
	                }
	            }// end while
            }
            catch (IOException e)
            {
                Trace.out(e);

                //if Inventory Config File can't be read, 
                //then throw Exception.
                throw new InvalidOUIInventoryDataException(
                        s_msgBundle.getMessage("4026", false,
                                new String[] { invCfgFilePtr }));
            }
            finally
            {
	            if (fis != null)
	            {
	                try
	                {
	                    // A failure to close is only traced, so it cannot replace the returned
	                    // path or an exception already being thrown.
	                    fis.close();
	                }
	                catch (IOException e)
	                {
	                    Trace.out(e);
	                }
	            }
            }

            /*
             * if property key# 1 ("inventory_loc") was not found, then 
             * we have to consider the file erroneous. so then throw Exception.
             */
            throw new InvalidOUIInventoryDataException("Property '"
                    + INVENTORY_LOC_PROPERTY
                    + "' wasn't found in inventory config file '"
                    + invCfgFilePtr + "'");
        }
 
	/**
	 * Returns OUI's inventory configuration file name.
	 * AIX location: /etc/oraInst.loc.
	 * 
	 * @return The full pathname of the <code>*nixes</code> inventory file.
	 */
	private String getInventoryConfigFilePointer()
	{
		// Fixed AIX location; no environment variable or property is consulted.
		return "/etc/oraInst.loc";
	}
	

    /**
     * Returns the first line of the <i>oslevel</i> output, 
     * or null if it can't be obtained. 
     */ 
    public static String getUniqueDistributionID()
     {
        final String cmd[] = {"/usr/bin/oslevel"};
        final RuntimeExec runtimeExec=new RuntimeExec(cmd, null, null);
        runtimeExec.runCommand();


        runtimeExec.getError();
        // A failing oslevel and an empty output both give null, so callers must handle null.
        // Otherwise only the first line is returned and any further lines are dropped.
        if(runtimeExec.getExitValue()!=0) {
            Trace.out("==== Non-zero exit status for cmd: "+cmd[0]);
            return null;
        }
        String[] prodVersion = runtimeExec.getOutput();
        if ( 0 == prodVersion.length){
            Trace.out ("oslevel return empty");
            return null;
        }
   
        Trace.out("==== The output is "+prodVersion[0]);
        return prodVersion[0];
     }

    public static void getExecutionEnvironment()
    throws InvalidEnvironmentException {
        // Unix Specific
        String curGrp = null;

        {
	        // The effective group is required: if it can't be read, the whole method fails with
	        // 9035 before any remote setting is examined.
	        NativeSystem nativeSys = (new SystemFactory()).CreateSystem();
	        try{
	            curGrp = nativeSys.getEffectiveGroup();
	        }catch (NativeException ne){
	            Trace.out("getEffectiveGroup failed!");
	            Trace.out(ne);
	            throw new InvalidEnvironmentException (s_msgBundle.getMessage("9035", false));
	        }
        }
        
        // Recorded before the remote settings are checked, so the group stays set even when a
        // later check throws.
        VerificationUtil.setCurrentGroup(curGrp);
        Trace.out("CurrentGroup is -->" + curGrp);

        
        String remoteShellFileName = null, remoteCopyFileName = null;

        // Set remote shell
        String val = VerificationUtil.getConfiguredValue(
        		ORACLE_SRVM_REMOTESHELL, true);

        // A null, empty or blank value means no user choice and leaves the system property
        // untouched.
        if ((val != null) && (val.trim().length() != 0))
        {
        	final String [] FILE_ARG = {val};
            File userFile = new File(val);
            String fileName = userFile.getName();
            Trace.out("User specified remote shell command=" + val);
            // Only the last path element is checked, and the match is case sensitive. So
            // /usr/bin/ssh passes, while /usr/bin/SSH or a program named ssh2 is rejected with
            // Prkc 1042 before existence is tested.
            if (!fileName.equals("ssh") && !fileName.equals("rsh")) {
            	throw new InvalidEnvironmentException
                    (MessageBundle.getMessageBundle( "Prkc" )
                            .getMessage("1042", false, FILE_ARG));
            }
            // Both a missing path and one that is not a regular file, such as a directory, give
            // message 0041 with the path.
            if (!userFile.exists())
            {
            	throw new InvalidEnvironmentException
    				(s_msgBundle.getMessage
    						("0041", false, FILE_ARG));
            }
            else if (!userFile.isFile())
            {
            	throw new InvalidEnvironmentException
    				(s_msgBundle.getMessage
    						("0041", false, FILE_ARG));
            }
            // The bare file name is kept for the sshonly decision below, while the property
            // receives the full path as configured.
            remoteShellFileName = fileName;
            System.setProperty(SRVM_PROPERTY_REMOTESHELL, val);
        }
       
        // Set remote copy
        val = VerificationUtil.getConfiguredValue(ORACLE_SRVM_REMOTECOPY, true);
        if ((val != null) && (val.trim().length() != 0))
        {
        	final String [] FILE_ARG = {val};
            File userFile = new File(val);
            String fileName = userFile.getName();
            Trace.out("User specified remote copy command=" + val);
            // Same rule as for the shell, allowing only scp or rcp and using Prkc 1043 for other
            // names.
            if (!fileName.equals("scp") && !fileName.equals("rcp")) {
            	throw new InvalidEnvironmentException 
                    (MessageBundle.getMessageBundle( "Prkc" )
                            .getMessage("1043", false, FILE_ARG));
            }
            // A missing or non-regular copy program gives message 0042 with the path.
            if (!userFile.exists())
            {
            	throw new InvalidEnvironmentException
					(s_msgBundle.getMessage
							("0042", false, FILE_ARG));
            }
            else if (!userFile.isFile())
            {
            	throw new InvalidEnvironmentException
					(s_msgBundle.getMessage
							("0042", false, FILE_ARG));
            }
            remoteCopyFileName = fileName;
            System.setProperty(SRVM_PROPERTY_REMOTECOPY, val);
        }

        boolean bSshonly = false;
        try
        {
	        // An uninitialized ParamManager is only traced and leaves bSshonly false, so no
	        // default ssh or scp is forced.
	        ParamManager pm = ParamManager.getInstance();
	        bSshonly = pm.checkArgSshonly();
        }
        catch (UninitializedParamManagerException e)
        {
        	Trace.out(e);
        }

        if (bSshonly)
        {
        	// The test reduces to a configured shell whose name is not ssh. After the name check
        	// above that can only be rsh, and then sshonly is ignored and neither property
        	// changes.
        	if(remoteShellFileName != null &&
        			!(remoteShellFileName == null ||
        					remoteShellFileName.equalsIgnoreCase("ssh")) ) 
        	{
        		Trace.out("==== Ignored sshonly flag since the specified remote shell was not SSH");
        	}
        	else
        	{
	            // With no shell configured, the default ssh location from VDMUtil is installed.
	            if (remoteShellFileName == null)
	            {
	                String sshLoc = VDMUtil.getDefaultSsh();
	                System.setProperty(SRVM_PROPERTY_REMOTESHELL, sshLoc);
	                Trace.out("==== SSH Location set as :" + sshLoc);
	            }
	            
	            // Copy is forced to the default scp unless the user already chose scp. For
	            // example, with shell /usr/bin/ssh, copy /usr/bin/rcp and sshonly set, the shell
	            // is kept but the copy property is replaced by the default scp path.
	            if (remoteCopyFileName == null || !remoteCopyFileName.equalsIgnoreCase("scp"))
	            {
	                String scpLoc = VDMUtil.getDefaultScp();
	                System.setProperty(SRVM_PROPERTY_REMOTECOPY, scpLoc);
	                Trace.out("==== SCP Location set as :" + scpLoc);
	            }
        	}
        }
    }
		
	/*
	 * Evaluate if the specified condition passed via ComponentPTO, VerifierPTO,
	 * or VerificationTaskPTO, is satisfied 
	 */ 
	public static boolean evaluateCondition(String condition)
	{
		// Handlers for all the known CONDITIONs for the Verification Framework.
		if (condition.equalsIgnoreCase("HACMP"))
		{
			// Condition names match ignoring case, and each known one runs its probe command on
			// every call without caching.
			if (isHACMPConfigured()) {
				return true;
			}
			return false;
		}
		else if (condition.equalsIgnoreCase("GPFS"))
		{
			if (isGPFSConfigured()) {
				return true;
			}
			return false;
		}
		
		// Any other unknown type of condition is not handled.
		Trace.out("ERROR with CONDITION handling: '"+condition+"' is NOT handled by evaluateCondition() SOSD.");
		// Any other name, an empty string included, evaluates to false after tracing; a null
		// condition instead throws NullPointerException at the first comparison.
		return false;
	}
	
	/*
	 * Is GPFS configured
	 * 	Runs tsstatus and checks that it succeeds with some output
	 */ 
	public static boolean isGPFSConfigured() {
		final String cmd[] = { "/usr/lpp/mmfs/bin/tsstatus" };
		
	   	RuntimeExec runtimeExec = new RuntimeExec(cmd, null, null);
	   	runtimeExec.runCommand();	
		
		Trace.out("==== exit status for cmd= "+runtimeExec.getExitValue());
		// A non-zero exit from tsstatus means not configured, whatever it printed.
		if ( runtimeExec.getExitValue() != 0 ) {
			Trace.out("==== Non-zero exit status for cmd: "+cmd[0]);
			return false;
		}
		
		String output[] = runtimeExec.getOutput();
		String error[] = runtimeExec.getError();
		
	       // A zero exit with no output also counts as not configured, and the first error line,
	       // if there is one, is traced.
	       if ( output.length == 0 ) {  //error check!
	            Trace.out(""+cmd[0]+" result is empty");
	            if ( error.length != 0 ) {
	            	Trace.out("==== error> "+error[0]); // output the first line of error itself
	            }
			   return false; //assumes something was wrong
	        }
	       
	       Trace.out("==== output> "+output[0]); // output the first line of output itself
	       return true;
	}

	/*
	 * Is HACMP configured
	 * 
	 */ 
	public static boolean isHACMPConfigured() {
		final String cmd[] = { "/usr/sbin/cluster/utilities/cldomain" };
		
	   	RuntimeExec runtimeExec = new RuntimeExec(cmd, null, null);
	   	runtimeExec.runCommand();	
		
		Trace.out("==== exit status for cmd= "+runtimeExec.getExitValue());
		// Same test as isGPFSConfigured but using cldomain: true only for exit status zero
		// together with at least one line of output.
		if ( runtimeExec.getExitValue() != 0 ) {
			Trace.out("==== Non-zero exit status for cmd: "+cmd[0]);
			return false;
		}
		
		String output[] = runtimeExec.getOutput();
		String error[] = runtimeExec.getError();

	       if ( output.length == 0 ) {  //error check!
	            Trace.out(""+cmd[0]+" result is empty");
	            if ( error.length != 0 ) {
				Trace.out("==== error> "+error[0]); // output the first line of error itself
	            }
			   return false; //assumes something was wrong
	        }

	       Trace.out("==== output "+output[0]); // output the first line of output itself
	       return true;
	}
}
