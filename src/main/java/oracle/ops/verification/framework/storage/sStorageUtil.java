/*
 * Holds static helpers for the storage framework: the storage types used for discovery, conversion
 * between type codes and strings, and a cached local host name. getTypeStr turns a code into a
 * display label, while getTypeByStr parses input keywords back into codes. The two use different
 * vocabularies, for example FS on input versus File System on output, so one does not undo the
 * other.
 */
package oracle.ops.verification.framework.storage;

import java.net.UnknownHostException;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

public class sStorageUtil  implements StorageConstants {
    /**
     * Shared by all callers. It stays null until getLocalHost succeeds, after which that first
     * name is reused for the life of the class.
     */
    private static String m_localHost = null;
    
    //feel free to add more types to this as necessary
    private static final int[] m_ValidDiscoveryTypes = 
                                {STORAGE_GENERIC_NFS, 
                                 STORAGE_GPFS, 
                                 STORAGE_GENERIC_DISK,
                                 STORAGE_LVMSHARED_DG};
    //feel free to add more types to this as necessary
    private static final int[] m_ShareCheckTypes = 
                                { STORAGE_GENERIC_FS, 
                                  STORAGE_GENERIC_DISK};

    /**
     * @param type
     * @return boolean true if type > 0
     */
    public boolean isTypeValid(int type){
        // Any positive code passes; the method does not check that the code is one of the known
        // constants.
        return (type > 0);
    }

    /**
     * @return the storage types used for discovery
     */
    public static int[] getDiscoveryTypes(){
        // Returns the array itself, listing NFS, GPFS, generic disk and LVM disk group in that
        // order.
        return m_ValidDiscoveryTypes;
    }

    /**
     * @param type
     * @return String the local representation of the type Integer
     */
    public static String getTypeStr(int type){
        String Type = null;
        // A code without a case yields Unknown rather than an error, and sStrategyProvider puts
        // this label into its rejection messages.
        switch (type){
	        case STORAGE_GENERIC_FS:{
	            Type = "File System";
	            break;
	        }
	        case STORAGE_GENERIC_DISK:{
	            Type = "DISK";
	            break;
	        } 
	        case STORAGE_GENERIC_VXDG:{
	            Type = "Vx Disk Group";
	            break;
	        }
	        case STORAGE_GPFS:{ 
	            Type = "GPFS(mmfs)";
	            break;
	        }
	        case STORAGE_VERITAS_VOLUME:{
	            Type = "Vx Volume";
	            break;
	        }
	        case STORAGE_LVMSHARED_DG:
	        {
	            Type = "Native DG";
	            break;
	        }	        
	        case STORAGE_LVMSHARED_LV:
	        {
	            Type = "Native LV";
	            break;
	        }	        
	        case STORAGE_GENERIC_NFS:{
	            Type = "NFS";
	            break;
	        }
	        default:{
	            Type = "Unknown";
	        }
        }
        
        return Type;
    }
    
    /**
     * Does the reverse of getTypeStr() above.
     * @param str a string that describes the type 
     * @return
     */    
    public static int getTypeByStr(String str) throws StorageException{

    	int type = -1;
   
    	// Matching is exact and case sensitive, and str must not be null because equals is called
    	// on it. Aliases collapse onto one code: SCSI and DISK both give STORAGE_GENERIC_DISK, and
    	// NFS and NFS3 both give STORAGE_GENERIC_NFS.
    	if (str.equals("FS")){
    		type = STORAGE_GENERIC_FS;
    	}else if (str.equals("DISK")){
    		type = STORAGE_GENERIC_DISK;
    	}else if (str.equals("SCSI")){
    		type = STORAGE_GENERIC_DISK;
    	}else if (str.equals("VXVOLUME")){
    		type = STORAGE_VERITAS_VOLUME;
    	}else if (str.equals("NFS")){
    		type = STORAGE_GENERIC_NFS;
    	}else if (str.equals("NFS3")){
    		type = STORAGE_GENERIC_NFS;
    	}else if (str.equals("GPFS")){
    		type = STORAGE_GPFS;
    	}else if (str.equals("IBMDG")){
    		type = STORAGE_LVMSHARED_DG;
    	}
        else if(str.equals( "IBMLV" ))
        {
        	type = STORAGE_LVMSHARED_LV;
        }
    	else {
    		Trace.out( "_st_:String " + str + " is not a recognized type.");
    		
            // An unrecognized string is only traced, then rejected with a StorageException that
            // carries no message code, so callers never receive a default type.
            throw new StorageException();
    	}
    	return type;
    }
    
    /**
     * Returns the local host name, cached after the first successful lookup.
     * @return localHost the hostname either short or fully qualified as it is set up in the system.
     */
    protected static String getLocalHost() throws StorageException{
        // A failed lookup throws 7007 and leaves the cache null, so the next call tries again.
        if ( null == m_localHost){
            try {
                m_localHost = VerificationUtil.getLocalHost(); 
            }catch(UnknownHostException e){
            	throw new StorageException("7007", e);
            }
        }
    	return m_localHost;
    }    
}
