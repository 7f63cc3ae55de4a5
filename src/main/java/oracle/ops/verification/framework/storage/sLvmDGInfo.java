/*
 * Models an AIX LVM volume group as a StorageInfo of type STORAGE_LVMSHARED_DG, and finds such
 * groups by running lsvg and lslv on the local host. Both lookups build a shell pipeline and wrap
 * it in a single RemoteExecCommand aimed at the local host name from sStorageUtil. They submit it
 * through ClusterCmd and parse the result lines into new instances. getSharedOnLocal yields one
 * instance per listed group, each carrying its identifier as the signature. getDGByVolume maps a
 * volume to the single group that holds it, and that instance has no identifier.
 */
package oracle.ops.verification.framework.storage;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.trace.Trace;

/**
 * Instances of this class represent an LVM Disk Group
 */
class sLvmDGInfo extends StorageInfo implements StorageConstants {

    /**
     * Constant for the path to LVM Disk Group commands. 
     */
    private final static String LvmDG_LOC = "/usr/sbin/"; 

    /**
     * The volume group identifier reported by the LVM commands. 
     */
    private String m_dgid = null; 
    
    /**
     * Constructor
     */
    sLvmDGInfo(String dgname, String node, String dgid) {
        super(dgname, node, STORAGE_LVMSHARED_DG);
        // The dgid may be null, as it is for groups built by getDGByVolume, and getSignature then
        // returns null.
        this.m_dgid = dgid; 
    }
   
    /**
     * Satisfies contract with superclass.
     */
    public void getDetails(Vector stList) {
            //none...
    }
    
    /**
     * Returns the volume group ID for LVM_DG. 
     */
    public String getSignature() {
        // For groups from getSharedOnLocal this is the second token of the parsed output line for
        // that group.
        return this.m_dgid;
    }
    
    /**
     * For a given volume, returns the disk group of which the volume is part of. 
     * Throws if the lookup does not yield exactly one disk group.
     */
    public static sLvmDGInfo getDGByVolume(
                                        StorageInfo stInfo) 
                                        throws StorageException{
        
        //Begin the setup;
        String lvname = stInfo.getName();
        //Truncate the device path part of the volume name
        lvname = lvname.replaceFirst("^/dev/", "");
        // A raw device path has an r before the volume name (/dev/rlv01 for lv01), but a volume
        // may be named with an r too (rootlv), so lslv is asked for the name as given and, only if
        // it does not know that one, for the name without its leading r.
        String rawName = lvname.replaceFirst("^r", "");
        Trace.out("After replacing " + lvname);
        //prepare the command string with that volume name as argument
        String cmdStr = "{ " + LvmDG_LOC + "lslv " + shellQuote(lvname) + " 2>/dev/null || " + LvmDG_LOC + "lslv " + shellQuote(rawName) + "; } | grep 'VOLUME GROUP' | awk '{print $6}' ";

        String[] args = {""};
        String localHost = sStorageUtil.getLocalHost();
        // The whole pipeline travels as one command string run on the local host only. awk keeps
        // the sixth whitespace field of lslv's VOLUME GROUP line, which is taken as the group
        // name.
        RemoteExecCommand cmd = new RemoteExecCommand(cmdStr, args, 
                                        null, localHost, null, null, null);
        boolean cmdSucc = false; 
        Command cmdArray[] = new Command[1];
        cmdArray[0] = cmd; 
        Trace.out("_st_:about to get enclosing dg");
        try {
            // A ClusterException is wrapped as StorageException 7001, while a false return becomes
            // a StorageException with a plain message.
            cmdSucc =  new ClusterCmd().submit(cmdArray);
        }
        catch(ClusterException e) {
            Trace.out(">>ClusterException[Thread:" + Thread.currentThread().getName()+"]: " + e);
            throw new StorageException("7001", e);
        }
        if (!cmdSucc){
            Trace.out("ClusterCmd.submit failed " );
            throw new StorageException("Failed to get shared disk groups");
        }
        
        sLvmDGInfo foundDg = null;
        // Parsing throws unless exactly one line came back, so a volume that lslv does not report,
        // or that yields several lines, fails inside that call.
        foundDg = sLvmDGInfo.parseGetDGByVolume(cmd, stInfo);
        if (foundDg == null){
            Trace.out("_st_: No DiskGroups found for " + stInfo.getName());
            throw new StorageException("7008");
        }
        //finally return the disk group (if it exists)
        return foundDg;
    }    
    
    /**
     * Wraps a value in single quotes so the shell passes it as one literal argument.
     */
    static String shellQuote(String value) {
        // Every character is copied except a single quote, which becomes '\'' (close, escaped
        // quote, reopen). So a'b turns into 'a'\''b', and the shell receives one literal argument
        // without expanding anything inside it.
        StringBuffer sb = new StringBuffer("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append("'\\''");
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    private static sLvmDGInfo parseGetDGByVolume
        (RemoteExecCommand cmd, StorageInfo stInfo) throws StorageException{
        
        // Each element is one output line of the pipeline, and with awk printing only the group
        // name, a single line is expected.
        String[] lines = cmd.getCommandResult().getResultString();
        String dgName = null;
        sLvmDGInfo foundDg = null;
        // Both zero lines and two or more lines end here with a StorageException that has no
        // message code, after every line has been traced.
        if ( 1 != lines.length){
        	Trace.out("_st_: More than one VG found for LV :: ");
        	for (int lNum =0; lNum < lines.length; lNum++ ){
        		Trace.out("_st_:"+"line["+lNum+"]= " + lines[lNum]);
        	}
        	throw new StorageException();
        }
        
        dgName = lines[0];
        // The group takes its node from the volume's StorageInfo and carries no identifier.
        foundDg = new sLvmDGInfo(dgName, stInfo.getNode(), null);
        
        return foundDg;
    }

    /**
     * Gets a list of shared LVMDgs which are associated 
     * with the current host. (On the local host). hence using RunCommand 
     * @return
     */

    public static Vector getSharedOnLocal() throws StorageException {
    	// lsvg alone lists group names, and xargs feeds them all to a second lsvg that prints each
    	// group's details. awk then reduces each VOLUME GROUP line to its third and sixth fields,
    	// the name and the identifier, one pair per group.
    	String cmdStr = "/usr/sbin/lsvg | /usr/bin/xargs /usr/sbin/lsvg | /usr/bin/grep \"VOLUME GROUP\" | /usr/bin/awk '{print $3  \" \" $6}'";  //cmd to get lvg dg & its signature
            
        String[] args = {""};
        String localNode = sStorageUtil.getLocalHost();
        RemoteExecCommand cmd = new RemoteExecCommand(cmdStr, args, 
                                        null, localNode, null, null, null);
        boolean cmdSucc = false; 
        Command cmdArray[] = new Command[1];
        cmdArray[0] = cmd; 
        Trace.out("_st_:about to get the list of shared dgs");
        try {
            cmdSucc =  new ClusterCmd().submit(cmdArray);
        }
        catch(ClusterException e) {
            Trace.out(">>ClusterException[Thread:" + Thread.currentThread().getName()+"]: " + e);
            throw new StorageException("Failed to get shared disk groups", e);
        }
        if (!cmdSucc){
            Trace.out("ClusterCmd.submit failed " );
            throw new StorageException("Failed to get shared disk groups");
        }
        // One sLvmDGInfo per output line, in output order; an empty result gives an empty Vector.
        Vector sharedDgs = sLvmDGInfo.parseLvmDGList(cmd); //fill the Vector with info. 
        return sharedDgs; 
    }
    
    private static Vector parseLvmDGList(RemoteExecCommand cmd) throws StorageException{
    	Vector retVector = new Vector();
    	boolean isEnabled = false;
    	boolean isShared = false;
    	String currLine = null;
    	String[] resultLines = cmd.getCommandResult().getResultString();
    	String name = null;
    	String dgid = null;

    	sLvmDGInfo dgInfo = null;
    	
    	try {
	    	for (int i = 0; i < resultLines.length; i++){
	    		currLine = resultLines[i];
	    		//line independent flags
	    		
	    		StringTokenizer stLine  = new StringTokenizer(currLine);
	    		// Each line must hold at least two whitespace-separated tokens, and extra tokens
	    		// are ignored. A shorter line makes nextToken throw, which the catch below turns
	    		// into StorageException 7001 for the whole list, so no partial list is returned.
	    		name = stLine.nextToken(); //for AIX, this is VOLUME GROUP
	    		dgid = stLine.nextToken();
	    		// The node recorded is the one the command ran on.
	    		dgInfo = new sLvmDGInfo(name, cmd.getNode(), dgid);
	    		Trace.out("_st_:added "+ dgInfo);
	    		retVector.add(dgInfo);
	    		
	    	}
    	}
    	catch (Exception e){ //specifically I would like to catch a tokenizer exception here. 
    		Trace.out("The last line caused an exception: " + name);
    		throw new StorageException("7001", e);
    	}
    	Trace.out("_st_: Num shared local dgs found " + retVector.size());
    	// This loop only traces the collected entries and leaves the result unchanged.
    	Enumeration stEnum = retVector.elements();
    	while (stEnum.hasMoreElements()){
    		Trace.out("in retVector" + stEnum.nextElement());
    	}  
    	return retVector;
    }
public String toString() {
	// Renders as node:name, for example nodeA:datavg, which is the form the trace lines above
	// print.
	return getNode()+":"+getName();
}    
}
