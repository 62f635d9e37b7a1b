package com.galvitor.fs;
import com.galvitor.fs.jni.MapRClientInitParams;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRUserInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.CreateFlag;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Options;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathId;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.AccessControlException;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.util.Progressable;

public class MapRFileSystem extends FileSystem implements MapRConstants {
	
	public static final URI MAPRFS_BASE_URI;
	private static final int MAX_SYMLINK_HEIGHT = 8;
	
    private static final Log LOG;
	
    private static final Pattern FID_SPLITTER;
    
	private static ClusterConf clusterConf;
	private static Map<String,ClusterData> clusterTable;

	private static final Object numInstancesLock;
	private static int numInstances;
	
	private static Boolean initialized;
	private static boolean disableNameCache_;
	
	private static MapRClientInitParams clientInitParams;
	
	private class ClusterData {
		public MapRClientImpl client;

		public ClusterData(MapRClientImpl client) {
			this.client = client;
		}
	}
	
	private URI uri = null;
	private String clusterName = null;

	private Boolean clusterNameUnique;
	
	private List<ClusterConf.ClusterEntry> localClusterList = new ArrayList<ClusterConf.ClusterEntry>();
	private Map<String, ClusterData> localClusterTable = new HashMap<String, ClusterData>();

	private Path workingDir;
	/**
	 * 268435456 bytes is 256 MiB; initConfig uses the same value when neither block size key is
	 * set.
	 */
	private long chunkSize = 268435456L;
	private boolean chunkSizePresentInConf_ = false;
	private MapRUserInfo userInfo = null;
	
	private volatile boolean fileSystemOpen = false;
	
	private boolean setSeperateAuditPath = false;
	private boolean disableDirentCache = false;
	
	private static final String tableReplLicenseErrMsg = "Error: Operation not permitted, need an Enterprise license with Database module (for tables), Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.";

  /**
   * Return the current user's information.
   * @return MapRUserInfo the object that will be populated with the user's information
   */
  public static MapRUserInfo CurrentUserInfo() throws IOException {
        // Impersonation means the current and login short names differ. If only getCurrentUser
        // fails, the login user is used and impersonating stays false. If getLoginUser fails, both
        // are null and the call throws.
        boolean impersonating = false;
        UserGroupInformation currentUser = null;
        UserGroupInformation loginUser = null;
        try {
                loginUser = UserGroupInformation.getLoginUser();
                currentUser=UserGroupInformation.getCurrentUser();
                impersonating = !(currentUser.getShortUserName().equals(loginUser.getShortUserName()));
                if (impersonating){
                        LOG.info("User "+ loginUser.getShortUserName()+" impersonates user "+ currentUser.getShortUserName());
                }
                
        } catch (IOException e) {
        LOG.error("Exception while trying to get currentUser",e);
                if(currentUser == null && loginUser == null) {
                    LOG.error("No current user or login user found");
                    throw new IOException(e);
                }
        }
        MapRUserInfo uInfo;
        if (currentUser != null) {
            uInfo = new MapRUserInfo(currentUser.getUserName(), currentUser.getShortUserName());
        }
        else {
            uInfo = new MapRUserInfo(loginUser.getUserName(), loginUser.getShortUserName());
        }
        uInfo.SetImpersonationStatus(impersonating);
        return uInfo;
    }

        
	/**
	 * Parameters are created only before process setup completes; after that, every instance
	 * shares the existing object.
	 */
	private void createClientInitParams() {
		if (!initialized) {
			synchronized (initialized) {
				// If someone else created it, do not create
				if (!initialized) {
					clientInitParams = new MapRClientInitParams();
				}
			}
		}
	}
	/*
	 * Default initializer. The configuration work is done in initialize().
	 */
	public MapRFileSystem() throws IOException {
		createClientInitParams();
		userInfo = CurrentUserInfo();
	}
	
	/**
	 * The given CLDB locations are registered, and clusterName is set, only if no client exists
	 * yet for cName. The instance is marked open only after initConfig succeeds.
	 */
	public MapRFileSystem(String cName, String cldbLocations[]) throws IOException {
		/* 
		 * Register the given CLDB locations for the cluster unless the cluster
		 * already has a client.
		 */
		synchronized (clusterTable) {
			if (!clusterTable.containsKey(cName)) {
			    clusterConf.updateClusterEntry(this,  cName, cldbLocations);
			    clusterName = cName;
			}
		}
		
		createClientInitParams();
		
		userInfo = CurrentUserInfo();
		
		setConf(new Configuration());
		try {
			URI uri = new URI("maprfs", cName, "/", null, null);
			initConfig(uri);
		} catch (URISyntaxException uriException) {
			throw new IOException("Could not build URI for cluster: " + cName);
		}
		fileSystemOpen = true;
	}
	
	private Path adjustWorkingDir(String workingDirStr) {
		String currentUserName = null;
		
		// first, get currentUser
		UserGroupInformation currentUser = null;
		try {
			currentUser=UserGroupInformation.getCurrentUser();
		} catch (IOException e) {
		    LOG.error("Exception while trying to get currentUser",e);
		}
		// second, get its short name
		if(currentUser != null)
			currentUserName = currentUser.getShortUserName();
		else
			// if there is no current user, use the stored user info
			currentUserName = userInfo.getUserName();
			
		if (workingDirStr == null || workingDirStr.isEmpty()) {
			if (currentUserName != null) {
				workingDirStr = "/user/" + currentUserName	+ "/";
			} else {
				workingDirStr = "/";
			}
		} else {
			if (currentUserName != null) {
				workingDirStr = workingDirStr.replaceAll("\\$USERNAME", currentUserName);
			} else {
				workingDirStr = "/";
			}
			
			if (!workingDirStr.endsWith("/")) {
				// working dir must end in '/'
				workingDirStr += "/";
			}
			
			// if no scheme, then add 'maprfs:///'
			try {
				URI temp = new URI(workingDirStr);
				if (temp.getScheme() == null) {
					workingDirStr = "maprfs:///" + workingDirStr;
				}
			} catch (URISyntaxException e) {
			  LOG.error("Exception while trying to parse working directory "+workingDirStr,e);
			}
		}
		Path returnDir = new Path(workingDirStr);
		return returnDir;
	}
	
	@Override
	public void initialize(URI name, Configuration conf) throws IOException {
		initialize(name, conf, false);
	}
	
	/**
	 * Central initialize function that other APIs can call. Reads the configuration
	 * parameters and sets the working directory.
	 * @param name : This is the identification URI for this filesystem. Will be of the form
	 * 		maprfs://<clusterName>/<path-to-some location>
	 * @param conf : hadoop configuration object, used to communicate various config
	 * 		parameters.
	 * @param isExpandAuditTool : whether a separate audit path is to be used
	 * @throws IOException
	 */
	public void initialize(URI name, Configuration conf, boolean isExpandAuditTool) throws IOException {
		// The configuration must be set before initConfig, which reads it through getConf.
		super.initialize(name, conf);
		setConf(conf);
		
		initConfig(name);
		setSeperateAuditPath = isExpandAuditTool;
		
		workingDir = adjustWorkingDir(conf.get("fs.mapr.working.dir"));
		
		// Set last, so checkOpen fails until initialization has completed.
		fileSystemOpen = true;
	}
	
	/*
	 * Called internally from initConfig. Parse the per process parameters in the config and set them on the
	 * client init params, so that the config is read once and the local state is used thereafter.
	 */
	private void InitializeClientInitParamsFromConf(Configuration conf) {
		// Copied only once per process. A true setting from a later instance reaches the shared
		// parameters through lookupClient instead.
		clientInitParams.setSeperateAuditPath = setSeperateAuditPath;
	    // number of writer threads:
	    clientInitParams.aggregateWrites = conf.getBoolean("fs.mapr.aggregate.writes", true);
	    // 8 writers with aggregation, 64 without; a zero or negative setting gets the same
	    // default.
	    clientInitParams.numWriters = conf.getInt("fs.mapr.threads", (clientInitParams.aggregateWrites ? 8 : 64));    
	    if (clientInitParams.numWriters <= 0) 
	    	clientInitParams.numWriters  = (clientInitParams.aggregateWrites ? 8 : 64);
	    
	    // tablet lru size:
	    clientInitParams.tabletLruLimitKB = conf.getInt("fs.mapr.tabletlru.size.kb", 0);
	    
	    // shm mem pool size
	    clientInitParams.memPoolSize = conf.getInt("fs.mapr.shmpool.size", 2560);
	    // Only negative sizes are replaced; 0 is passed on.
	    if(clientInitParams.memPoolSize < 0) clientInitParams.memPoolSize = 2560; 

	    // Copy whatever was passed in to the 'trace' to the jni layer.
	    clientInitParams.allTrace = conf.getTrimmed("fs.mapr.trace");
	    
	    // Initialize the client-selected slow ops threshold.
	    clientInitParams.slowOpsThreshold = conf.getInt("fs.mapr.slowops.threshold", 0);
	    if (clientInitParams.slowOpsThreshold > 0)
	      MapRClientImpl.setSlowOpsThreshold(clientInitParams.slowOpsThreshold);
	    
	    clientInitParams.disableLocalIO = conf.getBoolean("fs.mapr.io.remoteonly", false);

	    // Initialize the RPC Server Selection function type.
	    clientInitParams.rpcServerSelectFuncType = conf.getInt("fs.mapr.rpc.server.select.func", 0);
	    
	    // Initialize the default RPC timeout.
	    clientInitParams.rpcTimeoutSec = conf.getInt("streams.rpc.timeout.ms", 0)/1000;
	    if (clientInitParams.rpcTimeoutSec == 0) {
	    	clientInitParams.rpcTimeoutSec = conf.getInt("fs.mapr.rpc.timeout", 0);
	    }
	    
	    // connect timeout:
	    clientInitParams.connectTimeout = conf.getInt("fs.mapr.connect.timeout", 0);
	    
	    // single port mode:
	    clientInitParams.useSingleMfsPort = conf.getBoolean("fs.mapr.use.single.mfsport", false);
	    
	    // spoofed user info
	    clientInitParams.spoofedUser = conf.get("hadoop.spoofed.user.username", "root");
	    clientInitParams.spoofedUid = conf.getInt("hadoop.spoofed.user.uid", 0);
	    // Negative ids become 0, as do the gid below.
	    if(clientInitParams.spoofedUid < 0) clientInitParams.spoofedUid = 0;
	    clientInitParams.spoofedGroup  = conf.get("hadoop.spoofed.user.groupname", "root");
	    clientInitParams.spoofedGid = conf.getInt("hadoop.spoofed.user.gid", 0);
	    if(clientInitParams.spoofedGid < 0) clientInitParams.spoofedGid = 0;
	    
	    // DB configs
	    clientInitParams.dbPutThresholdMB = conf.getInt("db.mapr.putbuffer.threshold.mb", 0);
	    clientInitParams.dbPutThresholdSec = conf.getInt("db.mapr.putbuffer.threshold.sec", 0);
	    clientInitParams.dbPutBufSize = conf.getInt("db.mapr.putbuffer.size", 0);
	    clientInitParams.dbTableSchemaTTLMillis = conf.getInt("db.mapr.tableschema.ttl.millis", 0);
	    clientInitParams.dbTabletMapTTLMillis = conf.getInt("db.mapr.tabletmap.ttl.millis", 0);
	    clientInitParams.dbTableCacheMaxLruSizeMB = conf.getInt("db.mapr.tablecache.max_lrusize.mb", 0);
	    clientInitParams.dbTableCacheMaxSizeMB = conf.getInt("db.mapr.tablecache.max_size.mb", 0);
	    clientInitParams.readBuffering = conf.getBoolean("fs.mapr.readbuffering", true);
	    clientInitParams.blQueueSizeMB = conf.getInt("db.mapr.bulkload.queuesize.mb", 0);
	    clientInitParams.blFlags = conf.getInt("db.mapr.bulkload.flags", 0);

	    clientInitParams.numThreadPoolThreads = conf.getInt("fs.mapr.pool.threads", 10);
	    clientInitParams.highPriThreadPoolThreads = conf.getInt("fs.mapr.highpri.pool.threads", 2);
	    clientInitParams.maxThreadPoolQueueSize = conf.getInt("fs.mapr.pool.queue.max_size", 10000);
	    clientInitParams.maxThreadPoolBatchSize = conf.getInt("fs.mapr.pool.batch.size", 128);
	    
	    // A negative timeout becomes 3; 0 turns the idle flusher off.
	    clientInitParams.idleFlusherTimeout = conf.getInt("fs.mapr.write.idleflush.timeout", 3);
	    if(clientInitParams.idleFlusherTimeout < 0) {
	      clientInitParams.idleFlusherTimeout = 3;
	    } else if( clientInitParams.idleFlusherTimeout == 0 ) {
	      clientInitParams.idleFlusherEnabled = false;
	    }
	    
	    clientInitParams.flushUnaligned =  conf.getBoolean("fs.mapr.flush.unaligned", false);
	    clientInitParams.hardMount = conf.getBoolean("fs.mapr.hardmount", true);
	    
	    clientInitParams.maxRAThreads = conf.getInt("fs.mapr.rathreads" , 0);
	    // Enable/disable resolving user at server
	    clientInitParams.resolveUserAtServer = conf.getBoolean("fs.mapr.server.resolve.user", false);
	    String fsMaprBailoutOnLibraryMismatchConfig = "fs.mapr.bailout.on.library.mismatch";
	    
	    // An explicit configuration value overrides the JVM system property of the same name,
	    // which itself defaults to true.
	    clientInitParams.bailOutOnLibMismatch = conf.getBoolean(fsMaprBailoutOnLibraryMismatchConfig,
	    	Boolean.valueOf(System.getProperty(fsMaprBailoutOnLibraryMismatchConfig, "true")));
	    	
	    // 0 is left as is, values above 256 become 256, and any other value below 10, negatives
	    // included, becomes 10. For example 5 gives 10 and 300 gives 256.
	    if( clientInitParams.maxRAThreads > 256 )
	    	clientInitParams.maxRAThreads  = 256;
	    else
	    if( clientInitParams.maxRAThreads != 0 && clientInitParams.maxRAThreads < 10)
	    	clientInitParams.maxRAThreads = 10;
	    
	    clientInitParams.bindRetries = conf.getBoolean("fs.mapr.bind.retries", false);
	    clientInitParams.uidCacheTimeoutSeconds = conf.getInt("fs.mapr.uid.cache.timeout.seconds", 1800);
	    if( clientInitParams.uidCacheTimeoutSeconds < 0)
	    	clientInitParams.uidCacheTimeoutSeconds = 1800;
            clientInitParams.flushInline = conf.getBoolean("fs.mapr.write.flush.inline", false);

	    // Disable direntcache
	    clientInitParams.disableDirentCache = conf.getBoolean("fs.mapr.disable.dirent.cache", false);
	}

	/**
	 * Rebuilds the cluster registrations from dfs.nameservices. The per-instance list and table
	 * are emptied first. For each named cluster any existing client is dropped from the table in
	 * use, which is the shared one when names are unique, so other instances lose it as well. The
	 * cluster is registered only if at least one CLDB address key is set; unset addresses are
	 * skipped.
	 */
	private void getClustersfromConfObject(Configuration conf) {
		final String clusterListKey = "dfs.nameservices";
		final String cldbListPrefix = "dfs.ha.namenodes.";
		final String cldbAddressPrefix = "dfs.namenode.rpc-address.";
		final String clusterIsUnique = "fs.mapr.impl.clustername.unique";
		
		if (conf == null) return;
		
		/*
		 * Clear the existing config from the table.
		 */

		synchronized (localClusterList) {
			localClusterList.clear();
		}
		
		synchronized (localClusterTable) {
			localClusterTable.clear();
		}
		
        /*
         * If set to true, the cluster names are unique and the shared table is used.
         * If set to false, the per-instance table is used.
         */
		clusterNameUnique = conf.getBoolean(clusterIsUnique, true);
		String[] clusterList = conf.getTrimmedStrings(clusterListKey);
		for (String cluster : clusterList) {
			Map<String, ClusterData> cTable;
			if(clusterNameUnique == false) {
				cTable = localClusterTable; 
			} else {
				cTable = clusterTable;
			}
			synchronized (cTable) {
				/* Drop any client already known for this cluster,
				 * the configured CLDBs take over.
				 */
				if (cTable.containsKey(cluster)) {
					cTable.remove(cluster);
				}
			}
			
			String cldbList[] = conf.getTrimmedStrings(cldbListPrefix + cluster);
			
			ArrayList<String> cldbLocations = new ArrayList<String> ();
			for (String cldb : cldbList) {
				String cldbAddress = conf.getTrimmed(cldbAddressPrefix + cluster + "." + cldb);
				if (cldbAddress == null) continue;
				cldbLocations.add(cldbAddress);
			}
			if (cldbLocations.size() > 0) {
				String[] cldbIps = new String[cldbLocations.size()];
				cldbIps = cldbLocations.toArray(cldbIps);
				clusterConf.updateClusterEntry(this, cluster, cldbIps);
			}
		}
	}

	/*
	 * Called from initialize() and from the cluster constructor. Reads the chunk size and the
	 * per process client parameters from the configuration, registers the configured clusters
	 * and resolves the cluster for the given URI, defaulting to localhost if none is found.
	 * 
	 * @param name - the URI that is passed into the initialize method
	 * @throws IOException - if the chunk size is invalid or the spoofed user cannot be initialized
     */
	private void initConfig(URI name) throws IOException {
		Configuration conf = getConf();
		if (conf != null) {
			// -1 marks an absent key. fs.mapr.block.size wins over dfs.blocksize; any negative
			// value falls through to the next source.
			chunkSize = conf.getLong("fs.mapr.block.size", -1);
			chunkSizePresentInConf_ = chunkSize >= 0 ? true : false;
			if (!chunkSizePresentInConf_) {
				chunkSize = conf.getLong("dfs.blocksize", -1);
				chunkSizePresentInConf_ = chunkSize >= 0 ? true : false;
				if (!chunkSizePresentInConf_) {
					chunkSize = 268435456L;
				}
			}

			// Checked against 65536, so the 268435456 default (4096 x 64K) passes and 100000
			// fails. A configured 0 also passes and counts as present.
			if (chunkSize % (64 * 1024) != 0) {
				throw new IOException("chunksize should be a multiple of 64K");
			}
			
			// initialize the client init params once per process, under a lock
			if (!initialized) {
				synchronized (initialized) {
					// If someone else created it, do not create
					if (!initialized) {
						if (conf != null) {
							disableNameCache_ = conf.getBoolean("fs.mapr.disable.namecache", false);
							InitializeClientInitParamsFromConf(conf);
						}
				        if (MapRClientImpl.initSpoofedUser(clientInitParams.spoofedUser,
				        		clientInitParams.spoofedUid, clientInitParams.spoofedGroup,
				                             clientInitParams.spoofedGid) != 0) {
				          throw new IOException ("Failed to initialize spoofed user");
				        }
				        Inode.allocWriteBuffers(clientInitParams.memPoolSize);
				        MapRClientImpl.setReadBuffering(clientInitParams.readBuffering);
						initialized = true;
					}
				}
			}
		}
		
		getClustersfromConfObject(conf);
		
		if (name != null) {
			ClusterConf.ClusterEntry centry;
			try {
				centry = clusterConf.getClusterByUri(this, name);
				clusterName = centry.getClusterName();
				
				// A URI without a host is rebuilt with an empty authority, keeping scheme and
				// path.
				if (name.getHost() == null) {
					try {
						uri = new URI(name.getScheme(), "", name.getPath(), null, 
								      null);
					}  catch (URISyntaxException uriException) {
						throw new IOException("Could not build URI");
					}
				} else {
					uri = name;
				}	
			} catch (IOException e) {
				if(LOG.isWarnEnabled()) {
  				  LOG.warn("Could not find any cluster, defaulting to localhost");
				}
				centry = clusterConf.getClusterEntryByAddr(this, "127.0.0.1", 7222);
				clusterName = centry.getClusterName();
				String authority = "127.0.0.1:7222";
				try {
					uri = new URI("maprfs", authority, "/", null, null);
				} catch (URISyntaxException uriException) {
					throw new IOException("Could not build URI");
				}
			}
		}
		
		// BackgroundWork starts with the first counted instance. The count grows on every
		// initConfig call, so re-initializing one object counts it again.
		synchronized (numInstancesLock) {
			if (numInstances == 0) {
				BackgroundWork.init();
			}
			numInstances++;
		}
	
	}
	
        public PathId createPathId() {
          MapRPathId pathId = new MapRPathId();
          return pathId;
        }
	
	/**
	 * Reset before each call so a trail path from an earlier symlink hop is not reused.
	 */
	private static void initError(ErrorValue err) {
		err.error = 0;
		err.trailpath = null;
	}
	
	/**
	 * One client per cluster name: it is looked up or created under the table's lock, in the
	 * shared table or the per-instance one depending on clusterNameUnique. Creation errors come
	 * back as IOException.
	 */
	private ClusterData lookupClient(ClusterConf.ClusterEntry centry) throws IOException {
		checkOpen();

		ClusterData retCluster = null;
		
		String cluster = centry.getClusterName();

		Map<String, ClusterData> cTable;
		if(clusterNameUnique == false) {
			cTable = localClusterTable; 
		} else {
			cTable = clusterTable;
		}
		
		synchronized (cTable) {
			if (cTable.containsKey(cluster)) {
				retCluster = cTable.get(cluster);
			} else {
				try {
					/* Propagate the separate audit path setting
					 * to the client init params.
					 */
					if(clientInitParams != null) {
						if(setSeperateAuditPath == true) {
							clientInitParams.setSeperateAuditPath = setSeperateAuditPath;
						}
					}
					MapRClientImpl client = new MapRClientImpl(cluster, centry.getIPs(), centry.getNumIpsPerCldb(), "", disableNameCache_, clientInitParams);
					retCluster = new ClusterData(client);
					cTable.put(cluster, retCluster);
				} catch (Exception e) {
					// re-throw as IOException
					throw new IOException(e.getLocalizedMessage(), e);
				}
			}
		}
		
		// A filesystem built without a cluster name takes the first cluster it resolves.
		if(clusterName == null) {
		  clusterName = cluster;
		}
				
		// User ids are filled lazily on the first lookup through that cluster's client; a non-zero
		// result fails the call.
		if (!userInfo.infoIsComplete()) {
			if (0 != retCluster.client.GetUserInfo(userInfo)) {
			  throw new IOException("Error getting user info for current user, " + userInfo.getUserName());
			} else { // debug output
				if (LOG.isDebugEnabled()) {
					LOG.debug("User Info object initialized for user "
							+ userInfo.getUserName() + " with user ID "
							+ userInfo.GetUserID());
				}
			}
			userInfo.idInfoIsPopulated();
		}
		
		return retCluster;
	}
	
	private ClusterData lookupClient(Path p) throws IOException {
		// generate uri for lookup
		URI tmpURI = uri;
		URI absPathURI = makeAbsolute(p).toUri();
		
		// With no filesystem URI, the path's own absolute URI is used for the lookup.
		if (tmpURI == null) {
			tmpURI = absPathURI;
		}
		
		if (clusterName == null) {
		  LOG.debug("lookupClient: Cluster name is null");
		}
		
		ClusterConf.ClusterEntry centry = clusterConf.getClusterByPath(this, absPathURI,
				tmpURI, clusterName);
		
		if (centry == null) {
			throw new IOException("Could not resolve path: " + p.toString());
		}
		return lookupClient(centry);
	}
	
   public void access(Path path, FsAction mode)
   throws AccessControlException, FileNotFoundException, IOException {
      ErrorValue err = new ErrorValue();
      int clusterCount = 0;
      int error = 0;
      int accessBits = 0;
           
      // Each pass resolves the cluster for the current path, so after a cross-cluster symlink
      // (error 136) the next pass asks the cluster named by the trail path. At most
      // MAX_SYMLINK_HEIGHT (8) hops are followed; after that the loop exits and the last
      // accessBits decides.
      do {
        // resolve the cluster tied to the current (possibly symlinked) path
	ClusterData clusterData = lookupClient(path);
	if (clusterData == null) {
	    throw new IOException("Bad URI: no such cluster, path: " + path);
	}
	
	// do the work
	initError(err);

        // NONE returns only after the cluster lookup, so an unresolvable path still throws here.
        if(mode == FsAction.NONE) {
          return;
        }
      
        accessBits = clusterData.client.getUserPermission(getName(path), mode, err, userInfo);
        error = err.error;
	// A negative error code is made positive so the comparisons below match either sign.
	if (error < 0) {
	  error = -error;
        }

	// switch on errors returned
	if (error == 2) { //ENOENT
	  throw new FileNotFoundException(path.toString());
	}
	else
	if (error == 136) { // symlink to another cluster
	  path = new Path(err.trailpath); // change path...
          clusterCount++;
	}
          
      } while(error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

      // Zero bits means no access. The message names the path reached after any symlink hops, not
      // the one passed in.
      if(accessBits == 0) {
        throw new AccessControlException("User "+ userInfo.getUserName() +"(user id "+ userInfo.GetUserID() +") does not have access to "+path);
      }
   }
   
	
  public FSDataOutputStream create(Path f, FsPermission permission, EnumSet<CreateFlag> flag, int bufferSize, short replication, 
		                           long blockSize, Progressable progress, Options.ChecksumOpt checksumOpt) throws IOException {
	  boolean createIfNonExistant = false;
	  boolean append = false;
	  boolean overwrite = false;
	  // Only CREATE, APPEND and OVERWRITE are mapped; any other flag is ignored.
	  Iterator<CreateFlag> it = flag.iterator(); 
	  while (it.hasNext()) {
		  CreateFlag fl = it.next();
		  if (fl == CreateFlag.CREATE) {
			  createIfNonExistant = true;
		  } else if (fl == CreateFlag.APPEND) {
			  append = true;
		  } else if (fl == CreateFlag.OVERWRITE) {
			  overwrite = true;
		  }
	  }
	  return create(f, 128, permission, createIfNonExistant, append, overwrite, bufferSize, replication, blockSize, progress, true);	  
  }
  
  /**
   * Like create, but fails if the parent directory does not exist and
   * does not create any parent directories.
   */
  public FSDataOutputStream createNonRecursive(Path f, FsPermission permission, boolean overwrite, int bufferSize,
		  short replication, long blockSize, Progressable progress) throws IOException {
	  // The parent must already exist; the create call below is given false in its last argument
	  // where create passes true.
	  if (exists(f.getParent()) == false) {
		  throw new IOException("Parent to path "+f + " does not exist.");
	  }
	  return create(f, 128, permission, true, false, overwrite, bufferSize,
			  		replication, blockSize, progress, false);
  }
}
