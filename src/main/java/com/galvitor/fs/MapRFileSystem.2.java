package com.galvitor.fs;
import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRUserInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.hadoop.HadoopIllegalArgumentException;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.FileUtil;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.AccessControlException;
import org.apache.hadoop.util.Progressable;

public class MapRFileSystem extends FileSystem implements MapRConstants
{
    private static final Log LOG;
    private static ClusterConf clusterConf;
    private static final Object numInstancesLock;
    private static int numInstances;
    
    /**
     * Holds the client for one cluster. Entries are kept in localClusterTable keyed by a string.
     */
    private class ClusterData
    {
        public MapRClientImpl client;

        public ClusterData(MapRClientImpl client)
        {
            this.client = client;
        }
    }

    private URI uri = null;
    private List<ClusterConf.ClusterEntry> localClusterList = new ArrayList<ClusterConf.ClusterEntry>();
    private Map<String, ClusterData> localClusterTable = new HashMap<String, ClusterData>();
    private Path workingDir;
    /**
     * The default is 268435456 bytes, that is 256 × 1024 × 1024, or 256 MiB.
     */
    private long chunkSize = 268435456L;
    private boolean chunkSizePresentInConf_ = false;
    private MapRUserInfo userInfo = null;
    private volatile boolean fileSystemOpen = false;

    public FSDataOutputStream create(Path f, int mask, FsPermission permission, 
    			boolean createIfNonExistant, 
    			boolean append, 
    			boolean overwrite,
    			int bufferSize, 
    			short replication, long blockSize, Progressable progress, 
    			boolean createParent)
    			throws IOException {
        
    	// APPEND with OVERWRITE is rejected before any cluster call. The message differs only in
    	// whether CREATE was also set.
    	if (append && overwrite) {
            if(createIfNonExistant)
                throw new HadoopIllegalArgumentException("CREATE, APPEND and OVERWRITE set in CreateFlag");
            else
                throw new HadoopIllegalArgumentException("APPEND and OVERWRITE set in CreateFlag");
        }

        // Flag rules: an existing file with CREATE alone is an error, and a missing file without
        // CREATE is an error. This check runs before the block size is validated.
        if (exists(f)) {
            if (createIfNonExistant && !append && !overwrite) {
                throw new FileAlreadyExistsException("Path " + f + " already exists");
            }
        }
        else {
            if (!createIfNonExistant)
                throw new FileNotFoundException("Path " + f + " not found");            
        }
        
    	// The block size must be a whole number of 64 KiB units. For example, the default
    	// 268435456 is 4096 × 65536.
    	if(blockSize % 65536L != 0L)
        {
            throw new IOException("chunksize should be a multiple of 64K");
        }
        
        ErrorValue err = new ErrorValue();
        int mode = MapRClientImpl.getModeBits(permission, this.getConf());
        int clusterCount = 0;
        MapRFsOutStream os = null;
        // Error 136 means the path continues on another cluster; follow it at most 8 times.
    	do {
    		ClusterData clusterData = lookupClient(f);

    		if (clusterData == null) {
 		       throw new IOException("Bad URI - no such cluster");
	   		}

 			initError(err);
 			
			os = clusterData.client.create(getName(f), mask, mode, createIfNonExistant, append, overwrite,
											replication, blockSize, progress, err, createParent, userInfo, statistics);
			
			// The client may report the error with either sign. It is made positive so the
			// comparisons below work either way.
			if(err.error < 0) {
				err.error = -err.error;
			}

			if(err.error == 13) {
				throw new AccessControlException("User " + userInfo.getUserName() +
	                       "(user id "+userInfo.GetUserID() +")" + 
	                       " does not have access to create " + f);
			}
			 
			// The loop ends after 8 redirects. If the 8th hop still returns 136, os is whatever
			// that last call gave.
			if(err.error == 136) {
				f = new Path(err.trailpath);
				clusterCount++;
			} 
    	} while (err.error == 136 && clusterCount < 8);
    	MapRFsDataOutputStream dos = null;
    	if(os != null) {
    		dos = new MapRFsDataOutputStream(os);
    		// The stream is moved to end of file so appended bytes go after the existing data
    		// rather than over it.
    		if(append)
    			os.seekToEof();
    	}
    	// The result is null when the client returned no stream and no exception was thrown.
    	return dos;
    }

    @Override
    public FSDataOutputStream create(Path f, FsPermission permission, 
    			boolean overwrite, int bufferSize, 
                short replication, long blockSize, Progressable progress)
    			throws IOException {
    	// Unlike the short overloads, this always passes mask 128 whatever the configuration says.
    	return create(f, 128, permission, true, false, overwrite, bufferSize, replication, blockSize, progress, true);
    }
 
    @Override
    public FSDataOutputStream create(Path f, boolean overwrite) throws IOException {
       
    	// Defaults here are CREATE set, no append, the default chunk size and create parents. The
    	// Progressable and replication overloads below also force overwrite to true.
    	return create(f, shouldUseDefaultBlockSize(), FsPermission.getDefault(), 
                true, false, overwrite, 0, getDefaultReplication(), chunkSize, null, true);
    }

    @Override
    public FSDataOutputStream create(Path f, Progressable progress) throws IOException {
        return create(f, shouldUseDefaultBlockSize(), FsPermission.getDefault(), true, false, true, 0, getDefaultReplication(), chunkSize, 
                progress, true);
    }
    
    @Override
    public FSDataOutputStream create(Path f, short replication) throws IOException {
        return create(f, shouldUseDefaultBlockSize(), FsPermission.getDefault(), true, false, 
                true, 0, replication, chunkSize, null, true);
    }
    
    @Override
    public FSDataOutputStream create(Path f, short replication, Progressable progress) throws IOException {
        return create(f, shouldUseDefaultBlockSize(), FsPermission.getDefault(), 
                true, false, true, 0, replication, chunkSize, progress, true);
    }
    
    @Override
    public FSDataOutputStream create(Path f,  boolean overwrite, int bufferSize) throws IOException {
        return create(f, shouldUseDefaultBlockSize(), FsPermission.getDefault(), true, false, 
                overwrite, bufferSize, getDefaultReplication(), chunkSize, null, true);
    }

    @Override
    public FSDataOutputStream create(Path f, boolean overwrite, int bufferSize, 
                          Progressable progress) throws IOException {
        return create(f, shouldUseDefaultBlockSize(), FsPermission.getDefault(), true, false, 
                overwrite, bufferSize, getDefaultReplication(), chunkSize, progress, true);
    }

    public boolean truncate(Path f, long newLength) throws IOException {
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue();

        boolean ret = false;
        int clusterCount = 0;
        do {
            clusterData = lookupClient(f);
            if (clusterData == null) {

                throw new IOException("Could not get MapClient object");
            }
            initError(err);

            ret = clusterData.client.truncate(getName(f), newLength, err, userInfo);
            if (err.error < 0) {
                err.error = -err.error;
            }
            if (err.error == 13) {
                throw new AccessControlException("User "
                        + userInfo.getUserName()
                        + "(user id " + userInfo.GetUserID() + ")"
                        + " does not have access to " + f);
            }
            if (err.error == 136) {
                f = new Path(err.trailpath);
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < 8);
        // Any error still set after the loop fails the call, including 136 when the 8-hop limit is
        // reached.
        if (err.error != 0) {
            throw new IOException("Truncate failed for file " + f
                    + " with error " + err.error);
        }
        return ret;
    }

    public FSDataInputStream open(Path f, int bufferSize) throws IOException, AccessControlException {
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue();
        int clusterCount = 0;
        MapRFsInStream is;
        do {
            clusterData = lookupClient(f);
            if (clusterData == null) {
                // A path that maps to no known cluster gives null here rather than an exception.
                return null;
            }
            initError(err);
            
            is = clusterData.client.open(getName(f), err, userInfo, statistics);
            if (err.error < 0) {
                err.error = -err.error;
            }
            if (err.error == 13) {
                throw new AccessControlException("User " + userInfo.getUserName()
                        + "(user id " + userInfo.GetUserID() + ")"
                        + " does not have access to " + f);
            }
            if (err.error == 136) {
                f = new Path(err.trailpath);
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < 8);

        // The result is null when the client gave no stream and no error caused a throw.
        if(is != null) {
            return new MapRFsDataInputStream(is);
        }
        return null;
    }

    @Override
    public URI getUri() {
        return uri;
    }
    
    @Override
    public String getScheme() {
    	return getUri().getScheme();
    }


    public FSDataOutputStream append(Path f, int bufferSize, Progressable progress)
            throws IOException, AccessControlException {
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue();
        int clusterCount = 0;
        MapRFsOutStream os;
        do {
            clusterData = lookupClient(f);
            if (clusterData == null) {
                // As in open, an unresolved cluster yields null instead of throwing.
                return null;
            }
            initError(err);
            os = clusterData.client.append(getName(f), err, userInfo, statistics);
            if (err.error < 0) {
                err.error = -err.error;
            }
            if (err.error == 13) {
                throw new AccessControlException("User " + userInfo.getUserName()
                        + "(user id " + userInfo.GetUserID() + ")"
                        + "  does not have access to " + f );
            }
            if (err.error == 136) {
                f = new Path(err.trailpath);
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < 8);
        if(os != null) {
            return new MapRFsDataOutputStream(os);
        }
        return null;
    }

    @Override
    public FileStatus getFileStatus(Path f) throws IOException {
        return getMapRFileStatus(f);
    }


    public boolean rename(Path src, Path dst) throws IOException
    {
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue();

        int ret = -1;
        int clusterCount = 0;

        do {
            clusterData = lookupClient(src);
            
            if(clusterData == null) {
                return false;
            }
            initError(err);

            ret = clusterData.client.rename(getName(src), getName(dst), err, userInfo);
            
            if(err.error < 0)
                err.error = -err.error;
           
            // Only src is rewritten on a redirect. dst is still passed as given.
            if(err.error == 136) {
                src = new Path(err.trailpath);
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < 8);

        // 18: rename across volumes is not possible
        if (ret == 18) {
            if (LOG.isInfoEnabled()) {
            	LOG.info("Cannot rename across volumes, falling back on copy/delete semantics");
            }

            // If dst is an existing directory, the file moves into it under its own name, the way
            // a shell mv does. For example, /a/f to dir /b becomes /b/f.
            if (exists(dst)) {
                FileStatus sdst = getFileStatus(dst);
                if (sdst.isDir()) {
                    dst = new Path(dst, src.getName());
                }
            }

            // The temporary name is dst with ".tmp~!@" appended. A leftover from an earlier run is
            // removed first so the copy starts clean.
            Path tmpDst = dst.suffix(".tmp~!@");

            if (exists(tmpDst)) {
            	delete(tmpDst, true);
            }

            if (!FileUtil.copy(this, src, this, tmpDst, false, getConf())) {
            	delete(tmpDst, true);
                return false;
            }

            // This is a plain rename within dst's volume. src is deleted only after the data is in
            // place, so a failure here leaves src intact.
            if (!rename(tmpDst, dst)) {
            	LOG.error("Failed to rename " + tmpDst + " to " + dst);
                return false;
            }

            if (!delete(src, true)) {
            	LOG.error("Failed to delete " + src);
                return false;
            }
            // Success of the fallback is reported like a direct rename, so the checks below pass
            // through to true.
            ret = 0;
        }

        if (ret == 2 || ret == 17) {
            return false;
        }

        if (ret == 13) {
        	throw new AccessControlException("User " + userInfo.getUserName() +
                       "(user id "+userInfo.GetUserID() +")" + 
                       " does has been denied access to rename  "+ getName(src) + " to " + getName(dst));
        }


        if(ret != 0) {
            int errVal = ret < 0 ? -ret : ret;
            throw new IOException("Error: " + Errno.toString(errVal));
        }
        
        return true;
    }
    
    @Override
    public boolean delete(Path f, boolean recursive) throws IOException
    {
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue();
        int error;

        do {
            
            clusterData = lookupClient(f);
            if(clusterData == null) {
                return false;
            }
            initError(err);
            
            // The return code and err.error are both checked for 13, since either can carry the
            // access failure.
            error = clusterData.client.delete(getName(f), recursive, false, err, userInfo);

            if(err.error < 0) {
                err.error = -err.error;
            }
            
            if(err.error == 13) {
                throw new AccessControlException("User " + userInfo.getUserName() +
                         "(user id "+userInfo.GetUserID() +")" + 
                         "  does not have access to " + f);
            }

            // On 136 the path is replaced by the trail path and the loop repeats.
            if(error == 136) {
                f = new Path(err.trailpath);
            } else if (error == 13) {
                throw new AccessControlException("User " + userInfo.getUserName() +
                        "(user id "+userInfo.GetUserID() +")" + 
                        "  does not have access to " + f);
            }  else if (error == 2) {
                // A missing path is not logged as an error, but the method still returns false
                // because error is nonzero.
                LOG.debug("Cannot delete non existent path " + f );
            } else if (error != 0) {
                LOG.error("Failed to delete path " + f + ", error: " +
                        Errno.toString(err.error) + " (" + err.error + ")");
                
                // After a failure the path is stat'ed to give a clearer message for a non-empty
                // directory deleted without recursive. If the path is gone by then, false is
                // returned.
                try {
                    FileStatus fStatus = getMapRFileStatus(f);
                    if( fStatus.isDir() && !recursive ) {
                        throw new IOException("Could not delete dir " + f + ", Error: " +
                            Errno.toString(err.error) + ", Try with recursive flag set to true");
                    }
                } catch(FileNotFoundException e) {
                    return false;
                }
            }
        } while (error == 136);
        return (error == 0);
    }

    public boolean delete(Path f) throws IOException
    {
        // The single-argument form always deletes recursively.
        return delete(f, true);
    }


    public void setWorkingDirectory(Path new_dir)
    {
        workingDir = adjustWorkingDir(makeAbsolute(new_dir).toString());
    }

    public Path getWorkingDirectory()
    {
        return workingDir;
    }
    
    public long getDefaultBlockSize()
    {
        return chunkSize;
    }
    
    /**
     * Returns 128 only when the chunk size came from configuration, otherwise 0. The create and
     * mkdirs overloads use it as the mask.
     */
    int shouldUseDefaultBlockSize() {
        return chunkSizePresentInConf_? 128 : 0;
    }

    public short getDefaultReplication()
    {
        // The value 3 is fixed and does not depend on configuration.
        return 3;
    }

    public MapRUserInfo getUserInfo()
    {
        return userInfo;
    }
    
    public void populateUserInfo(Path p) throws IOException {
    	ClusterData clusterData = null;
    	clusterData = lookupClient(p);
        if (clusterData == null) {
          throw new IOException("Bad URI: no such cluster, path: " + p );
        }
    }

    public MapRUserInfo populateAndGetUserInfo(Path p) throws IOException
    {
    	// lookupClient is the only work done here. userInfo is read after it returns.
    	populateUserInfo(p);
        return userInfo;
    }
    
    String makeDir(Path p, int mask, int mode, boolean compress, long chunkSize, boolean needFid, boolean createParent) throws IOException
    {
    	// The chunk size is validated before any cluster is contacted, by the same 64 KiB rule as
    	// create.
    	if(chunkSize % 65536L != 0L)
        {
            throw new IOException("chunksize should be a multiple of 64K");
        }
    	
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue(); 
        int error;

 		do {
            clusterData = lookupClient(p);
            if(clusterData == null) {
                throw new IOException("Bad URI: no such cluster, path: " + p );
            }
            initError(err);
            
            error = clusterData.client.mkdirs(getName(p), mask, mode, compress, chunkSize, err, needFid, createParent, userInfo);
        
            // Only err.error is normalized inside the loop. The returned error code is normalized
            // after the loop, before it is compared to 13.
            if(err.error < 0)
	           err.error = -err.error;

            if(error == 136) {
	           p = new Path(err.trailpath);
	        }
 		} while (error == 136);
 		
 		if (error != 0) {
    		if (error<0)
    			error=-error;
            if(error == 13) {
                throw new AccessControlException("User " + userInfo.getUserName() +
                       "(user id "+userInfo.GetUserID() +")" + 
                       "  has been denied access to create " + p.getName());
            }
    		String errStr = Errno.toString(error);
    		throw new IOException("Error: " + errStr+"("+error+"), file: "+p.getName()+", user name: "+userInfo.getUserName()+", ID: "+userInfo.GetUserID());
    	}
        // The fid is returned only when needFid is set, otherwise null.
        return needFid ? err.fid : null;
    }

    /**
     * The mkdirs overloads return true in every case that does not throw, since makeDir reports
     * failure by exception.
     */
    public boolean mkdirs(Path p, FsPermission permission) throws IOException
    {
        makeDir(p, shouldUseDefaultBlockSize(), MapRClientImpl.getModeBits(permission, this.getConf()), 
        					true, chunkSize, false, true);
        return true;
    }

    public boolean mkdirs(Path p, boolean createParent, FsPermission permission)
              throws IOException
    {
      makeDir(p, shouldUseDefaultBlockSize(), MapRClientImpl.getModeBits(permission, this.getConf()), 
                true, chunkSize, false, createParent);
      return true;
    }

    public boolean mkdirs(Path p, FsPermission permission, boolean compress)
    		  throws IOException
    {
        // 0x40 is ORed onto the default mask. 192 below is 128 | 0x40, the same bits with 128
        // forced on.
        makeDir(p, shouldUseDefaultBlockSize() | 0x40, 
        			MapRClientImpl.getModeBits(permission, this.getConf()), compress, chunkSize, false, true);
        return true;
    }
    
    public boolean mkdirs(Path f, FsPermission permission, long chunkSize)
  		  throws IOException
    {
        makeDir(f, 128, MapRClientImpl.getModeBits(permission, this.getConf()), 
                true, chunkSize, false, true);
        return true;
    }

    public boolean mkdirs(Path f, FsPermission permission, boolean compress, long chunkSize)
  		  throws IOException
    {
        makeDir(f, 192, 
                MapRClientImpl.getModeBits(permission, this.getConf()), 
                compress, chunkSize, false, true);
        return true;
    }

    /**
     * This rewrites the path of the given status in place to a maprfs URI carrying the authority,
     * when an authority is present.
     */
    private static MapRFileStatus adjustFileStatus(MapRFileStatus fstatus, boolean needAuthority, String authority) {
        if(needAuthority) {
            Path p = new Path("maprfs", authority, fstatus.getPath().toString());
    		fstatus.setPath(p);
    	}
    	return fstatus;
    }

    public MapRFileStatus getMapRFileStatus(Path f) throws IOException
    {
        ClusterData clusterData = null;
        URI u = makeAbsolute(f).toUri();
        String authority = u.getAuthority();
        boolean needAuthority = (authority!=null && !authority.isEmpty());
    	String rawPath = u.getPath();
        // "/mapr" itself is answered locally with a directory status stamped with the current
        // time. No cluster is asked.
        if(rawPath.equals("/mapr") || rawPath.equals("/mapr/")) {
            return adjustFileStatus(new MapRFileStatus("/mapr", System.currentTimeMillis()),
                                    needAuthority, authority);
        }
        
        MapRFileStatus fstatus = null;
        ErrorValue err = new ErrorValue();
        boolean needSlashMapr = rawPath.startsWith("/mapr/");        
        int clusterCount = 0;
        do {
            clusterData = lookupClient(f);
            if(clusterData == null) {
                return null;
            }
            initError(err);
            fstatus = clusterData.client.getFileStatus(getNameStr(rawPath), needSlashMapr, getScheme(), authority, err, userInfo);
    	    if(err.error < 0)
        	    err.error = -err.error;
            if(err.error == 13) {
            	throw new AccessControlException("User " + userInfo.getUserName() + "(user id "+userInfo.GetUserID() +")" + 
                                                 "  does not have access to " + f);
            }
            // The client is called with rawPath and authority, not f, so both are recomputed from
            // the trail path before the next hop.
            if(err.error == 136) {
            	f = new Path(err.trailpath);
                u = makeAbsolute(f).toUri();
                authority = u.getAuthority();
                rawPath = u.getPath();
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < 8);

   	    // A relative f gets its resolved absolute path added to the message.
   	    if(fstatus == null) {
            String msg = "Requested file " + f + " does not exist" +
                 (f.isAbsolute()?".":" (Absolute path: " + rawPath + ").");             
            throw new FileNotFoundException(msg);
   	    }

        return fstatus;
    }

    public MapRFileStatus[] slashReaddir(String authority) throws IOException {
        boolean needAuthority = (authority!=null && !authority.isEmpty());
        // Returns null, not an empty array, when no clusters are configured.
        List<ClusterConf.ClusterEntry> clusterList = clusterConf.getClusterList();
        if(clusterList.isEmpty()) {
            return null;
        }

        MapRFileStatus result[] = new MapRFileStatus[clusterList.size()];
        // The shared list is locked while it is walked. Every entry gets the same timestamp.
        synchronized (clusterList) {
            int i = 0;
            long time = System.currentTimeMillis();
            for(ClusterConf.ClusterEntry centry : clusterList) {
            	result[i] = adjustFileStatus(new MapRFileStatus("/mapr/" + centry.getClusterName(), time), needAuthority, authority);
                i++;
            }
        }
        return result;
    }

    public MapRFileStatus[] listMapRStatus(Path f, boolean showVols, boolean showHidden) throws IOException
    {
        ClusterData clusterData = null;
        URI u = makeAbsolute(f).toUri();
        String authority = u.getAuthority();
    	String rawPath = u.getPath();
        
        /* "/mapr" itself lists the known clusters */
        if (rawPath.equals("/mapr") || rawPath.equals("/mapr/")) {
    	    return slashReaddir(authority);
    	}
        ErrorValue err = new ErrorValue();    	
        boolean needSlashMapr = rawPath.startsWith("/mapr/");
        MapRFileStatus status = null;
        String name = null;
        int clusterCount = 0;
   		do {
            clusterData = lookupClient(f);
            if(clusterData == null) {
                return null;
            }
            initError(err);
            name = getNameStr(rawPath);
            status = clusterData.client.getFileStatus(name, needSlashMapr, getScheme(), authority, err, userInfo);
        
	        if(err.error < 0) {
                err.error = -err.error;
			}

            if(err.error == 136) {
                f = new Path(err.trailpath);
                u = makeAbsolute(f).toUri();
                authority = u.getAuthority();
                rawPath = u.getPath();
                clusterCount++;
   		    }
		} while (err.error == 136 && clusterCount < 8);
		
		// The 13 check runs once, after the redirect loop.
		if(err.error == 13) {
			throw new AccessControlException("User " + userInfo.getUserName() +
                       "(user id "+userInfo.GetUserID() +")" + 
                       "  does not have access to " + f);
		}
		        
        if (status == null) {
            throw new FileNotFoundException(f.toString());
        }

        // A plain file lists as a one-element array holding its own status.
        if (!status.isDir()) {
            return new MapRFileStatus[] { status };
        }

        MapRFileStatus[] result = clusterData.client.listStatus(name,
                                                                showVols,
                                                                needSlashMapr,
                                                                showHidden,
                                                                getScheme(),
                                                                authority,
                                                                err,
                                                                userInfo);

        // Only errors 13, 1 and 36 raise exceptions. Any other error leaves result null and it is
        // returned as is.
        if(result == null) {
    		if(err.error < 0)
			    err.error = -err.error;
            if(err.error == 13) {
            	throw new AccessControlException("User " + userInfo.getUserName() +
                        "(user id "+userInfo.GetUserID() +")" + 
                        "  does not have access to " + f);
    		}

    		if (err.error == 1) {
    			throw new IOException("Failed to list contents of dir " + f + ", err: "
                                        + Errno.toString(err.error) + "(" + err.error
                                        + ")");
    		}
    		if (err.error == 36) {
    			throw new IOException("File Path too long of dir " + f + ", err: "
                                        + Errno.toString(err.error) + "(" + err.error
                                        + ")");
    		}
        }
        return result;
    }

    public MapRReaddirLite listStatusLite(Path f, int cid, int cinum, int uniq, int count, long cookie, boolean showHidden) throws IOException
    {
        ClusterData clusterData = null;
        int entriesCount = 0;
        long respCookie = 0;
        
        URI u = makeAbsolute(f).toUri();
        String authority = u.getAuthority();
    	String rawPath = u.getPath();
       
        MapRFileStatus[] statuses = null;
        // "/mapr" is listed from the cluster list, so the cid, cookie and count arguments do not
        // apply to it.
        if (rawPath.equals("/mapr") || rawPath.equals("/mapr/")) {
    	    statuses = slashReaddir(authority);
    	} else {
            clusterData = lookupClient(f);
		    if(clusterData == null) {
        		return null;
		    }

            String name = getNameStr(rawPath);
            ErrorValue err = new ErrorValue();
            initError(err);
  
    	    statuses = clusterData.client.listStatusLite(name, cid, cinum, uniq, count, cookie, showHidden,
                                                         getScheme(), authority, err, userInfo);
    	    // When statuses is null and the error is not 13 or 1, the result below has zero
    	    // entries.
    	    if(statuses == null) {
     		    if(err.error < 0) {
    			    err.error = -err.error;
			    }
                if (err.error == 13) {
                    throw new AccessControlException("User " + userInfo.getUserName() +
                                           "(user id "+userInfo.GetUserID() +")" + 
                                           "  does not have access to " + f);
    		    }

                if (err.error == 1) {
                    throw new IOException("Failed to list contents of dir " + f + ", err: "
                                        + Errno.toString(err.error) + "(" + err.error
                                        + ")");
                }
            }
        }
        // The resume cookie is the offset of the last entry returned. An empty or null listing
        // gives count 0 and cookie 0.
        if (statuses != null && statuses.length > 0 ) {
            entriesCount = statuses.length;
            respCookie = statuses[entriesCount -1].getOffset(); 
        }

        MapRReaddirLite result = new MapRReaddirLite(entriesCount, respCookie, statuses);
        return result;                                  
    }

    @Override
    public MapRFileStatus[] listStatus(Path f) throws IOException
    {
    	return listMapRStatus(f, false, false);
    }

    @Override
    public synchronized void close() throws IOException
    {
        // A second close returns at once, so the shared instance count is decremented only once
        // per open instance.
        if (fileSystemOpen == false) {
            return;
        }
        super.close();
        localClusterList.clear();
        localClusterTable.clear();
        
        // numInstances is shared by all instances. The last one to close also closes
        // BackgroundWork.
        synchronized (numInstancesLock) {
            numInstances--;
            if (numInstances == 0) {
                BackgroundWork.close();
            }
        }
        
        fileSystemOpen = false;
    }
}
