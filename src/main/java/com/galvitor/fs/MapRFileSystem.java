package com.galvitor.fs;
import com.galvitor.fs.jni.Errno;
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
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.HadoopIllegalArgumentException;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.CreateFlag;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.FileUtil;
import org.apache.hadoop.fs.Options;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathId;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.AccessControlException;
import org.apache.hadoop.security.Credentials;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.security.token.Token;
import org.apache.hadoop.util.Progressable;

public class MapRFileSystem extends FileSystem implements MapRConstants {
	
	public static final URI MAPRFS_BASE_URI;
	private static final int MAX_SYMLINK_HEIGHT = 8;
	
    /**
     * Runs once at class load. ShimLoader.load() comes first, before the base URI is built and
     * symlinks are enabled for every FileSystem.
     */
    static
    {
        ShimLoader.load();

        URI maprfsURI = null;

        try {
            // The literal is a valid URI, so the catch never runs; if it did, MAPRFS_BASE_URI
            // would stay null.
            maprfsURI = new URI("maprfs:///");
        } catch (URISyntaxException ex) {
            // this is impossible.
        }

        MAPRFS_BASE_URI = maprfsURI;

        //enable symlinks
        FileSystem.enableSymlinks();
    }

    private final static Log LOG = LogFactory.getLog(MapRFileSystem.class);
    private static final Pattern FID_SPLITTER = Pattern.compile("\\.");

    /**
     * Holds info about how to contact a cluster
     */

    private static ClusterConf clusterConf = new ClusterConf();

    /**
     * Holds clients table from Cluster ID to clients
     */
    private static Map<String, ClusterData> clusterTable = new HashMap<>();


    /**
     * Keeps track of how many instances of this class have been
     * created.
     */
    private static final Object numInstancesLock = new Object();
    private static int numInstances = 0;
    private static Boolean initialized = false;
    private static boolean disableNameCache_ = false;
	
	private static MapRClientInitParams clientInitParams;

    public static final String[] emptyStringArray = new String[0];
	
	private class ClusterData {
		public MapRClientImpl client;

		public ClusterData(MapRClientImpl client) {
			this.client = client;
		}
	}
	
	private URI uri = null;
	private String clusterName = null;

	private Boolean clusterNameUnique = true;
	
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

  /**
   * Throws if the filesystem is not open; callers rely on this to fail before touching a cluster
   * client.
   */
  void checkOpen() throws IOException {
    if (!fileSystemOpen) {
      throw new IOException("Filesystem closed");
    }
  }

  /**
   * Return the working directory as the home directory.
   */
  @Override
  public Path getHomeDirectory() {
    return this.workingDir;
  }

  /**
   * An absolute path is returned as is. A relative path is resolved against workingDir.
   */
  public Path makeAbsolute(Path path) {
    if (path.isAbsolute()) {
      return path;
    }
    return new Path(workingDir, path);
  }

  /**
   * Get the maprfs cluster name corresponding to the pathStr.
   *
   * Throws an exception if a malformed /mapr/<cluster_name> is parsed out.
   *
   * @param pathStr
   *          a string with the filesystem path
   * @return return the cluster name of the matching prefix. default to base
   *         uri's clustername if path prefix is not match.
   */
  public String getClusterNameUnchecked(String pathStr) throws IOException {
    // Example: "/mapr/c1/a/b" splits with limit 4 into ["", "mapr", "c1", "a/b"], so the result is
    // "c1". "/mapr/c1" gives only 3 parts and throws.
    if (pathStr.startsWith("/mapr/")) {
      String[] parts = pathStr.split("" + Path.SEPARATOR_CHAR, 4);
      // parts[0] is empty string, because the path starts with '/'
      // parts[1] is "mapr"
      if (parts.length <= 3) {
        throw new IOException("Could not parse clustername from " + pathStr);
      }
      return parts[2];
    } else {
      return clusterName;
    }
  }

  /**
   * Convert the global path back to relative path
   *
   * @param pathStr
   *          a string with the filesystem path
   * @return return the relative filesystem path after stripping out the
   *         /mapr/<cluster_name>
   */
  public String getNameStr(String pathStr) {
    // Example: "/mapr/c1/a/b" becomes "/a/b". "/mapr/c1" has only 3 parts and becomes "/".
    // "/mapr/c1/" keeps an empty fourth part and also becomes "/".
    if (pathStr.startsWith("/mapr/")) {
      String[] parts = pathStr.split("" + Path.SEPARATOR_CHAR, 4);
      // parts[0] is empty string, because the path starts with '/'
      // parts[1] is "mapr"
      // parts[2] is cluster name
      if (parts.length <= 3) {
        return "" + Path.SEPARATOR_CHAR;
      } else {
        return Path.SEPARATOR + parts[3];
      }
    } else {
      return pathStr;
    }
  }

  /**
   * Makes the path absolute, takes only the URI path component (dropping scheme and authority),
   * then strips any /mapr/<cluster> prefix.
   */
  public String getName(Path p) {
    return getNameStr(makeAbsolute(p).toUri().getPath());
  }

  public String getDefaultClusterName() {
    return this.clusterName;
  }

  public String getClusterName(URI p) throws IOException {
    ClusterConf.ClusterEntry centry = null;

    // The cluster is resolved from the path, using this file system's URI and default cluster name
    // as context. When no entry matches, the message points at mapr-clusters.conf.
    centry = clusterConf.getClusterByPath(this, p, this.uri, this.clusterName);
    if (centry != null) {
      return centry.getClusterName();
    } else {
      throw new IOException("Could not get cluster for " + uri + "Please check if $MAPR_HOME/conf/mapr-clusters.conf has valid entries.");
    }
  }

      /**
       * This replaces the inherited statistics object that the stream factories above pass to the
       * client.
       */
      void setStatistics(Statistics stats) {
      super.statistics = stats;
    }

    public boolean getClusterNameUnique(){
        return clusterNameUnique;
    }

    /**
     * This returns the live list rather than a copy, so changes made by a caller are seen by this
     * instance.
     */
    public List<ClusterConf.ClusterEntry> getClusterList() {
        return localClusterList;
    }

    /**
     * This reads the static init params shared by all instances. It needs them to have been set
     * before the first call.
     */
    public static int getRAThreads() { return clientInitParams.maxRAThreads; }

  // Dummy implementation of addDelegationTokens() for MapR filesystem
  public Token<?>[] addDelegationTokens(final String renewer, Credentials credentials)
      {
    // This returns null rather than an empty array, so callers iterating the result must check for
    // null first.
    Token<?>[] result = null;
    return result;
  }
}
