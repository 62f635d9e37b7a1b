/*
 * Exposes one or more clusters as a Hadoop FileSystem by turning each path or fid operation into a
 * call on a native per-cluster client. Most path operations take the same route: makeAbsolute and
 * the shared ClusterConf pick a cluster entry, lookupClient returns the cached client for that
 * cluster name (creating it on first use), getName strips any /mapr/<cluster> prefix, and the
 * client fills an ErrorValue; a code of 136 makes the caller retry with err.trailpath, usually for
 * at most MAX_SYMLINK_HEIGHT hops. Client parameters are read once per process from the first
 * configuration that reaches initConfig, and a static count of initialized instances starts and
 * stops BackgroundWork. Calls must come after initialize or the cluster constructor and before
 * close, because lookupClient rejects every call while fileSystemOpen is false.
 */
package com.galvitor.fs;
import com.google.protobuf.ByteString;
import com.galvitor.fs.beans.QueryServiceParam;
import com.galvitor.fs.jni.Errno;
import com.galvitor.fs.jni.GatewaySource;
import com.galvitor.fs.jni.IOExceptionWithErrorCode;
import com.galvitor.fs.jni.IPPort;
import com.galvitor.fs.jni.JNIFileTierStatus;
import com.galvitor.fs.jni.MapRClientInitParams;
import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRFileCount;
import com.galvitor.fs.jni.MapRUserInfo;
import com.galvitor.fs.proto.Common;
import com.galvitor.fs.proto.Common.FSAccessType;
import com.galvitor.fs.proto.Common.FileACE;
import com.galvitor.fs.proto.Dbserver;
import com.galvitor.fs.proto.Fileserver;
import com.galvitor.fs.proto.Marlincommon;
import com.galvitor.fs.tables.TableBasicAttrs;
import com.galvitor.fs.tables.TableProperties;
import com.galvitor.fs.util.Fids;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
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
import org.apache.hadoop.fs.BlockLocation;
import org.apache.hadoop.fs.CreateFlag;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileAlreadyExistsException;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.FileUtil;
import org.apache.hadoop.fs.FsStatus;
import org.apache.hadoop.fs.Options;
import org.apache.hadoop.fs.ParentNotDirectoryException;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.PathId;
import org.apache.hadoop.fs.UnsupportedFileSystemException;
import org.apache.hadoop.fs.XAttrSetFlag;
import org.apache.hadoop.fs.permission.FsAction;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.net.NetUtils;
import org.apache.hadoop.security.AccessControlException;
import org.apache.hadoop.security.Credentials;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.security.token.Token;
import org.apache.hadoop.util.Progressable;

/**
 * Subclass of Hadoop's FileSystem. Implementing the constants interface lets names such as
 * ChunkSizeBit, CompressBit, DefaultChunkSize, DefaultCLDBPort, the read-ahead thread limits and
 * the nested ErrorValue type be used without qualification.
 */
public class MapRFileSystem extends FileSystem implements MapRConstants {
	
	/**
	 * Root URI of the scheme with an empty authority, assigned once in the static block; it would
	 * be null only if the fixed literal failed to parse.
	 */
	public static final URI MAPRFS_BASE_URI;
	/**
	 * Hop limit for the retry loops that follow a 136 result to err.trailpath, and the depth bound
	 * the ACE walkers test before following a symlink. In a counted loop each redirect raises the
	 * count and the loop stops once the count reaches 8, so at most eight client calls are made;
	 * the ACE walkers accept heights 0 through 8 and reject 9.
	 */
	private static final int MAX_SYMLINK_HEIGHT = 8;
	
    /**
     * Runs once when the class is loaded, before any instance exists: ShimLoader.load() first,
     * then the base URI, then symlink support is switched on in the Hadoop FileSystem base class.
     */
    static
    {
        ShimLoader.load();

        URI maprfsURI = null;

        try {
            maprfsURI = new URI("maprfs:///");
        } catch (URISyntaxException ex) {
            // this is impossible.
        }

        // Assigned outside the try so that the final static field gets exactly one assignment on
        // every path through the block, which the compiler requires.
        MAPRFS_BASE_URI = maprfsURI;

        //enable symlinks
        FileSystem.enableSymlinks();
    }

    private final static Log LOG = LogFactory.getLog(MapRFileSystem.class);
    /**
     * Splits a dotted triple such as "11.22.33" into three strings for getMountPathFid and
     * getMountPathFidCached; the dot is escaped because Pattern treats a bare dot as any
     * character.
     */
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
    /**
     * Incremented at the end of every successful initConfig call and decremented by close. The
     * step from 0 to 1 calls BackgroundWork.init and the step back to 0 calls
     * BackgroundWork.close. Always read and written under numInstancesLock.
     */
    private static int numInstances = 0;
    /**
     * Becomes true once the process-wide client parameters have been read from a configuration,
     * the spoofed user set up and the write buffers allocated. createClientInitParams and
     * initConfig test it before and again inside a synchronized block, so this setup happens once
     * even when instances initialize at the same time.
     */
    private static Boolean initialized = false;
    /**
     * Read together with the other process-wide settings from fs.mapr.disable.namecache and handed
     * to every client that lookupClient creates.
     */
    private static boolean disableNameCache_ = false;
	
	/**
	 * Single parameter object shared by all instances and all clients. It is filled from the first
	 * configuration that reaches initConfig; configurations given to later instances leave it
	 * unchanged, apart from lookupClient copying a true audit-path flag into it before it creates
	 * a client.
	 */
	private static MapRClientInitParams clientInitParams;

    /**
     * Returned by getTrimmedStrings for null or blank input, so callers can iterate the result
     * without a null check.
     */
    public static final String[] emptyStringArray = new String[0];
	
	/**
	 * Holder stored in the cluster tables under a cluster name, so every operation on that cluster
	 * reuses the one native client built for it.
	 */
	private class ClusterData {
		public MapRClientImpl client;

		public ClusterData(MapRClientImpl client) {
			this.client = client;
		}
	}
	
	/**
	 * Filled by initConfig: the given URI itself when it names a host, the same scheme and path
	 * with an empty authority when it does not, or a loopback URI when no cluster matched. getUri
	 * and getScheme return it, and lookupClient(Path) uses it as the default URI when resolving a
	 * path.
	 */
	private URI uri = null;
	/**
	 * Default cluster name. Set by the cluster constructor and by initConfig, otherwise adopted
	 * from the first client lookupClient finds; paths without a /mapr/<cluster> prefix and fid
	 * calls that take no cluster argument resolve against it.
	 */
	private String clusterName = null;

	/**
	 * true makes lookupClient and getClustersfromConfObject use the static clusterTable shared by
	 * all instances; false makes them use this instance's localClusterTable. Reset from
	 * fs.mapr.impl.clustername.unique every time the configuration is read.
	 */
	private Boolean clusterNameUnique = true;
	
	/**
	 * Per-instance cluster list, emptied whenever the configuration is re-read and on close, and
	 * returned as is by getClusterList.
	 */
	private List<ClusterConf.ClusterEntry> localClusterList = new ArrayList<ClusterConf.ClusterEntry>();
	/**
	 * Per-instance name-to-client table, used in place of clusterTable when cluster names are
	 * configured as not unique; emptied on configuration reload and on close.
	 */
	private Map<String, ClusterData> localClusterTable = new HashMap<String, ClusterData>();

	/**
	 * Working directory, also returned as the home directory. adjustWorkingDir makes it end in "/"
	 * and carry a scheme, and makeAbsolute joins relative paths to it.
	 */
	private Path workingDir;
	/**
	 * Default chunk size for creates and mkdirs. initConfig rejects any value that is not a
	 * multiple of 65536: 268435456 passes, while 1000000 leaves a remainder of 16960 and fails.
	 */
	private long chunkSize = DefaultChunkSize;
	/**
	 * true when the chunk size came from fs.mapr.block.size or dfs.blocksize;
	 * shouldUseDefaultBlockSize turns it into the mask passed to creates, mkdirs and symlink
	 * creation.
	 */
	private boolean chunkSizePresentInConf_ = false;
	/**
	 * Identity passed on every client call. The names come from the constructor; the numeric ids
	 * are filled in by the first lookupClient, which asks the client whenever infoIsComplete is
	 * false.
	 */
	private MapRUserInfo userInfo = null;
	
	/**
	 * volatile so a close on one thread is seen by checkOpen on others. Set true only after
	 * initialization finishes and set false by close.
	 */
	private volatile boolean fileSystemOpen = false;
	
	/**
	 * Set by initialize after initConfig has run, so parameters read during that initConfig see
	 * the value this field had before; lookupClient copies it into the shared parameters when
	 * true, before it creates a client.
	 */
	private boolean setSeperateAuditPath = false;
	private boolean disableDirentCache = false;
	
	private static final String tableReplLicenseErrMsg = "Error: Operation not permitted, need an Enterprise license with Database module (for tables), Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.";

  /**
   * Return the current user's information.
   * @return MapRUserInfo the object that will be populated with the user's information
   */
  public static MapRUserInfo CurrentUserInfo() throws IOException {
        // Impersonation is decided by comparing short names: a login user "svc" running work as
        // proxy user "etl" gives true, and the same name on both sides gives false.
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
        // When getLoginUser succeeded but getCurrentUser failed, the method carries on with the
        // login user below; only when neither user was obtained does the failure propagate,
        // wrapped in a new IOException.
        LOG.error("Exception while trying to get currentUser",e);
                if(currentUser == null && loginUser == null) {
                    LOG.error("No current user or login user found");
                    throw new IOException(e);
                }
        }
        MapRUserInfo uInfo;
        // The current user, which may be a proxy user, takes priority over the login user. The
        // numeric ids are not known yet; lookupClient fills them from the cluster later.
        if (currentUser != null) {
            uInfo = new MapRUserInfo(currentUser.getUserName(), currentUser.getShortUserName());
        }
        else {
            uInfo = new MapRUserInfo(loginUser.getUserName(), loginUser.getShortUserName());
        }
        // Records whether the identity is a proxied one so the flag travels inside userInfo to
        // every client call.
        uInfo.SetImpersonationStatus(impersonating);
        return uInfo;
    }

        
	private void createClientInitParams() {
		// Until initConfig sets initialized, every call replaces the shared parameter object with
		// a fresh one; afterwards the object already holding configuration values is kept.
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
		// Only prepares the shared parameters and the user; initialize must be called next, since
		// fileSystemOpen stays false until then and lookupClient refuses every operation.
		createClientInitParams();
		userInfo = CurrentUserInfo();
	}
	
	public MapRFileSystem(String cName, String cldbLocations[]) throws IOException {
		/* 
		 * Register the given CLDB locations for the cluster unless the cluster
		 * already has a client.
		 */
		synchronized (clusterTable) {
			// CLDB addresses are registered only for a cluster that has no client in the shared
			// table yet; an existing client keeps the addresses it was built with. clusterName is
			// set again by initConfig below from the URI built for cName.
			if (!clusterTable.containsKey(cName)) {
			    clusterConf.updateClusterEntry(this,  cName, cldbLocations);
			    clusterName = cName;
			}
		}
		
		createClientInitParams();
		
		userInfo = CurrentUserInfo();
		
		// A default Configuration is installed because initConfig reads the chunk size and client
		// parameters through getConf; with no caller configuration, whatever that object loads
		// from its resources is used.
		setConf(new Configuration());
		try {
			URI uri = new URI("maprfs", cName, "/", null, null);
			initConfig(uri);
		} catch (URISyntaxException uriException) {
			throw new IOException("Could not build URI for cluster: " + cName);
		}
		// Marks the instance open only after initConfig succeeded. This constructor does not call
		// adjustWorkingDir, so workingDir is left as it was.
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
			
		// currentUserName is null only when no current user was found and the stored name is null
		// too; then an empty template yields "/" and any other template is replaced by "/".
		if (workingDirStr == null || workingDirStr.isEmpty()) {
			if (currentUserName != null) {
				workingDirStr = "/user/" + currentUserName	+ "/";
			} else {
				workingDirStr = "/";
			}
		} else {
			if (currentUserName != null) {
				workingDirStr = workingDirStr.replace("$USERNAME", currentUserName);
			} else {
				workingDirStr = "/";
			}
			
			if (!workingDirStr.endsWith("/")) {
				// working dir must end in '/'
				workingDirStr += "/";
			}
			
			// if no scheme, then add 'maprfs:///'
			try {
				// A string that does not parse as a URI is logged and used unchanged; one that
				// parses with no scheme gets the default scheme prefix.
				URI temp = new URI(workingDirStr);
				if (temp.getScheme() == null) {
					workingDirStr = "maprfs:///" + workingDirStr;
				}
			} catch (URISyntaxException e) {
			  LOG.error("Exception while trying to parse working directory "+workingDirStr,e);
			}
		}
		return new Path(workingDirStr);
	}
	
	@Override
	public void initialize(URI name, Configuration conf) throws IOException {
		// Hadoop's entry point; delegates with the separate audit path turned off.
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
		// The base class initialization runs first and sets up the statistics object that this
		// class later hands to every stream it opens.
		super.initialize(name, conf);
		// Stored before initConfig, which reads the configuration back through getConf.
		setConf(conf);
		
		initConfig(name);
		setSeperateAuditPath = isExpandAuditTool;
		
		// fs.mapr.working.dir may hold a template with $USERNAME; when it is unset
		// adjustWorkingDir falls back to /user/<name>/.
		workingDir = adjustWorkingDir(conf.get("fs.mapr.working.dir"));
		
		// Set last, so an exception from initConfig leaves the instance closed and every later
		// operation fails in checkOpen.
		fileSystemOpen = true;
	}
	
	/*
	 * Called internally from initConfig. Parse the per process parameters in the config and set them on the
	 * client init params, so that the config is read once and the local state is used thereafter.
	 */
	private void InitializeClientInitParamsFromConf(Configuration conf) {
		clientInitParams.setSeperateAuditPath = setSeperateAuditPath;
	    // number of writer threads:
	    clientInitParams.aggregateWrites = conf.getBoolean("fs.mapr.aggregate.writes", true);
	    // Writer threads default to 8 when writes are aggregated and 64 otherwise; zero or
	    // negative values fall back to the same default, so fs.mapr.threads=0 with aggregation on
	    // gives 8.
	    clientInitParams.numWriters = conf.getInt("fs.mapr.threads", (clientInitParams.aggregateWrites ? 8 : 64));    
	    if (clientInitParams.numWriters <= 0) 
	    	clientInitParams.numWriters  = (clientInitParams.aggregateWrites ? 8 : 64);
	    
	    // tablet lru size:
	    clientInitParams.tabletLruLimitKB = conf.getInt("fs.mapr.tabletlru.size.kb", 0);
	    
	    // shm mem pool size
	    clientInitParams.memPoolSize = conf.getInt("fs.mapr.shmpool.size", 2560);
	    // Only a negative pool size is replaced by the 2560 default; zero is passed through
	    // unchanged.
	    if(clientInitParams.memPoolSize < 0) clientInitParams.memPoolSize = 2560; 

	    // Copy whatever was passed in to the 'trace' to the jni layer.
	    clientInitParams.allTrace = conf.getTrimmed("fs.mapr.trace");
	    
	    // Initialize the client-selected slow ops threshold.
	    clientInitParams.slowOpsThreshold = conf.getInt("fs.mapr.slowops.threshold", 0);
	    // The slow-ops threshold is pushed to the client class only when positive; zero or a
	    // negative value leaves whatever threshold the client class already has.
	    if (clientInitParams.slowOpsThreshold > 0)
	      MapRClientImpl.setSlowOpsThreshold(clientInitParams.slowOpsThreshold);
	    
	    clientInitParams.disableLocalIO = conf.getBoolean("fs.mapr.io.remoteonly", false);

	    // Initialize the RPC Server Selection function type.
	    clientInitParams.rpcServerSelectFuncType = conf.getInt("fs.mapr.rpc.server.select.func", 0);
	    
	    // Initialize the default RPC timeout.
	    clientInitParams.rpcTimeoutSec = conf.getInt("streams.rpc.timeout.ms", 0)/1000;
	    // streams.rpc.timeout.ms is cut to whole seconds by integer division, so 1500 gives 1 and
	    // any value under 1000 gives 0; a zero result falls back to fs.mapr.rpc.timeout, which is
	    // taken as is.
	    if (clientInitParams.rpcTimeoutSec == 0) {
	    	clientInitParams.rpcTimeoutSec = conf.getInt("fs.mapr.rpc.timeout", 0);
	    }
	    
	    // connect timeout:
	    clientInitParams.connectTimeout = conf.getInt("fs.mapr.connect.timeout", 0);
	    
	    // single port mode:
	    clientInitParams.useSingleMfsPort = conf.getBoolean("fs.mapr.use.single.mfsport", false);
	    
	    // spoofed user info
	    clientInitParams.spoofedUser = conf.get("hadoop.spoofed.user.username", "root");
	    // Negative spoofed user and group ids are clamped to 0, and both names default to "root".
	    // The four values are handed to initSpoofedUser in initConfig.
	    clientInitParams.spoofedUid = conf.getInt("hadoop.spoofed.user.uid", 0);
	    if(clientInitParams.spoofedUid < 0) clientInitParams.spoofedUid = 0;
	    clientInitParams.spoofedGroup  = conf.get("hadoop.spoofed.user.groupname", "root");
	    clientInitParams.spoofedGid = conf.getInt("hadoop.spoofed.user.gid", 0);
	    if(clientInitParams.spoofedGid < 0) clientInitParams.spoofedGid = 0;
	    
	    // DB configs
	    clientInitParams.dbPutThresholdMB = conf.getInt("db.mapr.putbuffer.threshold.mb", 0);
	    // The database limits default to 0 and are stored without further checks; this class does
	    // not interpret them.
	    clientInitParams.dbPutThresholdSec = conf.getInt("db.mapr.putbuffer.threshold.sec", 0);
	    clientInitParams.dbPutBufSize = conf.getInt("db.mapr.putbuffer.size", 0);
	    clientInitParams.dbTableSchemaTTLMillis = conf.getInt("db.mapr.tableschema.ttl.millis", 0);
	    clientInitParams.dbTabletMapTTLMillis = conf.getInt("db.mapr.tabletmap.ttl.millis", 0);
	    clientInitParams.dbTableCacheMaxLruSizeMB = conf.getInt("db.mapr.tablecache.max_lrusize.mb", 0);
	    clientInitParams.dbTableCacheMaxSizeMB = conf.getInt("db.mapr.tablecache.max_size.mb", 0);
	    clientInitParams.readBuffering = conf.getBoolean("fs.mapr.readbuffering", true);
	    clientInitParams.blQueueSizeMB = conf.getInt("db.mapr.bulkload.queuesize.mb", 0);
	    clientInitParams.blFlags = conf.getInt("db.mapr.bulkload.flags", 0);

	    // Pool sizes are stored without range checks, unlike the writer, read-ahead, idle-flush
	    // and uid-cache settings.
	    clientInitParams.numThreadPoolThreads = conf.getInt("fs.mapr.pool.threads", 10);
	    clientInitParams.highPriThreadPoolThreads = conf.getInt("fs.mapr.highpri.pool.threads", 2);
	    clientInitParams.maxThreadPoolQueueSize = conf.getInt("fs.mapr.pool.queue.max_size", 10000);
	    clientInitParams.maxThreadPoolBatchSize = conf.getInt("fs.mapr.pool.batch.size", 128);
	    
	    // A negative idle-flush timeout becomes 3; exactly 0 keeps the timeout at 0 and clears
	    // idleFlusherEnabled; a positive value is kept and the enabled flag is left as the
	    // parameter object had it.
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
	    
	    // The configuration key wins; when it is absent, the JVM system property of the same name
	    // supplies the default, and that in turn defaults to "true". So
	    // -Dfs.mapr.bailout.on.library.mismatch=false only matters when the configuration does not
	    // set the key.
	    clientInitParams.bailOutOnLibMismatch = conf.getBoolean(fsMaprBailoutOnLibraryMismatchConfig,
	    	Boolean.valueOf(System.getProperty(fsMaprBailoutOnLibraryMismatchConfig, "true")));
	    	
	    // Read-ahead threads are clamped into the range MIN_RA_THREADS to MAX_RA_THREADS, except
	    // that 0 is kept as 0; any non-zero value below the minimum, negative ones included, is
	    // raised to the minimum.
	    if( clientInitParams.maxRAThreads > MAX_RA_THREADS )
	    	clientInitParams.maxRAThreads  = MAX_RA_THREADS;
	    else
	    if( clientInitParams.maxRAThreads != 0 && clientInitParams.maxRAThreads < MIN_RA_THREADS)
	    	clientInitParams.maxRAThreads = MIN_RA_THREADS;
	    
	    clientInitParams.bindRetries = conf.getBoolean("fs.mapr.bind.retries", false);
	    // A negative uid cache timeout falls back to 1800 seconds; zero is kept.
	    clientInitParams.uidCacheTimeoutSeconds = conf.getInt("fs.mapr.uid.cache.timeout.seconds", 1800);
	    if( clientInitParams.uidCacheTimeoutSeconds < 0)
	    	clientInitParams.uidCacheTimeoutSeconds = 1800;
            clientInitParams.flushInline = conf.getBoolean("fs.mapr.write.flush.inline", false);

	    // Disable direntcache
	    clientInitParams.disableDirentCache = conf.getBoolean("fs.mapr.disable.dirent.cache", false);
	}

	/**
	 * Registers clusters declared with HA-style keys: dfs.nameservices lists cluster names,
	 * dfs.ha.namenodes.<cluster> lists node ids, and dfs.namenode.rpc-address.<cluster>.<id> gives
	 * each address. With nameservices "c1", node ids "n1,n2" and both addresses set, ClusterConf
	 * receives c1 with two CLDB addresses.
	 */
	private void getClustersfromConfObject(Configuration conf) {
		final String clusterListKey = "dfs.nameservices";
		final String cldbListPrefix = "dfs.ha.namenodes.";
		final String cldbAddressPrefix = "dfs.namenode.rpc-address.";
		final String clusterIsUnique = "fs.mapr.impl.clustername.unique";
		
		// With no configuration, the per-instance state and the shared tables are left untouched.
		if (conf == null) return;
		
		/*
		 * Clear the existing config from the table.
		 */

		synchronized (localClusterList) {
			// Per-instance state is cleared on every reload, so a reinitialized instance keeps
			// nothing from an earlier configuration.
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
		// Returns an empty array when dfs.nameservices is unset, in which case the loop does
		// nothing.
		String[] clusterList = conf.getTrimmedStrings(clusterListKey);
		for (String cluster : clusterList) {
			Map<String, ClusterData> cTable;
			// Same table choice as lookupClient, so the client dropped below is the one
			// lookupClient would otherwise have returned.
			if(!clusterNameUnique) {
				cTable = localClusterTable; 
			} else {
				cTable = clusterTable;
			}
			synchronized (cTable) {
				/* Drop any client already known for this cluster,
				 * the configured CLDBs take over.
				 */
				if (cTable.containsKey(cluster)) {
					// The next lookupClient for this cluster builds a new client from the updated
					// entry; in the shared table this also affects other instances using the same
					// name.
					cTable.remove(cluster);
				}
			}
			
			String cldbList[] = conf.getTrimmedStrings(cldbListPrefix + cluster);
			
			ArrayList<String> cldbLocations = new ArrayList<String> ();
			for (String cldb : cldbList) {
				String cldbAddress = conf.getTrimmed(cldbAddressPrefix + cluster + "." + cldb);
				// Node ids without a configured address are skipped rather than registered as
				// empty.
				if (cldbAddress == null) continue;
				cldbLocations.add(cldbAddress);
			}
			// A cluster with no usable address is not registered, though any cached client for it
			// has already been removed above.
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
			// Precedence is fs.mapr.block.size, then dfs.blocksize, then DefaultChunkSize. -1
			// marks an absent key, so any configured value of 0 or more counts as present,
			// including 0, which also passes the 64K check.
			chunkSize = conf.getLong("fs.mapr.block.size", -1);
			chunkSizePresentInConf_ = chunkSize >= 0;
			if (!chunkSizePresentInConf_) {
				chunkSize = conf.getLong("dfs.blocksize", -1);
				chunkSizePresentInConf_ = chunkSize >= 0;
				if (!chunkSizePresentInConf_) {
					chunkSize = DefaultChunkSize;
				}
			}

			// Checked against the final value whatever its source: 1048576 passes, 1000000 fails
			// because it leaves 16960.
			if (chunkSize % (64 * 1024) != 0) {
				throw new IOException("chunksize should be a multiple of 64K");
			}
			
			// initialize the client init params once per process, under a lock
			if (!initialized) {
				// The check is repeated inside the lock so only the first thread to get here reads
				// the configuration and sets up native state.
				synchronized (initialized) {
					// If someone else created it, do not create
					if (!initialized) {
						if (conf != null) {
							disableNameCache_ = conf.getBoolean("fs.mapr.disable.namecache", false);
							InitializeClientInitParamsFromConf(conf);
						}
				        // A non-zero result aborts with an IOException before initialized is set,
				        // so the next initConfig repeats the whole block.
				        if (MapRClientImpl.initSpoofedUser(clientInitParams.spoofedUser,
				        		clientInitParams.spoofedUid, clientInitParams.spoofedGroup,
				                             clientInitParams.spoofedGid) != 0) {
				          throw new IOException ("Failed to initialize spoofed user");
				        }
				        // Write buffers are allocated once, sized by the pool size from the
				        // configuration, 2560 unless configured.
				        Inode.allocWriteBuffers(clientInitParams.memPoolSize);
				        MapRClientImpl.setReadBuffering(clientInitParams.readBuffering);
						// Set last, after every native setup step succeeded.
						initialized = true;
					}
				}
			}
		}
		
		// Runs on every call, not only the first, so each instance re-registers the clusters its
		// own configuration declares.
		getClustersfromConfObject(conf);
		
		// With a null URI the cluster name and uri fields keep their earlier values.
		if (name != null) {
			ClusterConf.ClusterEntry centry;
			try {
				// getClusterByUri reports a missing cluster with an IOException, which the catch
				// below turns into the loopback default.
				centry = clusterConf.getClusterByUri(this, name);
				clusterName = centry.getClusterName();
				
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
				// Fallback entry built from the loopback address and the default CLDB port; the
				// stored uri gets a fixed loopback authority.
				centry = clusterConf.getClusterEntryByAddr(this, "127.0.0.1", DefaultCLDBPort);
				clusterName = centry.getClusterName();
				String authority = "127.0.0.1:7222";
				try {
					uri = new URI("maprfs", authority, "/", null, null);
				} catch (URISyntaxException uriException) {
					throw new IOException("Could not build URI");
				}
			}
		}
		
		// Counted only after configuration succeeded, so an instance whose initConfig threw is
		// never counted, and its close does nothing because fileSystemOpen stayed false.
		synchronized (numInstancesLock) {
			if (numInstances == 0) {
				BackgroundWork.init();
			}
			numInstances++;
		}
	
	}
	
        /**
         * Returns a fresh path id of this filesystem's own kind for callers that work by fid.
         */
        public PathId createPathId() {
          return new MapRPathId();
        }
	
	/**
	 * Every client call starts from a cleared ErrorValue, so a 136 and trail path left by the
	 * previous hop cannot send a retry loop round again.
	 */
	private static void initError(ErrorValue err) {
		err.error = 0;
		err.trailpath = null;
	}
	
	private ClusterData lookupClient(ClusterConf.ClusterEntry centry) throws IOException {
		// Closed and not-yet-initialized instances fail here, so every operation that goes through
		// lookupClient reports "Filesystem closed".
		checkOpen();

		ClusterData retCluster = null;
		
		String cluster = centry.getClusterName();

		Map<String, ClusterData> cTable;
		// Same table choice as getClustersfromConfObject, so a client dropped there is rebuilt
		// here.
		if(!clusterNameUnique) {
			cTable = localClusterTable; 
		} else {
			cTable = clusterTable;
		}
		
		// The table lock is held while a new client is built, so concurrent callers for the same
		// cluster wait and then get the one client instead of building two.
		synchronized (cTable) {
			if (cTable.containsKey(cluster)) {
				retCluster = cTable.get(cluster);
			} else {
				try {
					/* Propagate the separate audit path setting
					 * to the client init params.
					 */
					if(clientInitParams != null) {
						// Propagates a true audit path setting into the shared parameters before
						// the client reads them; a false setting leaves the shared value alone.
						if(setSeperateAuditPath) {
							clientInitParams.setSeperateAuditPath = setSeperateAuditPath;
						}
					}
					// A failing constructor is rethrown as IOException with the original cause,
					// and nothing is stored, so the next call tries again.
					MapRClientImpl client = new MapRClientImpl(cluster, centry.getIPs(), centry.getNumIpsPerCldb(), "", disableNameCache_, clientInitParams);
					retCluster = new ClusterData(client);
					cTable.put(cluster, retCluster);
				} catch (Exception e) {
					// re-throw as IOException
					throw new IOException(e.getLocalizedMessage(), e);
				}
			}
		}
		
		// An instance with no default cluster adopts the first one it resolves.
		if(clusterName == null) {
		  clusterName = cluster;
		}
				
		// User ids are fetched once, from whichever cluster is reached first; a non-zero result
		// throws, and success marks the info complete so later lookups skip this step.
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
		// Relative paths are resolved against workingDir before the cluster is chosen.
		URI absPathURI = makeAbsolute(p).toUri();
		
		// Before initConfig has set uri, the path's own URI is passed as the default.
		if (tmpURI == null) {
			tmpURI = absPathURI;
		}
		
		if (clusterName == null) {
		  LOG.debug("lookupClient: Cluster name is null");
		}
		
		// ClusterConf chooses the entry from the absolute path, the default URI and the default
		// cluster name; no match becomes an IOException naming the original path.
		ClusterConf.ClusterEntry centry = clusterConf.getClusterByPath(this, absPathURI,
				tmpURI, clusterName);
		
		if (centry == null) {
			throw new IOException("Could not resolve path: " + p.toString());
		}
		return lookupClient(centry);
	}
	
   /**
    * Checks whether the current user may perform mode on path, following cross-cluster redirects.
    * A missing path throws FileNotFoundException, a final result granting nothing throws
    * AccessControlException, and a normal return means access is allowed.
    */
   public void access(Path path, FsAction mode)
   throws AccessControlException, FileNotFoundException, IOException {
      ErrorValue err = new ErrorValue();
      int clusterCount = 0;
      int error = 0;
      int accessBits = 0;
           
      do {
        // resolve the cluster tied to the current (possibly symlinked) path
	ClusterData clusterData = lookupClient(path);
	if (clusterData == null) {
	    throw new IOException("Bad URI: no such cluster, path: " + path);
	}
	
	// do the work
	initError(err);

        // FsAction.NONE returns after the cluster lookup but before any permission call, so it
        // succeeds for any path on a reachable cluster, existing or not.
        if(mode == FsAction.NONE) {
          return;
        }
      
        // The return value holds the granted bits; 0 means denied and is tested only after the
        // loop.
        accessBits = clusterData.client.getUserPermission(getName(path), mode, err, userInfo);
        error = err.error;
	// The client may report codes negated; -136 becomes 136 so the comparisons below match.
	if (error < 0) {
	  error = -error;
        }

	// switch on errors returned
	if (error == Errno.ENOENT) {
	  throw new FileNotFoundException(path.toString());
	}
	else
	if (error == 136) { // symlink to another cluster
	  path = new Path(err.trailpath); // change path...
          clusterCount++;
	}
          
      } while(error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

      // Only the last hop's bits count; with eight redirects in a row the loop stops and the bits
      // from that eighth call decide.
      if(accessBits == 0) {
        throw new AccessControlException("User "+ userInfo.getUserName() +"(user id "+ userInfo.GetUserID() +") does not have access to "+path);
      }
   }
   
	
  /**
   * Translates Hadoop create flags into the three booleans of the main create. Flags other than
   * CREATE, APPEND and OVERWRITE are ignored, and checksumOpt is not forwarded.
   */
  public FSDataOutputStream create(Path f, FsPermission permission, EnumSet<CreateFlag> flag, int bufferSize, short replication, 
		                           long blockSize, Progressable progress, Options.ChecksumOpt checksumOpt) throws IOException {
	  boolean createIfNonExistant = false;
	  boolean append = false;
	  boolean overwrite = false;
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
	  // Always passes ChunkSizeBit and createParent true, so missing parent directories are
	  // created.
	  return create(f, ChunkSizeBit, permission, createIfNonExistant, append, overwrite, bufferSize, replication, blockSize, progress, true);	  
  }
  
  /**
   * Like create, but fails if the parent directory does not exist and
   * does not create any parent directories.
   */
  public FSDataOutputStream createNonRecursive(Path f, FsPermission permission, boolean overwrite, int bufferSize,
		  short replication, long blockSize, Progressable progress) throws IOException {
	  // The parent is probed here and createParent false is passed below; a missing parent raises
	  // a plain IOException rather than FileNotFoundException.
	  if (!exists(f.getParent())) {
		  throw new IOException("Parent to path "+f + " does not exist.");
	  }
	  return create(f, ChunkSizeBit, permission, true, false, overwrite, bufferSize,
			  		replication, blockSize, progress, false);
  }

    /**
     * Central create: validates the flags against the file's current existence, checks the block
     * size, then asks the client for a stream, following up to eight redirects. With append set,
     * the stream is moved to end of file before it is returned.
     */
    public FSDataOutputStream create(Path f, int mask, FsPermission permission, 
    			boolean createIfNonExistant, 
    			boolean append, 
    			boolean overwrite,
    			int bufferSize, 
    			short replication, long blockSize, Progressable progress, 
    			boolean createParent)
    			throws IOException {
        
    	// APPEND with OVERWRITE is rejected before any remote call; the message mentions CREATE
    	// only when that flag was also set.
    	if (append && overwrite) {
            if(createIfNonExistant)
                throw new HadoopIllegalArgumentException("CREATE, APPEND and OVERWRITE set in CreateFlag");
            else
                throw new HadoopIllegalArgumentException("APPEND and OVERWRITE set in CreateFlag");
        }

        // Outcome by existence: an existing file with CREATE alone throws
        // FileAlreadyExistsException; CREATE with OVERWRITE, or APPEND, on an existing file
        // continues; a missing file continues only when CREATE is set. The check uses the path
        // before any redirect.
        if (exists(f)) {
            if (createIfNonExistant && !append && !overwrite) {
                throw new FileAlreadyExistsException("Path " + f + " already exists");
            }
        }
        else {
            if (!createIfNonExistant)
                throw new FileNotFoundException("Path " + f + " not found");            
        }
        
    	// 134217728 passes; 100000 fails because it leaves 34464. The short overloads pass the
    	// field chunkSize, which initConfig has already checked.
    	if(blockSize % 65536L != 0L)
        {
            throw new IOException("chunksize should be a multiple of 64K");
        }
        
        ErrorValue err = new ErrorValue();
        // Mode bits are derived from the permission and the configuration by the client class,
        // once, before the loop.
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
 			
			// The same mask, mode and flags are sent on every hop; only the path changes after a
			// redirect.
			os = clusterData.client.create(getName(f), mask, mode, createIfNonExistant, append, overwrite,
											replication, blockSize, progress, err, createParent, userInfo, statistics);
			
			if(err.error < 0) {
				err.error = -err.error;
			}

			// Only EACCES becomes an exception here; other codes fall through, and the outcome
			// then depends on whether the client returned a stream.
			if(err.error == Errno.EACCES) {
				throw new AccessControlException("User " + userInfo.getUserName() +
	                       "(user id "+userInfo.GetUserID() +")" + 
	                       " does not have access to create " + f);
			}
			 
			if(err.error == 136) {
				f = new Path(err.trailpath);
				clusterCount++;
			} 
    	} while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);
    	// With no stream from the client, the method returns null instead of throwing.
    	MapRFsDataOutputStream dos = null;
    	if(os != null) {
    		dos = new MapRFsDataOutputStream(os);
    		// Appending through create positions the stream at the end of the file, so writes
    		// start after the existing bytes.
    		if(append)
    			os.seekToEof();
    	}
    	return dos;
    }

    @Override
    public FSDataOutputStream create(Path f, FsPermission permission, 
    			boolean overwrite, int bufferSize, 
                short replication, long blockSize, Progressable progress)
    			throws IOException {
    	// Unlike the short overloads, this always passes ChunkSizeBit whatever the configuration says.
    	return create(f, ChunkSizeBit, permission, true, false, overwrite, bufferSize, replication, blockSize, progress, true);
    }
 
    /**
     * The short overloads share these defaults: mask from shouldUseDefaultBlockSize, default
     * permission, CREATE on, APPEND off, buffer size 0, the configured chunk size and parents
     * created.
     */
    @Override
    public FSDataOutputStream create(Path f, boolean overwrite) throws IOException {
       
    	return create(f, shouldUseDefaultBlockSize(), FsPermission.getDefault(), 
                true, false, overwrite, 0, getDefaultReplication(), chunkSize, null, true);
    }

    @Override
    public FSDataOutputStream create(Path f, Progressable progress) throws IOException {
        // Overwrite is fixed to true, so an existing file is replaced rather than rejected.
        return create(f, shouldUseDefaultBlockSize(), FsPermission.getDefault(), true, false, true, 0, getDefaultReplication(), chunkSize, 
                progress, true);
    }
    
    @Override
    public FSDataOutputStream create(Path f, short replication) throws IOException {
        // Same defaults with a caller-chosen replication; overwrite is again true.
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

    /**
     * Truncates through the client with up to eight redirects followed; success needs code 0 after
     * the loop, and EACCES is reported as AccessControlException.
     */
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

            // The client's boolean is returned only when the final code is 0.
            ret = clusterData.client.truncate(getName(f), newLength, err, userInfo);
            if (err.error < 0) {
                err.error = -err.error;
            }
            if (err.error == Errno.EACCES) {
                throw new AccessControlException("User "
                        + userInfo.getUserName()
                        + "(user id " + userInfo.GetUserID() + ")"
                        + " does not have access to " + f);
            }
            if (err.error == 136) {
                f = new Path(err.trailpath);
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);
        // Any code left after the loop, including a 136 still present after eight hops, becomes an
        // IOException carrying the number.
        if (err.error != 0) {
            throw new IOException("Truncate failed for file " + f
                    + " with error " + err.error);
        }
        return ret;
    }

    /**
     * Opens for reading, following up to eight redirects. Returns null when the client produced no
     * stream; only EACCES is turned into an exception, and bufferSize is not forwarded.
     */
    public FSDataInputStream open(Path f, int bufferSize) throws IOException, AccessControlException {
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue();
        int clusterCount = 0;
        MapRFsInStream is;
        do {
            clusterData = lookupClient(f);
            if (clusterData == null) {
                return null;
            }
            initError(err);
            
            is = clusterData.client.open(getName(f), err, userInfo, statistics);
            if (err.error < 0) {
                err.error = -err.error;
            }
            if (err.error == Errno.EACCES) {
                throw new AccessControlException("User " + userInfo.getUserName()
                        + "(user id " + userInfo.GetUserID() + ")"
                        + " does not have access to " + f);
            }
            if (err.error == 136) {
                f = new Path(err.trailpath);
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

        // The raw client stream is wrapped in the Hadoop-facing input stream.
        if(is != null) {
            return new MapRFsDataInputStream(is);
        }
        return null;
    }

    /**
     * Null until initConfig has run.
     */
    @Override
    public URI getUri() {
        return uri;
    }
    
    /**
     * Derived from uri, so it needs initConfig to have set that field.
     */
    @Override
    public String getScheme() {
    	return getUri().getScheme();
    }


    /**
     * Opens an existing file for appending with up to eight redirects followed, returning null
     * when the client gave no stream. The stream is wrapped as returned, without the seekToEof the
     * create path performs for APPEND, and bufferSize and progress are not forwarded.
     */
    public FSDataOutputStream append(Path f, int bufferSize, Progressable progress)
            throws IOException, AccessControlException {
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue();
        int clusterCount = 0;
        MapRFsOutStream os;
        do {
            clusterData = lookupClient(f);
            if (clusterData == null) {
                return null;
            }
            initError(err);
            os = clusterData.client.append(getName(f), err, userInfo, statistics);
            if (err.error < 0) {
                err.error = -err.error;
            }
            if (err.error == Errno.EACCES) {
                throw new AccessControlException("User " + userInfo.getUserName()
                        + "(user id " + userInfo.GetUserID() + ")"
                        + "  does not have access to " + f );
            }
            if (err.error == 136) {
                f = new Path(err.trailpath);
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);
        if(os != null) {
            return new MapRFsDataOutputStream(os);
        }
        return null;
    }

    /**
     * Same as getMapRFileStatus; a missing path raises FileNotFoundException.
     */
    @Override
    public FileStatus getFileStatus(Path f) throws IOException {
        return getMapRFileStatus(f);
    }


    /**
     * Renames src to dst through the client and, when the client reports a cross-volume rename,
     * falls back to copy, rename and delete. Returns false for a missing source, for code 17 and
     * for fallback failures, and throws for access and other errors.
     */
    public boolean rename(Path src, Path dst) throws IOException
    {
        ClusterData clusterData = null;
        ErrorValue err = new ErrorValue();

        // -1 means no result yet; it is replaced by the client's return value on the first call.
        int ret = -1;
        int clusterCount = 0;

        do {
            clusterData = lookupClient(src);
            
            if(clusterData == null) {
                return false;
            }
            initError(err);

            // Both names are made cluster-relative with getName; the client's return value and err
            // both carry codes, and the outcome below is judged by the return value.
            ret = clusterData.client.rename(getName(src), getName(dst), err, userInfo);
            
            if(err.error < 0)
                err.error = -err.error;
           
            // Only the source moves to the trail path; dst keeps its original name.
            if(err.error == 136) {
                src = new Path(err.trailpath);
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

        // 18: rename across volumes is not possible
        if (ret == 18) {
            // Fallback steps: copy src to a temporary sibling of the destination, rename that onto
            // dst, then delete src. For src /v1/a and an existing directory dst /v2/d, the target
            // becomes /v2/d/a and the temporary path /v2/d/a.tmp~!@.
            if (LOG.isInfoEnabled()) {
            	LOG.info("Cannot rename across volumes, falling back on copy/delete semantics");
            }

            if (exists(dst)) {
                FileStatus sdst = getFileStatus(dst);
                if (sdst.isDir()) {
                    dst = new Path(dst, src.getName());
                }
            }

            Path tmpDst = dst.suffix(".tmp~!@");

            // A temporary left by an earlier attempt is removed first so the copy starts from
            // nothing.
            if (exists(tmpDst)) {
            	delete(tmpDst, true);
            }

            // The copy keeps the source; if it fails, the partial temporary is removed and false
            // returned.
            if (!FileUtil.copy(this, src, this, tmpDst, false, getConf())) {
            	delete(tmpDst, true);
                return false;
            }

            // If this rename fails, the temporary copy is kept and false returned.
            if (!rename(tmpDst, dst)) {
            	LOG.error("Failed to rename " + tmpDst + " to " + dst);
                return false;
            }

            // The copy is already in place when this runs, so a failed delete leaves the data at
            // both src and dst.
            if (!delete(src, true)) {
            	LOG.error("Failed to delete " + src);
                return false;
            }
            // Marks the fallback as a success for the checks below.
            ret = 0;
        }

        // A missing source and code 17 are reported as false rather than as exceptions.
        if (ret == Errno.ENOENT || ret == 17) {
            return false;
        }

        if (ret == Errno.EACCES) {
        	throw new AccessControlException("User " + userInfo.getUserName() +
                       "(user id "+userInfo.GetUserID() +")" + 
                       " does has been denied access to rename  "+ getName(src) + " to " + getName(dst));
        }


        // Any other code, negated or not, becomes an IOException with its errno text.
        if(ret != 0) {
            int errVal = ret < 0 ? -ret : ret;
            throw new IOException("Error: " + Errno.toString(errVal));
        }
        
        return true;
    }
    
    /**
     * Deletes through the client, following each redirect without a hop count. Returns true only
     * for code 0; a missing path gives false, EACCES throws, and other failures are logged and
     * then either raised as a directory-needs-recursive error or reported as false.
     */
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
            
            // The false argument is what separates this from removeRecursive, which passes true in
            // the same position.
            error = clusterData.client.delete(getName(f), recursive, false, err, userInfo);

            if(err.error < 0) {
                err.error = -err.error;
            }
            
            // EACCES can come through the ErrorValue or, below, as the return value; both routes
            // throw.
            if(err.error == Errno.EACCES) {
                throw new AccessControlException("User " + userInfo.getUserName() +
                         "(user id "+userInfo.GetUserID() +")" + 
                         "  does not have access to " + f);
            }

            // Decisions from here on use the return value; the ErrorValue supplies the trail path
            // and the text in log messages.
            if(error == 136) {
                f = new Path(err.trailpath);
            } else if (error == Errno.EACCES) {
                throw new AccessControlException("User " + userInfo.getUserName() +
                        "(user id "+userInfo.GetUserID() +")" + 
                        "  does not have access to " + f);
            }  else if (error == Errno.ENOENT) {
                // A path that is already gone is only logged at debug level and ends with false.
                LOG.debug("Cannot delete non existent path " + f );
            } else if (error != 0) {
                LOG.error("Failed to delete path " + f + ", error: " +
                        Errno.toString(err.error) + " (" + err.error + ")");
                
                // After an unexpected code the path is examined: a directory deleted without
                // recursive raises an IOException advising the recursive flag, a path that no
                // longer exists gives false, and anything else leaves the loop and gives false.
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
        // Only a clean 0 counts as deleted.
        return (error == 0);
    }

    /**
     * Always recursive.
     */
    public boolean delete(Path f) throws IOException
    {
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
    
    /**
     * The configured or default chunk size, not a per-file value.
     */
    public long getDefaultBlockSize()
    {
        return chunkSize;
    }
    
    /**
     * Returns ChunkSizeBit only when the chunk size came from configuration, otherwise 0. The create and
     * mkdirs overloads use it as the mask.
     */
    int shouldUseDefaultBlockSize() {
        return chunkSizePresentInConf_? ChunkSizeBit : 0;
    }

    /**
     * Fixed at 3, whatever the configuration or the file says.
     */
    public short getDefaultReplication()
    {
        return 3;
    }

    /**
     * The ids inside may be unset until some lookupClient has run; populateAndGetUserInfo forces
     * that.
     */
    public MapRUserInfo getUserInfo()
    {
        return userInfo;
    }
    
    /**
     * Called for its side effect: lookupClient fills the numeric user ids the first time a cluster
     * is reached.
     */
    public void populateUserInfo(Path p) throws IOException {
    	ClusterData clusterData = lookupClient(p);
        if (clusterData == null) {
          throw new IOException("Bad URI: no such cluster, path: " + p );
        }
    }

    public MapRUserInfo populateAndGetUserInfo(Path p) throws IOException
    {
    	populateUserInfo(p);
        return userInfo;
    }
    
    /**
     * Creates a directory, and its parents when createParent is set, following each redirect
     * without a hop count. Errors throw, EACCES as AccessControlException; when needFid is set the
     * new directory's fid string from the ErrorValue is returned, otherwise null.
     */
    String makeDir(Path p, int mask, int mode, boolean compress, long chunkSize, boolean needFid, boolean createParent) throws IOException
    {
    	// Same 64K rule as create; chunkSize here is the argument, which shadows the field of the
    	// same name.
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
            
            // Redirect decisions use the return value, while err supplies the trail path and, when
            // requested, the fid.
            error = clusterData.client.mkdirs(getName(p), mask, mode, compress, chunkSize, err, needFid, createParent, userInfo);
        
            if(err.error < 0)
	           err.error = -err.error;

            if(error == 136) {
	           p = new Path(err.trailpath);
	        }
 		} while (error == 136);
 		
 		// Codes may arrive negated; they are made positive before EACCES is matched, so a negated
 		// EACCES is also reported as AccessControlException.
 		if (error != 0) {
    		if (error<0)
    			error=-error;
            if(error == Errno.EACCES) {
                throw new AccessControlException("User " + userInfo.getUserName() +
                       "(user id "+userInfo.GetUserID() +")" + 
                       "  has been denied access to create " + p.getName());
            }
    		String errStr = Errno.toString(error);
    		throw new IOException("Error: " + errStr+"("+error+"), file: "+p.getName()+", user name: "+userInfo.getUserName()+", ID: "+userInfo.GetUserID());
    	}
        return needFid ? err.fid : null;
    }

    /**
     * Returns true on every normal exit; failures surface as exceptions from makeDir. Compression
     * is requested and the mask follows the configuration.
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
        // CompressBit is ORed onto the default mask.
        makeDir(p, shouldUseDefaultBlockSize() | CompressBit, 
        			MapRClientImpl.getModeBits(permission, this.getConf()), compress, chunkSize, false, true);
        return true;
    }
    
    /**
     * An explicit chunk size always sets ChunkSizeBit, whatever the configuration holds.
     */
    public boolean mkdirs(Path f, FsPermission permission, long chunkSize)
  		  throws IOException
    {
        makeDir(f, ChunkSizeBit, MapRClientImpl.getModeBits(permission, this.getConf()), 
                true, chunkSize, false, true);
        return true;
    }

    /**
     * Both ChunkSizeBit and CompressBit are set, so the caller's chunk size and compress value are
     * both sent.
     */
    public boolean mkdirs(Path f, FsPermission permission, boolean compress, long chunkSize)
  		  throws IOException
    {
        makeDir(f, ChunkSizeBit | CompressBit, 
                MapRClientImpl.getModeBits(permission, this.getConf()), 
                compress, chunkSize, false, true);
        return true;
    }

    private static MapRFileStatus adjustFileStatus(MapRFileStatus fstatus, boolean needAuthority, String authority) {
        if(needAuthority) {
            Path p = new Path("maprfs", authority, fstatus.getPath().toUri().getPath());
    		fstatus.setPath(p);
    	}
    	return fstatus;
    }

    /**
     * Returns the status of a path, following up to eight redirects; a missing path raises
     * FileNotFoundException and EACCES raises AccessControlException. /mapr itself is answered
     * locally.
     */
    public MapRFileStatus getMapRFileStatus(Path f) throws IOException
    {
        ClusterData clusterData = null;
        URI u = makeAbsolute(f).toUri();
        String authority = u.getAuthority();
        boolean needAuthority = (authority!=null && !authority.isEmpty());
    	String rawPath = u.getPath();
        // /mapr, with or without the trailing slash, is a virtual directory of clusters; its
        // status is made locally with the current time and needs no server call.
        if(rawPath.equals("/mapr") || rawPath.equals("/mapr/")) {
            return adjustFileStatus(new MapRFileStatus("/mapr", System.currentTimeMillis()),
                                    needAuthority, authority);
        }
        
        MapRFileStatus fstatus = null;
        ErrorValue err = new ErrorValue();
        // Passed to the client along with the stripped name, recording that the caller used the
        // /mapr/<cluster> form.
        boolean needSlashMapr = rawPath.startsWith("/mapr/");        
        int clusterCount = 0;
        do {
            clusterData = lookupClient(f);
            if(clusterData == null) {
                return null;
            }
            initError(err);
            // The client receives the cluster-relative name from getNameStr, /a for /mapr/c1/a,
            // plus the scheme and authority it uses for the returned path.
            fstatus = clusterData.client.getFileStatus(getNameStr(rawPath), needSlashMapr, getScheme(), authority, err, userInfo);
    	    if(err.error < 0)
        	    err.error = -err.error;
            if(err.error == Errno.EACCES) {
            	throw new AccessControlException("User " + userInfo.getUserName() + "(user id "+userInfo.GetUserID() +")" + 
                                                 "  does not have access to " + f);
            }
            // The client is called with rawPath, authority and needSlashMapr, not f, so all three
            // are recomputed from the trail path before the next hop.
            if(err.error == 136) {
            	// The client call takes rawPath, authority and needSlashMapr rather than f, so all
            	// three are recomputed from the trail path before the next hop.
            	f = new Path(err.trailpath);
                u = makeAbsolute(f).toUri();
                authority = u.getAuthority();
                rawPath = u.getPath();
                needSlashMapr = rawPath.startsWith("/mapr/");
                clusterCount++;
            }
        } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

   	    // A null status means not found; for a relative input the message also shows the absolute
   	    // path it resolved to.
   	    if(fstatus == null) {
            String msg = "Requested file " + f + " does not exist" +
                 (f.isAbsolute()?".":" (Absolute path: " + rawPath + ").");             
            throw new FileNotFoundException(msg);
   	    }

        return fstatus;
    }

    /**
     * Lists the /mapr virtual directory: one directory status per cluster known to ClusterConf,
     * named /mapr/<cluster> and stamped with the same time. Returns null when no cluster is known;
     * with an authority the paths are qualified as in adjustFileStatus.
     */
    public MapRFileStatus[] slashReaddir(String authority) throws IOException {
        boolean needAuthority = (authority!=null && !authority.isEmpty());
        List<ClusterConf.ClusterEntry> clusterList = clusterConf.getClusterList();
        if(clusterList.isEmpty()) {
            return null;
        }

        MapRFileStatus result[] = new MapRFileStatus[clusterList.size()];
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

    /**
     * Lists a directory, or returns the status of a single file, after following up to eight
     * redirects on the status call. /mapr lists the clusters; showVols and showHidden go to the
     * client's listing unchanged.
     */
    public MapRFileStatus[] listMapRStatus(Path f, boolean showVols, boolean showHidden) throws IOException
    {
        ClusterData clusterData = null;
        URI u = makeAbsolute(f).toUri();
        String authority = u.getAuthority();
    	String rawPath = u.getPath();
        
        /* "/mapr" itself lists the known clusters */
        if (rawPath.equals("/mapr") || rawPath.equals("/mapr/")) {
    	    // /mapr, with or without trailing slash, short-circuits to the cluster list.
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
            // The status is fetched first to decide between a file and a directory; name keeps the
            // last hop's value and is reused by listStatus below.
            status = clusterData.client.getFileStatus(name, needSlashMapr, getScheme(), authority, err, userInfo);
        
	        if(err.error < 0) {
                err.error = -err.error;
			}

            if(err.error == 136) {
                f = new Path(err.trailpath);
                u = makeAbsolute(f).toUri();
                authority = u.getAuthority();
                rawPath = u.getPath();
                needSlashMapr = rawPath.startsWith("/mapr/");
                clusterCount++;
   		    }
		} while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);
		
		if(err.error == Errno.EACCES) {
			throw new AccessControlException("User " + userInfo.getUserName() +
                       "(user id "+userInfo.GetUserID() +")" + 
                       "  does not have access to " + f);
		}
		        
        if (status == null) {
            throw new FileNotFoundException(f.toString());
        }

        // A file lists as itself, in a one-element array.
        if (!status.isDir()) {
            return new MapRFileStatus[] { status };
        }

        // The listing runs on the client from the last hop with that hop's authority; it is not
        // itself retried on redirect.
        MapRFileStatus[] result = clusterData.client.listStatus(name,
                                                                showVols,
                                                                needSlashMapr,
                                                                showHidden,
                                                                getScheme(),
                                                                authority,
                                                                err,
                                                                userInfo);

        // A null listing becomes an exception only for EACCES, 1 and 36; any other code makes the
        // method return null.
        if(result == null) {
    		if(err.error < 0)
			    err.error = -err.error;
            if(err.error == Errno.EACCES) {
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

    /**
     * Returns one page of a directory listing without redirect handling. The result's cookie is
     * the offset of the last entry, to be passed back as cookie for the next page: three entries
     * whose last offset is 900 give MapRReaddirLite(3, 900, statuses).
     */
    public MapRReaddirLite listStatusLite(Path f, int cid, int cinum, int uniq, int count, long cookie, boolean showHidden) throws IOException
    {
        ClusterData clusterData = null;
        int entriesCount = 0;
        long respCookie = 0;
        
        URI u = makeAbsolute(f).toUri();
        String authority = u.getAuthority();
    	String rawPath = u.getPath();
       
        MapRFileStatus[] statuses = null;
        // For /mapr the paging arguments are ignored and every cluster comes back at once.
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
  
    	    // The paging and identity arguments are forwarded as is; this class does not interpret
    	    // them.
    	    statuses = clusterData.client.listStatusLite(name, cid, cinum, uniq, count, cookie, showHidden,
                                                         getScheme(), authority, err, userInfo);
    	    if(statuses == null) {
     		    if(err.error < 0) {
    			    err.error = -err.error;
			    }
                if (err.error == Errno.EACCES) {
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
        // A null or empty page gives count 0 and cookie 0.
        if (statuses != null && statuses.length > 0 ) {
            entriesCount = statuses.length;
            respCookie = statuses[entriesCount -1].getOffset(); 
        }

        return new MapRReaddirLite(entriesCount, respCookie, statuses);
    }

    /**
     * Hadoop listing: volumes and hidden entries are left out.
     */
    @Override
    public MapRFileStatus[] listStatus(Path f) throws IOException
    {
    	return listMapRStatus(f, false, false);
    }

    /**
     * Only the first call after opening does any work, so repeated closes are harmless;
     * synchronized so two closes of the same instance cannot both decrement the instance count.
     */
    @Override
    public synchronized void close() throws IOException
    {
        if (!fileSystemOpen) {
            return;
        }
        // The base class close runs while fileSystemOpen is still true, so any deletes it issues
        // for deleteOnExit paths still pass checkOpen.
        super.close();
        // Only per-instance tables are cleared; clients in the shared clusterTable stay available
        // to other instances.
        localClusterList.clear();
        localClusterTable.clear();
        
        // The last instance to close shuts BackgroundWork down; a later initConfig starts it again
        // from zero.
        synchronized (numInstancesLock) {
            numInstances--;
            if (numInstances == 0) {
                BackgroundWork.close();
            }
        }
        
        fileSystemOpen = false;
    }

  /**
   * Gate called at the top of lookupClient, so nearly every remote operation checks it.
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
    if (pathStr.startsWith("/mapr/")) {
      // Splitting at most four ways keeps the rest of the path in one piece: /mapr/c1/a/b gives
      // ["", "mapr", "c1", "a/b"] and c1. /mapr/c1 has only three parts and throws, while
      // /mapr/c1/ gives four, the last empty, and returns c1.
      String[] parts = pathStr.split(Path.SEPARATOR, 4);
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
    if (pathStr.startsWith("/mapr/")) {
      // Same split as getClusterNameUnchecked: /mapr/c1/a/b becomes /a/b, /mapr/c1 and /mapr/c1/
      // both become /, and paths outside /mapr/ come back unchanged.
      String[] parts = pathStr.split(Path.SEPARATOR, 4);
      // parts[0] is empty string, because the path starts with '/'
      // parts[1] is "mapr"
      // parts[2] is cluster name
      if (parts.length <= 3) {
        return Path.SEPARATOR;
      } else {
        return Path.SEPARATOR + parts[3];
      }
    } else {
      return pathStr;
    }
  }

  public String getName(Path p) {
    return getNameStr(makeAbsolute(p).toUri().getPath());
  }

  public String getDefaultClusterName() {
    return this.clusterName;
  }

  /**
   * Resolves through the same ClusterConf lookup as lookupClient(Path), with this instance's uri
   * and default name as fallbacks, but creates no client.
   */
  public String getClusterName(URI p) throws IOException {
    ClusterConf.ClusterEntry centry = null;

    centry = clusterConf.getClusterByPath(this, p, this.uri, this.clusterName);
    if (centry != null) {
      return centry.getClusterName();
    } else {
      throw new IOException("Could not get cluster for " + uri + "Please check if $MAPR_HOME/conf/mapr-clusters.conf has valid entries.");
    }
  }

      /**
       * Replaces the statistics object handed to newly opened streams; streams already open keep
       * the old one.
       */
      void setStatistics(Statistics stats) {
      super.statistics = stats;
    }

    public boolean getClusterNameUnique(){
        return clusterNameUnique;
    }

    public List<ClusterConf.ClusterEntry> getClusterList() {
        return localClusterList;
    }

    /**
     * Static view of the clamped read-ahead thread count in the shared parameters.
     */
    public static int getRAThreads() { return clientInitParams.maxRAThreads; }

  // Dummy implementation of addDelegationTokens() for MapR filesystem
  public Token<?>[] addDelegationTokens(final String renewer, Credentials credentials)
      {
    // No tokens are issued; callers get null rather than an empty array.
    return null;
  }

  /**
   * Space used comes from the status of the default cluster only.
   */
  @Override
  public long getUsed() throws IOException {
    FsStatus fsStatus = getStatus();
    return fsStatus.getUsed();
  }

  public boolean supportsSymlinks() {
    return true;
  }

  /**
   * Wraps the int variant and turns its codes into Hadoop exceptions: -1, 17, EACCES, ENOENT and
   * 20 each get their own type, and any other non-zero code returns without an exception.
   */
  @Override
  public void createSymlink(final Path target, final Path link,
      final boolean createParent) throws AccessControlException,
      FileAlreadyExistsException, FileNotFoundException,
      ParentNotDirectoryException, IOException {

    // The target is passed as text, so a relative target keeps its relative form.
    int err = createSymlink(target.toString(), link, createParent);
    if (err == -1) {
      throw new IOException("Cannot create symlink");
    } else if (err == 17) {
      throw new FileAlreadyExistsException("Cannot create symlink");
    } else if (err == Errno.EACCES) {
      throw new AccessControlException("User " + userInfo.getUserName()
          + "(user id " + userInfo.GetUserID()
          + ")  does not have access to create symlink");
    } else if (err == Errno.ENOENT) {
      throw new FileNotFoundException(link
          + " not found to create symlink");
    } else if (err == 20) {
      throw new ParentNotDirectoryException(
          "Parent directory not found to create symlink");
    }
  }

  /**
   * Create a symbolic link to path link which points to target.
   *
   * @param target
   *          the specified target
   * @param link
   *          the link to be created that points to target
   * @param createParent
   *          if true create the non-existent parent dirs
   * @return int error value (-1 on unknown error)
   * @throws IOException
   */
  public int createSymlink(final String target, Path link,
      final boolean createParent) throws IOException {
    URI u = makeAbsolute(new Path(target)).toUri();
    if (u != null) {
      String scheme = u.getScheme();
      if (scheme != null && !scheme.equalsIgnoreCase("maprfs")) {
        throw new IOException(
            "Cannot create symlinks to non-maprfs filesystems");
      }
    }
    // One ErrorValue serves every hop; it is not cleared between calls here.
    ErrorValue linkErr = new ErrorValue();
    do {
      ClusterData clusterData = lookupClient(link);
      if (clusterData == null) {
        return -1;
      }

      // Mask, mode and chunk size follow the same defaults as the short create overloads.
      int mask = shouldUseDefaultBlockSize();
      int mode = MapRClientImpl.getModeBits(FsPermission.getDefault(),
          getConf());
      clusterData.client.createSymlink(target, getName(link),
          createParent, mask, mode, chunkSize, linkErr, userInfo);
      if (linkErr.error < 0) {
        linkErr.error = -linkErr.error;
      }
      // Only the link moves to the trail path; the target text is the same on every hop, and there
      // is no hop count.
      if (linkErr.error == 136) {
        link = new Path(linkErr.trailpath);
      }
    } while (linkErr.error == 136);
    // The last code, already made non-negative; 0 means created.
    return linkErr.error;
  }

  /**
   * @param f
   *          the filename/directory name
   * @return 0 on success, -1 if no cluster client is available, otherwise
   *         the error of the delete
   */
  public int removeRecursive(final Path f) throws AccessControlException,
      FileNotFoundException, IOException {
    // Refuses paths whose scheme is not maprfs, compared without regard to case; paths with no
    // scheme pass.
    URI u = makeAbsolute(f).toUri();
    if (u != null) {
      String scheme = u.getScheme();
      if (scheme != null && !scheme.equalsIgnoreCase("maprfs")) {
        throw new IOException(
            "Cannot do delete recursive to non-maprfs filesystems");
      }
    }

    Path tPath = f;
    ErrorValue err = new ErrorValue();
    int error;
    // Fixed true for both the client call and the directory check below.
    boolean recursive = true;
    do {
      ClusterData clusterData = lookupClient(tPath);
      if (clusterData == null) {
        return -1;
      }

      initError(err);
      // Passes true where delete passes false.
      error = clusterData.client.delete(getName(tPath), recursive, true, err,
          userInfo);
      if (err.error < 0) {
        err.error = -err.error;
      }
      if (err.error == Errno.EACCES) {
        throw new AccessControlException("User " + userInfo.getUserName()
            + "(user id " + userInfo.GetUserID()
            + ")  does not have access to " + tPath);
      }
      // A 136 moves on to the trail path; any other code ends the loop.
      if (error == 136) {
        tPath = new Path(err.trailpath);
      } else {
        if (error == Errno.EACCES) {
          throw new AccessControlException("User " + userInfo.getUserName()
              + "(user id " + userInfo.GetUserID()
              + ")  does not have access to " + tPath);
        } else if (error == Errno.ENOENT) {
          LOG.debug("Cannot delete non existent path " + tPath);
        } else if (error != 0) {
          LOG.error("Failed to delete path " + tPath + ", error: "
              + Errno.toString(err.error) + " (" + err.error + ")");
          try {
            FileStatus fStatus = this.getMapRFileStatus(tPath);
            if (fStatus.isDir() && !recursive) {
              throw new IOException("Could not delete dir " + tPath + ", Error: "
                  + Errno.toString(err.error)
                  + ", Try with recursive flag set to true");
            }
          } catch (FileNotFoundException e) {
            // When the path can no longer be found after a failure, the failure code itself is
            // returned.
            return error;
          }
        }
      }
    } while (error == 136);
    // 0 on success, otherwise the last code from the client, ENOENT included for a path that did
    // not exist.
    return error;
  }

  /**
   * Create a hardlink to path oldpath, hlink
   *
   * @param oldpath
   *          the old path
   * @param newpath
   *          the new path to be created
   */
  public int createHardlink(final Path oldpath, final Path newpath)
      throws AccessControlException, FileAlreadyExistsException,
      FileNotFoundException, ParentNotDirectoryException, IOException {
    // The scheme check is made on the existing file, not on the new link.
    URI u = makeAbsolute(oldpath).toUri();
    if (u != null) {
      String scheme = u.getScheme();
      if (scheme != null && !scheme.equalsIgnoreCase("maprfs")) {
        throw new IOException(
            "Cannot create hardlinks to non-maprfs filesystems");
      }
    }

    ErrorValue linkErr = new ErrorValue();
    // Only the new path is replaced by a trail path; every round resolves the client and the
    // source name from oldpath.
    Path tNewpath = newpath;
    do {
      ClusterData clusterData = lookupClient(oldpath);
      if (clusterData == null) {
        // A missing client ends the loop with -1, which is returned.
        linkErr.error = -1;
        break;
      }

      clusterData.client.createHardlink(getName(oldpath), getName(
          tNewpath), linkErr, userInfo);
      if (linkErr.error < 0) {
        linkErr.error = -linkErr.error;
      }
      if (linkErr.error == 136) {
        tNewpath = new Path(linkErr.trailpath);
      }
    } while (linkErr.error == 136);

    // Codes map to exceptions: 21 to a directory-not-allowed IOException, 17 to
    // FileAlreadyExistsException, EACCES to AccessControlException, ENOENT to
    // FileNotFoundException, 20 to ParentNotDirectoryException and 18 to an IOException; other
    // non-zero codes are logged and returned.
    if (linkErr.error == 21) {
      throw new IOException(oldpath + " hard link not allowed for directory");
    } else if (linkErr.error == 17) {
      throw new FileAlreadyExistsException(tNewpath + " "
          + Errno.toString(17));
    } else if (linkErr.error == Errno.EACCES) {
      throw new AccessControlException("User " + userInfo.getUserName()
          + "(user id " + userInfo.GetUserID()
          + ")  does not have access to create hardlink");
    } else if (linkErr.error == Errno.ENOENT) {
      throw new FileNotFoundException("failed to create hard link: " + tNewpath
          + " -> " + oldpath + " " + Errno.toString(Errno.ENOENT));
    } else if (linkErr.error == 20) {
      throw new ParentNotDirectoryException(tNewpath + " "
          + Errno.toString(20));
    } else if (linkErr.error == 18) {
      throw new IOException("failed to create hard link: " + tNewpath + " -> "
          + oldpath + " " + Errno.toString(18));
    } else if (linkErr.error != 0) {
      LOG.error("failed to create hard link: " + tNewpath + " -> " + oldpath
          + " " + Errno.toString(linkErr.error));
    }
    return linkErr.error;
  }

  /**
   * Returns block locations for a byte range of a file, following up to eight redirects. A null
   * file gives null, an unreachable cluster gives an empty array, negative offsets or lengths are
   * refused, and the three flags go to the client unchanged.
   */
  public MapRBlockLocation[] getMapRFileBlockLocations(
      final FileStatus file, final long start, final long len,
      final boolean usePrimaryFid, boolean needDiskBlocks, boolean fullBlockInfo)
      throws IOException {
    if (file == null) {
      return null;
    }

    // The path sent to the client is cluster-relative. After a 136 it is the trailpath's, and the
    // client is looked up again for the trailpath.
    String path = getName(file.getPath());
    if (path == null) {
      return new MapRBlockLocation[0];
    }

    if (start < 0) {
      throw new IOException("Negative offset is not supported.");
    }
    if (len < 0) {
      throw new IOException("Negative length is not supported.");
    }

    ErrorValue err = new ErrorValue();
    // The status's path picks the cluster, while path, its cluster-relative form, is what the
    // client receives.
    Path p = file.getPath();
    int clusterCount = 0;
    MapRBlockLocation[] result = null;
    do {
      ClusterData clusterData = lookupClient(p);
      if (clusterData == null) {
        return new MapRBlockLocation[0];
      }

      initError(err);
      // Only EACCES is turned into an exception; other codes leave the result as the client
      // produced it.
      result = clusterData.client.getBlockLocations(path, start, len,
          usePrimaryFid, needDiskBlocks, fullBlockInfo, err);
      if (err.error < 0) {
        err.error = -err.error;
      }

      if (err.error == Errno.EACCES) {
        throw new AccessControlException("User " + userInfo.getUserName()
            + "(user id " + userInfo.GetUserID()
            + ")  does not have access to " + path);
      }

      if (err.error == 136) {
        // do a parent lookup and start all over again.
        p = new Path(err.trailpath);
        path = getName(p);
        clusterCount++;
      }
    } while ((err.error == 136) && (clusterCount < MAX_SYMLINK_HEIGHT));
    // A null result becomes an empty array, so a caller that passed a file never sees null.
    return (result == null) ? new MapRBlockLocation[0] : result;
  }

  /**
   * Returns an array containing hostnames, offset and size of portions of the
   * given file.
   */
  @Override
  public BlockLocation[] getFileBlockLocations(FileStatus file, long start,
      long len) throws IOException {
    // Hadoop entry point with all three flags off.
    return getMapRFileBlockLocations(file, start, len, false, false, false);
  }

  /**
   * Set the user and group for a path
   *
   * @param p
   *          the path
   * @param user
   *          the user to be set
   * @param group
   *          the group to be set
   */
  public void setOwner(final Path p, final String user, final String group) throws IOException {
    if (LOG.isDebugEnabled()) {
      LOG.debug("setOwner: Path = " + p + " User = " + user + " Group = "
          + group);
    }

    // Only the case with both names null is refused; a single null is sent to the client as is.
    if ((user == null) && (group == null)) {
      throw new HadoopIllegalArgumentException("Invalid user/group arguments "
          + user + "/" + group + " for path " + p);
    }

    int error;
    Path tPath = p;
    ErrorValue err = new ErrorValue();
    do {
      ClusterData clusterData = lookupClient(tPath);
      if (clusterData == null) {
        return;
      }

      initError(err);
      // The return value carries the code; the ErrorValue only supplies the trail path. The loop
      // repeats for each 136 without a hop count.
      error = clusterData.client.setOwner(getName(tPath), user, group, err,
          userInfo);
      if (error < 0) {
        error = -error;
      }
      if (error == 136) {
        tPath = new Path(err.trailpath);
      }
    } while (error == 136);

    // After the loop, ENOENT, EACCES and any other non-zero code each throw, naming the final
    // path.
    if (error == Errno.ENOENT) {
      throw new FileNotFoundException(tPath.toString());
    } else if (error == Errno.EACCES) {
      throw new AccessControlException("User " + userInfo.getUserName()
          + "(user id " + userInfo.GetUserID()
          + ")  does not have access to set owner/group" + " for path " + tPath);
    } else if (error != 0) {
      throw new IOException("Could not set owner/group " + user + "/" + group
          + " for path " + tPath);
    }
  }

  /**
   * Set access/modification times of a file.
   *
   * @param p
   *          The path
   * @param mtime
   *          Set the modification time of this file. The number of
   *          milliseconds since Jan 1, 1970. A value of -1 means that this call
   *          should not set modification time.
   * @param atime
   *          Set the access time of this file. The number of milliseconds since
   *          Jan 1, 1970. A value of -1 means that this call should not set
   *          access time.
   */
  public void setTimes(final Path p, final long mtime, final long atime)
      throws IOException {
    // -1 for both times means nothing to change, so no cluster is contacted; a single -1 is passed
    // to the client as is.
    if ((mtime != -1) || (atime != -1)) {
      int error;
      Path tPath = p;
      ErrorValue err = new ErrorValue();
      do {
        ClusterData clusterData = lookupClient(tPath);
        if (clusterData == null) {
          return;
        }

        initError(err);
        error = clusterData.client.setTimes(getName(tPath), mtime, atime, err,
            userInfo);
        if (error < 0) {
          error = -error;
        }
        if (error == 136) {
          tPath = new Path(err.trailpath);
        }
      } while (error == 136);

      // Every failure, EACCES and ENOENT included, becomes the same generic IOException.
      if (error != 0) {
        throw new IOException("Could not set mtime/atime for " + tPath);
      }
    }
  }

  /**
   * Set permission of a path.
   *
   * @param p
   *          The path
   * @param permission
   *          Access permission
   */
  public void setPermission(final Path p, final FsPermission permission)
      throws IOException {
    // A null permission is a no-op; otherwise the permission's short form, such as 0755, is sent,
    // and every failure gives a generic IOException.
    if (permission != null) {
      int error;
      Path tPath = p;
      ErrorValue err = new ErrorValue();
      do {
        ClusterData clusterData = lookupClient(tPath);
        if (clusterData == null) {
          return;
        }

        initError(err);
        error = clusterData.client.setPermission(getName(tPath), permission
            .toShort(), err, userInfo);
        if (error < 0) {
          error = -error;
        }
        if (error == 136) {
          tPath = new Path(err.trailpath);
        }
      } while (error == 136);

      if (error != 0) {
        throw new IOException("Could not set permission for " + tPath);
      }
    }
  }

  /**
   * Returns the same status as getFileStatus; that status reports a link as a link, which
   * getLinkTarget and resolveLink rely on through isSymlink.
   */
  @Override
  public FileStatus getFileLinkStatus(final Path f)
      throws AccessControlException, FileNotFoundException,
      UnsupportedFileSystemException, IOException {
    return getMapRFileStatus(f);
  }

  /**
   * Return the final target of a chain of symbolic links.
   *
   * @param f
   *          The symbolic link to follow
   */
  public Path getLinkTarget(Path f) throws IOException {
    // Follows a chain of links to its end: with a -> b -> c and c a regular file, a gives c. A
    // path that is not a link throws, and a missing target throws FileNotFoundException from
    // getMapRFileStatus.
    MapRFileStatus status = this.getMapRFileStatus(f);
    if (!status.isSymlink()) {
      throw new IOException("Path " + f + " is not a symbolic link");
    }

    Path newPath = null;
    do {
      newPath = status.getSymlink();
      status = this.getMapRFileStatus(newPath);
    } while (status.isSymlink());
    return newPath;
  }

  /**
   * Follows one step only, returning the link's stored target.
   */
  protected Path resolveLink(Path f) throws IOException {
    MapRFileStatus status = this.getMapRFileStatus(f);
    if (!status.isSymlink()) {
      throw new IOException("Path " + f + " is not a symbolic link");
    }
    return status.getSymlink();
  }

  /**
   * null selects the default cluster.
   */
  @Override
  public FsStatus getStatus() throws IOException {
    return getStatus(null);
  }

  public FsStatus getStatus(Path p) throws IOException {
    ClusterData clusterData;

    // With no path the entry comes from the default cluster name; with a path it comes from the
    // path's cluster.
    if (p == null) {
      clusterData = lookupClient(clusterConf.getClusterEntryByName(this,
          clusterName));
    } else {
      clusterData = lookupClient(p);
    }

    if (clusterData == null) {
      return null;
    }
    return clusterData.client.getStatus();
  }


  /**
   * Checks the flag against whether the attribute exists now, then sets it. Any IOException while
   * reading counts as absent, so CREATE proceeds when the read failed for some other reason.
   */
  @Override
  public void setXAttr(Path path, String name, byte[] value, EnumSet<XAttrSetFlag> flag) throws IOException {
    boolean xAttrExists = false;
    try {
      byte val[] = getXAttr(path, name);
      xAttrExists = val != null;
    } catch (IOException e) {
      xAttrExists = false;
    }
    // XAttrSetFlag.validate throws when CREATE is requested for an existing attribute or REPLACE
    // for a missing one.
    XAttrSetFlag.validate(name, xAttrExists, flag);
    setXAttr(path, name, value);
  }

  @Override
  public void setXAttr(Path path, String name, byte[] value) throws IOException {
    int error;
    ErrorValue err = new ErrorValue();

    // Empty names and empty values are refused before any remote call.
    if ((name == null) || (name.length() == 0) || (value == null) || (value.length == 0)) {
      throw new IOException("Invalid Argument");
    }

    // A symlink is resolved to the end of its chain first, so the attribute is set on the final
    // target rather than on the link.
    MapRFileStatus fstatus = this.getMapRFileStatus(path);
    if (fstatus.isSymlink()) {
      path = getLinkTarget(path);
    }

    // Hops follow the code returned by the client, with no hop count.
    do {
      ClusterData clusterData = lookupClient(path);
      if (clusterData == null) {
        throw new IOException("no cluster");
      }

      initError(err);
      error = clusterData.client.setXAttr(getName(path), name, value, err, userInfo);

      if (error < 0) {
        error = -error;
      }

      if (error == 136) {
        path = new Path(err.trailpath);
      }
    } while (error == 136);

    // The error text comes from the returned code.
    if (error != 0) {
      throw new IOException(Errno.toString(error));
    }
  }

  /**
   * Reads one attribute of the path, or of its final target when it is a link. Codes other than
   * 136 are not thrown; the caller gets whatever the client returned, which the flag variant of
   * setXAttr treats as absent when null.
   */
  @Override
  public byte[] getXAttr(Path path, String name) throws IOException {
    int error;
    ErrorValue err = new ErrorValue();
    byte[] xval;


    MapRFileStatus fstatus = this.getMapRFileStatus(path);
    if (fstatus.isSymlink()) {
      path = getLinkTarget(path);
    }
    do {
      ClusterData clusterData = lookupClient(path);
      if (clusterData == null) {
        return null;
      }

      initError(err);
      xval = clusterData.client.getXAttr(getName(path), name, err, userInfo);
      // Unlike setXAttr, the code is taken from the ErrorValue rather than from the return value.
      error = err.error;

      if (error < 0) {
        error = -error;
      }

      if (error == 136) {
        path = new Path(err.trailpath);
      }
    } while (error == 136);
    return xval;
  }

  /**
   * Two steps: list the names, then fetch each value.
   */
  @Override
  public Map<String, byte[]> getXAttrs(Path path) throws IOException {
    List<String> names = this.listXAttrs(path);
    return this.getXAttrs(path, names);
  }

  @Override
  public Map<String, byte[]> getXAttrs(Path path, List<String> names) throws IOException {
    byte xval[];
    Map<String, byte[]> xmap = new HashMap<String, byte[]>();
    // One client round trip per name; a null value from getXAttr is stored under its name as null.
    for (String name : names) {
      xval = getXAttr(path, name);
      xmap.put(name, xval);
    }
    return xmap;
  }

    /**
     * Lists attribute names of the path, or of its final target when it is a link, following each
     * redirect without a hop count; any final non-zero code throws.
     */
    public List<String> listXAttrs(Path f) throws IOException {
        ErrorValue err = new ErrorValue();
        ClusterData clusterData;
        List<String> xnames;

        // The status is read only to detect a link; a missing path throws FileNotFoundException
        // here.
        FileStatus fstatus = getMapRFileStatus(f);

        if (fstatus.isSymlink()) {
           f = getLinkTarget(f);
        }
        int error;
        do {
            if ((clusterData = lookupClient(f)) == null) {
                return null;
            }
            initError(err);

            String pathStr = getName(f);

            xnames = clusterData.client.listXAttrs(pathStr, err, userInfo);

            error = err.error;
            if (error < 0) { error = -error; }
            // 136: redirected, retry on the trail path
            if (error == 136) {
                f = new Path(err.trailpath);
            }
        } while (error == 136);

        if (error != 0) {
            throw new IOException(Errno.toString(error));
        }
        return xnames;
    }


    /**
     * Removes one attribute from the path or its final target; the code comes from the return
     * value and any final non-zero one throws.
     */
    public void removeXAttr(Path f, String name) throws IOException  {

        ErrorValue err = new ErrorValue();
        ClusterData clusterData;
        FileStatus fstatus = getMapRFileStatus(f);
        if (fstatus.isSymlink()) {
            f = getLinkTarget(f);
        }
        int error;
        do {
            if ((clusterData = lookupClient(f)) == null) {
                throw new IOException("no cluster");
            }
            initError(err);

            error = clusterData.client.removeXAttr(getName(f), name, err, userInfo);
            if (error < 0) { error = -error; }
            // 136: redirected, retry on the trail path
            if (error == 136) {
                f = new Path(err.trailpath);
            }
        } while (error == 136);

        if (error != 0) {
            throw new IOException(Errno.toString(err.error));
        }
    }


    /**
     * Handles an error from the MapR client
     * <ul>
     *     <li>Translates some common POSIX error codes into appropriate exceptions</li>
     *     <li>The default is to translate to a {@link com.galvitor.fs.ErrnoException}</li>
     * </ul>
     */
    private void handleError(Path path, ErrorValue errorValue)
        throws IOException
    {
        // For a non-zero code this never returns normally: it always throws. Callers rely on that,
        // for example getStat returns its status only after this call.
        int err = errorValue.error;
        if (err == 0) {
            return;
        }

        if (err < 0) {
            err = -err;
        }

        String pathString = path.toString();
        // The operation name comes from the call stack: the first frame not named handleError is
        // the method that called it. Scanning starts at index 1 because index 0 is normally
        // getStackTrace itself. A failing getStat on /a thus reads "getStat() on '/a' failed with
        // error: ...".
        StackTraceElement[] stackFrames = Thread.currentThread().getStackTrace();
        String op = "<unknown>";

        for (int frameIdx = 1; frameIdx < stackFrames.length; frameIdx++)
        {
            String method = stackFrames[frameIdx].getMethodName();

            if (!method.equals("handleError"))
            {
                op = method;
                break;
            }
        }

        IOException e = null;
        // Default message; the EACCES case replaces it with one naming the user and id.
        String msg = String.format("%s() on '%s' failed with error: %s (%d).",
          op, pathString, Errno.toString(err), err);

        // EACCES becomes AccessControlException, ENOENT a PathNotFoundException carrying the path,
        // and every other code an ErrnoException holding the code.
        switch (err)
        {
            case Errno.EACCES:
                msg = String.format("User '%s' (user id %d) does not have permission for %s() on '%s'.",
                  userInfo.getUserName(), userInfo.GetUserID(), op, pathString);
                e = new AccessControlException(msg);
                break;
            case Errno.ENOENT:
                e = new PathNotFoundException(msg).initFilePath(pathString);
                break;
            default:
                e = new ErrnoException(msg, err);
        }

        throw e;
    }

    /**
     * Shared retry loop for operations written as executors: the handler carries the path, the
     * inputs and the ErrorValue, and the executor makes the client call. A 136 moves the handler
     * to the trail path and runs the executor again, with no hop count. Returns the last executor
     * result, or null when no client was found.
     */
    public <ReturnType> ReturnType executeCommand(FSCommandHandler handler, FSCommandHandler.ICommandExecutor<ReturnType> executor) throws IOException
    {
        ClusterData clusterData;
        // A fresh ErrorValue per command; executors read it through the handler, so it is the same
        // one the loop examines.
        handler.setErrorValue(new ErrorValue());
        ReturnType retValue = null;

        // Retry as long as the client reports a redirect (136) to another path.
        do {
            if ((clusterData = lookupClient(handler.getPath())) == null) {
                return null;
            }
            initError(handler.getErrorValue());
            // The executor reads handler.getPath() at call time, so after a redirect it sends the
            // trail path.
            retValue = executor.execute(clusterData.client);

            if (handler.getErrorValue().error == 136) {
                handler.setPath(new Path(handler.getErrorValue().trailpath));
            }
        } while (handler.getErrorValue().error == 136);

        return retValue;
    }

    /**
     * Set compression on a file or directory.  Not recursive.
     */
    public int setCompression(Path f, final boolean val, final String compName) throws IOException {

        // Inputs travel in typed arrays, booleans {val} and strings {compName}; the executor reads
        // each by index, so the order here must match the reads below.
        final FSCommandHandler handler = new FSCommandHandler(this, f, new boolean[]{val}, null, null, new String[]{compName});
        int error = executeCommand(handler, new FSCommandHandler.ICommandExecutor<Integer>() {
            @Override
            public Integer execute(MapRClientImpl client)
            {
                return client.setCompression(getName(handler.getPath()), handler.getBooleanInput(0), handler.getStringInput(0), handler.getErrorValue(), userInfo);
            }
        });

        // A non-zero result goes to handleError, which throws when the ErrorValue holds a code; a
        // normal return therefore means 0, or a non-zero return with no code in the ErrorValue.
        if(error != 0) handleError(f, handler.getErrorValue());
        return error;
    }

    /**
     * Perform a tiering operation.
     */
    public JNIFileTierStatus tierOp(final int op, Path f, final boolean verbose, final boolean blocking,
                                    final long shaHigh, final long shaLow, final long uniq)
            throws IOException {

        // Booleans {verbose, blocking}, ints {op} and longs {shaHigh, shaLow, uniq}; the executor
        // reads them back by these indices, so reordering here changes which argument the client
        // gets.
        final FSCommandHandler handler = new FSCommandHandler(this, f, new boolean[]{verbose, blocking}, new int[]{op},
                                                              new long[]{shaHigh, shaLow, uniq}, null);
        JNIFileTierStatus tStatus = executeCommand(handler, new FSCommandHandler.ICommandExecutor<JNIFileTierStatus>() {
            @Override
            public JNIFileTierStatus execute(MapRClientImpl client) {
                return client.tierOp(handler.getIntInput(0), getName(handler.getPath()),
                                                   handler.getBooleanInput(0), handler.getBooleanInput(1),
                                                   handler.getLongInput(0), handler.getLongInput(1),
                                                   handler.getLongInput(2), handler.getErrorValue(), userInfo);
            }
        });

        // The status is returned without consulting the ErrorValue.
        return tStatus;
    }

    public MapRFileStatus getStat(Path f) throws IOException {

        // No inputs beyond the path.
        final FSCommandHandler handler = new FSCommandHandler(this, f, null, null, null, null);
        MapRFileStatus status = executeCommand(handler, new FSCommandHandler.ICommandExecutor<MapRFileStatus>() {
            @Override
            public MapRFileStatus execute(MapRClientImpl client)
            {
                return client.getStat(getName(handler.getPath()), handler.getErrorValue(), userInfo);
            }
        });

        // Only a null status counts as failure; handleError then throws, or returns when the
        // ErrorValue holds 0, in which case null is returned.
        if(status == null) handleError(f, handler.getErrorValue());
        return status;
    }

    public MapRFileCount getFileCount(Path f) throws IOException {

      URI u = makeAbsolute(f).toUri();
      String rawPath = u.getPath();
      // /mapr and /mapr/ are refused since they list clusters rather than files.
      if ((rawPath.equals("/mapr")) || (rawPath.equals("/mapr/"))) {
          throw new IOException("Count does not work on mapr cluster directory");
      }

      ClusterData clusterData;
      // No redirect loop: the count comes from the first cluster resolved.
      if ((clusterData = lookupClient(f)) == null) {
        return null;
      }

      String name=getNameStr(rawPath);

      final ErrorValue err = new ErrorValue();
      initError(err);
      // The name is stripped of any /mapr/<cluster> prefix, as in getMapRFileStatus.
      MapRFileCount fileCount = clusterData.client.getFileCount(name, err, userInfo);
      if(fileCount == null) {
        if (err.error < 0) { err.error = -err.error; }

        if (err.error == Errno.EACCES) {
          String error_msg = "User " + userInfo.getUserName() + "(user id " + userInfo.GetUserID() +
                             ")  does not have access to " + f;
          throw new AccessControlException(error_msg);
        }

        // Failures map to AccessControlException for EACCES, FileNotFoundException for ENOENT and
        // IOException otherwise.
        String msg = "Failed to get file count for " + f + ", err: " + Errno.toString(err.error) + "(" + err.error + ")";
        switch (err.error) {
          case Errno.ENOENT:
              throw new FileNotFoundException(msg);
          default:
              throw new IOException(msg);
        }
      }

      return fileCount;
    }

    /**
     * Turns auditing on or off through the client, following each redirect without a hop count.
     * Returns -1 when no client is found and otherwise the last code, without throwing.
     */
    public int modifyAudit(Path f, final boolean val) throws IOException {
        ErrorValue err = new ErrorValue();
        ClusterData clusterData;
        int error;
        do {
            if ((clusterData = lookupClient(f)) == null) {
              return -1;
            }

            initError(err);

            error = clusterData.client.modifyAudit(getName(f), val, err, userInfo);
            if (error < 0) { error = -error; }
            // 136: redirected, retry on the trail path
            if (error == 136) {
                f = new Path(err.trailpath);
            }
        } while (error == 136);

        return error;
    }

    /**
     * Set wiresecurity on a file or directory.  Not recursive.
     */
    public int setWireSecurity(Path f, final boolean val) throws IOException {

        // Same pattern as setCompression, with a single boolean input.
        final FSCommandHandler handler = new FSCommandHandler(this, f, new boolean[]{val}, null, null, null);
        int error = executeCommand(handler, new FSCommandHandler.ICommandExecutor<Integer>() {
            @Override
            public Integer execute(MapRClientImpl client)
            {
                return client.setWireSecurity(getName(handler.getPath()), handler.getBooleanInput(0), handler.getErrorValue(), userInfo);
            }
        });

        if (error != 0) handleError(f, handler.getErrorValue());
        return error;
    }

    /**
     * Set DiskFlush on a file or directory. Not recursive.
     */
    public int setDiskFlush(Path f, final boolean val) throws IOException {

        // Same pattern as setWireSecurity.
        final FSCommandHandler handler = new FSCommandHandler(this, f, new boolean[]{val}, null, null, null);
        int error = executeCommand(handler, new FSCommandHandler.ICommandExecutor<Integer>() {
            @Override
            public Integer execute(MapRClientImpl client)
            {
                return client.setDiskFlush(getName(handler.getPath()), handler.getBooleanInput(0), handler.getErrorValue(), userInfo);
            }
        });

        if (error != 0) handleError(f, handler.getErrorValue());
        return error;
    }

    /**
     * Maps the wire enum to the public ACE type, one to one for seven values.
     */
    private MapRFileAce.AccessType toAccessType(FSAccessType fsAccessType) {
        if (fsAccessType == FSAccessType.AceRead) {
            return MapRFileAce.AccessType.READFILE;
        } else if (fsAccessType == FSAccessType.AceWrite) {
            return MapRFileAce.AccessType.WRITEFILE;
        } else if (fsAccessType == FSAccessType.AceExecute) {
            return MapRFileAce.AccessType.EXECUTEFILE;
        } else if (fsAccessType == FSAccessType.AceReadDir) {
            return MapRFileAce.AccessType.READDIR;
        } else if (fsAccessType == FSAccessType.AceAddChild) {
            return MapRFileAce.AccessType.ADDCHILD;
        } else if (fsAccessType == FSAccessType.AceDeleteChild) {
            return MapRFileAce.AccessType.DELETECHILD;
        } else if (fsAccessType == FSAccessType.AceLookupDir) {
            return MapRFileAce.AccessType.LOOKUPDIR;
        } else {
            // Unknown values trip the assertion when assertions are on; otherwise they are read as
            // READFILE.
            assert(false);
            return MapRFileAce.AccessType.READFILE;
        }
    }

    /**
     * Not recursive.
     */
    private void addAces(Path f, List<MapRFileAce> aces, boolean isSet) throws IOException {
        addAces(f, aces, isSet, false);
    }

    /**
     * Converts public ACEs to wire form and applies them through setAces. An empty list is
     * refused; each boolean expression is turned from infix to postfix by AceHelper and stored as
     * UTF-8 bytes, with noinherit and preservemodebits sent as -1 and no hint path.
     */
    private void addAces(Path f, List<MapRFileAce> aces, boolean isSet, boolean recursive) throws IOException {
        if (aces.size() == 0) {
            throw new IOException("Empty aces list");
        }
        ArrayList<FileACE> fileAces = new ArrayList<FileACE>();

        for (int i = 0; i < aces.size(); i++) {
            String postFixStr = AceHelper.toPostfix(aces.get(i).getBooleanExpression());
            fileAces.add(FileACE.newBuilder().setAccessType(aces.get(i).getAccessType().getValue())
                    .setBoolExp(ByteString.copyFromUtf8(postFixStr)).build());
        }
        setAces(f, fileAces, isSet, -1, -1, recursive, null);
    }

    /**
     * Set the access control expressions on the path f.
     *
     * It clears the existing ace expressions and applies the new aces.
     * @param f the filesystem path
     * @param aces list aces to be set for f.
     */
    public void setAces(Path f, List<MapRFileAce> aces) throws IOException {
      addAces(f, aces, true);
    }

    /**
     * Set the access control expressions on the path f.
     * if recursive flag is true, the aces would be set on all files/dirs
     * below the dir specified in f.
     *
     * It clears the existing ace expressions and applies the new aces.
     * @param f the filesystem path
     * @param aces list of aces to be set for f.
     * @param recursive the boolean to apply acexps recursively or not
     */
    public void setAces(Path f, List<MapRFileAce> aces, boolean recursive) throws IOException {
      addAces(f, aces, true, recursive);
    }

    /**
     * Modifies an expression on an existing file, by adding a new
     * boolean expression.
     * @param f the filesystem path
     * @param aces ace expressions to be added
     */
    public void modifyAces(Path f, List<MapRFileAce> aces) throws IOException {
      addAces(f, aces, false);
    }

    /**
     * Delete access control expressions on the path f.
     * It clears all the expressions.
     * @param f the filesystem path
     */
    public void deleteAces(Path f) throws IOException {
      delAces(f, false);
    }

    /**
     * Delete access control expressions on the path f.
     * if recursive is true, the ace rules are deleted recursively on
     * the dir specified in f. It clears all the expressions.
     * @param f the filesystem path
     * @param recursive the boolean to remove ace on the directory
     * recursively or not
     */
    public void deleteAces(Path f, boolean recursive) throws IOException {
      delAces(f, recursive);
    }

    /**
     * Get the current ACE expressions for a filesystem path.
     * @param f the filesystem path
     */
    public List<MapRFileAce> getAces(Path f) throws IOException {
      ArrayList<FileAceEntry> fileAceEntryList = getAces(f, false);
      // An error entry has no aces: -1 stands for an exception getAces logged, any other code is
      // an errno.
      if (fileAceEntryList.get(0).err == -1) {
        throw new IOException("getAces() on '" + f + "' failed");
      }
      // handleError throws for any non-zero code in the first entry.
      ErrorValue err = new ErrorValue();
      err.error = fileAceEntryList.get(0).err;
      handleError(f, err);
      // An empty ACE list is returned as null, not as an empty list.
      ArrayList<FileACE> fileAces = fileAceEntryList.get(0).aces;
      if (fileAces.size() == 0) {
          return null;
      }
      ArrayList<MapRFileAce> aces = new ArrayList<MapRFileAce>();
      for (int i = 0; i < fileAces.size(); i++) {
          MapRFileAce ace = new MapRFileAce(toAccessType(fileAces.get(i).getAccessType()));
          // Expressions come back in postfix and are converted to infix for callers, the reverse
          // of addAces.
          String inFixStr = AceHelper.toInfix(fileAces.get(i).getBoolExp().toStringUtf8());
          ace.setBooleanExpression(inFixStr);
          aces.add(ace);
      }
      return aces;
    }

    /**
     * Maximum number of file ace expressions.
     */
    public final int MaxNumFileAces = 7;

    /**
     * Records a failed path in the result: its name and code, with null ACEs, extra info and
     * permission.
     */
    public void addAceEntryError(ArrayList<FileAceEntry> acesList, Path f, int err) {
      acesList.add(new FileAceEntry(getName(f),
                                    null,
                                    err,
                                    null,
                                    null));
    }

    /**
     * Starts the walk at symlink height 0.
     */
    public ArrayList<FileAceEntry> getAces(Path f, boolean recursive) throws IOException {
      return getAces(f, recursive, 0);
    }

    /**
     * -1 passes no particular server index.
     */
    public ArrayList<FileAceEntry> getAces(Path f, boolean recursive, int symLinkHeight) throws IOException {
      return getAces(f, recursive, symLinkHeight, -1);
    }

    /**
     * Collects ACE entries for a path and, when recursive, for everything below it, depth first.
     * Problems become entries rather than exceptions: EINVAL for too many links or an odd file
     * type, -1 for an exception, and the client's code otherwise. Links are followed with the
     * height raised by one.
     */
    public ArrayList<FileAceEntry> getAces(Path f, boolean recursive, int symLinkHeight, int serveridx) throws IOException {
      ArrayList<FileACE> aces = new ArrayList<FileACE>();
      ArrayList<FileAceEntry> acesList = new ArrayList<FileAceEntry>();
      FileAceMoreInfo aceMoreInfo = new FileAceMoreInfo();
      ErrorValue err = new ErrorValue();
      ClusterData clusterData;
      FsPermission permission = null;

      // A height above 8 ends the walk with an EINVAL entry; 0 through 8 continue.
      if (symLinkHeight > MAX_SYMLINK_HEIGHT) {
        LOG.debug("Too many levels of symbolic links for path: " + getName(f));
        addAceEntryError(acesList, f, Errno.EINVAL);
        return acesList;
      }

      int error;
      do {
        if ((clusterData = lookupClient(f)) == null) {
          throw new IOException("no cluster");
        }
        initError(err);
        // check whether the path is dir or file
        try {
          // The path is stat'ed before the client call: a link restarts the walk at its target,
          // and anything that is neither file nor directory is reported as EINVAL.
          MapRFileStatus stat = getMapRFileStatus(f);
          permission = stat.getPermission();
          if (stat.isSymlink()) {
            f = stat.getSymlink();
            symLinkHeight++;
            return getAces(f, recursive, symLinkHeight);
          } else if (!stat.isFile() && !stat.isDirectory()) {
            LOG.debug("Path " + getName(f) + " is neither file/dir");
            addAceEntryError(acesList, f, Errno.EINVAL);
            return acesList;
          }
        } catch (Exception e) {
          // Any exception while stat'ing, FileNotFoundException included, is logged and recorded
          // as code -1.
          LOG.error(e.getMessage());
          addAceEntryError(acesList, f, -1);
          return acesList;
        }
        // The list, extra info and ErrorValue are filled by the client; the code is in the return
        // value.
        error = clusterData.client.getAces(getName(f), aces, aceMoreInfo, err, userInfo, serveridx);

        if (error < 0) { error = -error; }
        // 136: redirected, retry on the trail path
        if (error == 136) {
          f = new Path(err.trailpath);
        }
      } while (error == 136);

      // Recorded even when the code is non-zero, so callers find per-path failures among the
      // entries.
      acesList.add(new FileAceEntry(getName(f),
                                    aces,
                                    error,
                                    aceMoreInfo,
                                    permission));

      MapRFileStatus []childStatus = null;
      try {
        // A fresh stat after the loop decides whether to descend; files and non-recursive calls
        // stop here.
        MapRFileStatus status = getMapRFileStatus(f);
        if (!status.isDirectory()) {
          return acesList;
        }

        if (!recursive) {
          return acesList;
        }

        // recursive
        childStatus = listStatus(f);
        // A null listing is recorded as an error entry only when the ErrorValue left by the ACE
        // call holds a code.
        if (childStatus == null && (err.error != 0)) {
          if (err.error < 0) { err.error = -err.error; }
          LOG.debug("Error in getting child status for path " + getName(f) + ", error: " + err.error);
          addAceEntryError(acesList, f, err.error);
          return acesList;
        }
      } catch (Exception e) {
        LOG.debug("Error in getting child status for path " + getName(f) + ", error: " + e.getMessage());
        addAceEntryError(acesList, f, -1);
        return acesList;
      }

      // Each child starts a new walk at height 0, so the link limit applies per path, not across
      // the tree. The result holds the directory's entry, then each child's entries in listing
      // order.
      for (int i = 0; i < childStatus.length; i++) {
        ArrayList<FileAceEntry> acesOneDir = getAces(childStatus[i].getPath(), recursive);
        acesList.addAll(acesOneDir);
      }

      return acesList;
    }

    /**
     * Starts at symlink height 0.
     */
    public int delAces(Path f, boolean recursive) throws IOException {
      return delAces(f, recursive, 0);
    }

    /**
     * Clears all ACEs on a path, or on a tree when recursive. Returns -1 for too many links, odd
     * types or exceptions, otherwise the first non-zero code met, or 0.
     */
    public int delAces(Path f, boolean recursive, int symLinkHeight) throws IOException {
      ErrorValue err = new ErrorValue();
      ClusterData clusterData;

      if (symLinkHeight > MAX_SYMLINK_HEIGHT) {
        LOG.debug("Too many levels of symbolic links for path: " + getName(f));
        return -1;
      }
      int error;
      do {
        if ((clusterData = lookupClient(f)) == null) {
          throw new IOException("no cluster");
        }
        initError(err);
        try {
          // Links are followed to their targets with the height raised by one, as in getAces.
          MapRFileStatus stat = getMapRFileStatus(f);
          if (stat.isSymlink()) {
             f = stat.getSymlink();
             symLinkHeight++;
             return delAces(f, recursive, symLinkHeight);
          } else if (!stat.isFile() && !stat.isDirectory()) {
             LOG.debug("Path " + getName(f) + " is neither file/dir");
             return -1;
          }
        } catch (Exception e) {
          LOG.error(e.getMessage());
          return -1;
        }

        error = clusterData.client.delAces(getName(f), err, userInfo);

        if (error < 0) { error = -error; }
        // 136: redirected, retry on the trail path
        if (error == 136) {
          f = new Path(err.trailpath);
        }
      } while (error == 136);
      // A failure on the path itself stops the walk before any child is visited.
      if (error != 0) {
        return error;
      }

      MapRFileStatus status = getMapRFileStatus(f);
      if (!status.isDirectory()) {
        return error;
      }

      if (!recursive) {
        return error;
      }

      MapRFileStatus []childStatus = listStatus(f);
      if (childStatus == null && (err.error != 0)) {
        if (err.error < 0) { err.error = -err.error; }
        LOG.debug("Error in getting child status for path " + getName(f) + ", error: " + err.error);
        return err.error;
      }

      // Every child is processed; the first child failure is kept and later ones dropped, so
      // children returning 0, 5 and 7 give 5.
      for (int i = 0; i < childStatus.length; i++) {
        int childErr = delAces(childStatus[i].getPath(), recursive);
        if (childErr != 0 && error == 0) {
          error = childErr;
        }
      }

      return error;
    }

    /**
     * Starts at symlink height 0.
     */
    public int setAces(Path f, ArrayList<FileACE> aces, boolean isSet, int noinherit, int preservemodebits,
                       boolean recursive, Path hintAcePath)
      throws IOException {
      return setAces(f, aces, isSet, noinherit, preservemodebits, recursive, hintAcePath, 0);
    }

    /**
     * Applies wire ACEs to a path and, when recursive, to everything below it, with the same link
     * handling and return codes as delAces. isSet selects replacing, as the public setAces uses,
     * or adding, as modifyAces uses.
     */
    public int setAces(Path f, ArrayList<FileACE> aces, boolean isSet, int noinherit, int preservemodebits,
                       boolean recursive, Path hintAcePath, int symLinkHeight)
        throws IOException {
      ErrorValue err = new ErrorValue();
      ClusterData clusterData;

      if (symLinkHeight > MAX_SYMLINK_HEIGHT) {
          LOG.debug("Too many levels of symbolic links for path: " + getName(f));
          return -1;
      }
      int error;
      do {
        if ((clusterData = lookupClient(f)) == null) {
          throw new IOException("no cluster");
        }
        initError(err);
        try {
          MapRFileStatus stat = getMapRFileStatus(f);
          if (stat.isSymlink()) {
            f = stat.getSymlink();
            symLinkHeight++;
            return setAces(f, aces, isSet, noinherit, preservemodebits, recursive, hintAcePath, symLinkHeight);
          } else if (!stat.isFile() && !stat.isDirectory()) {
            LOG.debug("Path " + getName(f) + " is neither file/dir");
            return -1;
          }
        } catch (Exception e) {
          LOG.error(e.getMessage());
          return -1;
        }

        // The hint path is made cluster-relative before it is sent; null is passed through.
        String hintAceName = hintAcePath != null ? getName(hintAcePath) : null;
        error = clusterData.client.setAces(getName(f), aces, isSet, noinherit,
                                           preservemodebits, hintAceName, err, userInfo);
        if (error < 0) { error = -error; }
        // 136: redirected, retry on the trail path
        if (error == 136) {
          f = new Path(err.trailpath);
        }
      } while (error == 136);
      // A failure on the path itself stops the walk before any child is visited.
      if (error != 0) {
        return error;
      }

      MapRFileStatus status = getMapRFileStatus(f);
      if (!status.isDirectory()) {
        return error;
      }

      if (!recursive) {
        return error;
      }

      MapRFileStatus []childStatus = listStatus(f);
      if (childStatus == null && (err.error != 0)) {
        if (err.error < 0) { err.error = -err.error; }
        LOG.debug("Error in getting child status for path " + getName(f) + ", error: " + err.error);
        return err.error;
      }
      // Each child receives its parent directory as the hint path; the top-level call uses the
      // caller's hint, null when coming from addAces.
      for (int i = 0; i < childStatus.length; i++) {
        int childErr = setAces(childStatus[i].getPath(), aces, isSet, noinherit, preservemodebits,
                               recursive, f);
        if (childErr != 0 && error == 0) {
          error = childErr;
        }
      }

      return error;
    }

    /**
     * Sets the chunksize on a file or directory.
     */
    public int setChunkSize(Path f, final long val) throws IOException {

        // The value goes in the longs array at index 0 and is sent unchecked; the 64K rule of
        // makeDir and create is not applied here.
        final FSCommandHandler handler = new FSCommandHandler(this, f, null, null, new long[]{val}, null);
        int error = executeCommand(handler, new FSCommandHandler.ICommandExecutor<Integer>() {
            @Override
            public Integer execute(MapRClientImpl client)
            {
                return client.setChunkSize(getName(handler.getPath()), handler.getLongInput(0), handler.getErrorValue(), userInfo);
            }
        });

        if(error != 0) handleError(f, handler.getErrorValue());
        return error;
    }

  /**
   * Never creates parents; any non-zero code, -1 included, becomes an IOException with the errno
   * text.
   */
  public void createSymbolicLink(Path target, Path link) throws IOException {
    int err = createSymlink(target.toString(), link, false);
    if (err != 0) {
      throw new IOException("Failed to create symbolic link: " +link +" -> "+target +"."
                            + "Error: " + Errno.toString(err));
    }
  }

  /**
   * Lists a directory given as a fid string on a named cluster, or on the default cluster when the
   * name is null or empty. Volumes and hidden entries are included and paths are left unqualified;
   * the ErrorValue is not examined, so failures come back as whatever the client returned.
   */
  public MapRFileStatus[] scanDir(String cluster, String fidstr)
      throws IOException {

    ClusterConf.ClusterEntry centry = null;
    if (cluster == null || cluster.isEmpty()) {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
    } else {
      centry = clusterConf.getClusterEntryByName(this, cluster);
    }

    ClusterData clusterData = lookupClient(centry);
    if (clusterData == null) {
      return null;
    }

    ErrorValue err = new ErrorValue();
    return clusterData.client.listStatus(fidstr, true,
        false, true, getScheme(), null, err, userInfo);
  }

  /**
  * Scan the kv-store directly between the start and end keys.
  *
  * @param cluster
  *          MapR cluster name, defaults to the cluster of this filesystem
  * @param fidstr
  *          table/parent-path
  * @param start
  *          Start offset of KeyValue pairs
  * @param end
  *          End offset of KeyValue pairs
  * @param maxkeys
  *          Maximum Key Value pairs to scan.
  * @param fromGfsck
  *          true when called from gfsck
  * @return Returns the scanned KeyValue pairs
  */
 public byte[] scanKV(String cluster, String fidstr, byte[] start, byte[] end,
     int maxkeys, boolean fromGfsck) throws IOException {

   // A null or empty cluster name selects the default cluster.
   ClusterConf.ClusterEntry centry = null;
   if (cluster == null || cluster.isEmpty()) {
     centry = clusterConf.getClusterEntryByName(this, clusterName);
   } else {
     centry = clusterConf.getClusterEntryByName(this, cluster);
   }

   ClusterData clusterData = lookupClient(centry);

   if (clusterData == null) {
     return null;
   }
   ErrorValue err = new ErrorValue();
   // The ErrorValue is not examined; the client's bytes are returned as is.
   return clusterData.client.scanKV(fidstr, start, end, maxkeys, fromGfsck, err);
 }

  /**
   * Same scan with fromGfsck false.
   */
  public byte[] scanKV(String cluster, String fidstr, byte[] start, byte[] end,int maxkeys)
      throws IOException {

    return scanKV(cluster, fidstr, start, end, maxkeys, false);
  }

  /**
   * Scan the table directly
   */
  public Fileserver.KvstoreScanResponse scanKVGivenFid(Path path, Common.FidMsg kvFid,
      Fileserver.KvStoreKey start, Fileserver.KvStoreKey end) throws IOException {

    // Scans by fid; path only decides which cluster's client runs the scan and is replaced by
    // trail paths on redirect.
    ErrorValue err = new ErrorValue();
    int retry = 0;
    // Same eight-hop limit as the other loops, under a local name.
    int tryLimit = MAX_SYMLINK_HEIGHT;

    Fileserver.KvstoreScanResponse resp = null;
    do {
      ClusterData clusterData = lookupClient(path);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + path);
      }

      initError(err);
      resp = clusterData.client.scanKVGivenFid(kvFid, start, end, err);
      if (err.error < 0) {
        err.error = -err.error;
      }

      if (err.error == 136) {
        // do a parent lookup and start all over again.
        path = new Path(err.trailpath);
        retry++;
      }
    } while ((err.error == 136) && (retry < tryLimit));
    // EACCES throws AccessControlException; any other non-zero code an IOException with its errno
    // text.
    if (err.error != 0) {
      if (err.error == Errno.EACCES) {
        throw new AccessControlException("User " + userInfo.getUserName()
            + "(user id " + userInfo.GetUserID()
            + ")  does not have access to scan table");
      } else {
        throw new IOException("Failed to scan table, Error: " + Errno.toString(err.error) + " (" + err.error + ")");
      }
    }

    return resp;
  }

  /**
   * Lookup table directly
   */
  public Fileserver.KvstoreLookupResponse lookupKV(Path path, Fileserver.KvStoreKey key) throws IOException {

    ErrorValue err = new ErrorValue();
    int retry = 0;
    int tryLimit = MAX_SYMLINK_HEIGHT;
    // The name is recomputed from each trail path below, so the next hop sends the redirected
    // name.
    String name =  getName(path);
    Fileserver.KvstoreLookupResponse resp = null;
    do {
      ClusterData clusterData = lookupClient(path);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + name);
      }

      initError(err);
      resp = clusterData.client.lookupKV(name, key, err);

      if (err.error < 0) {
        err.error = -err.error;
      }

      if (err.error == 136) {
        // do a parent lookup and start all over again.
        path = new Path(err.trailpath);
        name = getName(path);
        retry++;
      }
    } while ((err.error == 136) && (retry < tryLimit));
    if (err.error != 0) {
      if (err.error == Errno.EACCES) {
        throw new AccessControlException("User " + userInfo.getUserName()
            + "(user id " + userInfo.GetUserID()
            + ")  does not have access to scan table");
      } else {
        throw new IOException("Failed to lookup key on table: " + name + ", Error: "
                              + Errno.toString(err.error) + " (" + err.error + ")");
      }
    }

    return resp;
  }


  /**
   * Create a volume link
   *
   * @param cluster
   *          optional cluster name to operate. If empty, defaults to
   *          clusterName in the uri
   * @param volName
   *          the volume name to be linked
   * @param volLink
   *          the link path for volume
   * @param writeable
   *          if true it is r-w (mutable) volume
   */
  public int createVolLink(String cluster, String volName, Path volLink,
      boolean writeable, boolean isHidden) throws IOException {

    // A null or empty cluster name selects the default cluster.
    ClusterConf.ClusterEntry centry = null;
    if (cluster == null || cluster.isEmpty()) {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
    } else {
      centry = clusterConf.getClusterEntryByName(this, cluster);
    }

    ClusterData clusterData = lookupClient(centry);
    if (clusterData == null) {
      return -1;
    }

    // Returns the client's code directly, with no redirect handling or exceptions.
    return clusterData.client.createVolLink(volName, getName(volLink),
        writeable, isHidden, userInfo);
  }

  /**
   * Delete a volume link
   *
   * @param cluster
   *          optional cluster name to operate. If empty, defaults to
   *          clusterName in the uri
   * @param volLink
   *          the link path for volume to be deleted
   */
  public int deleteVolLink(String cluster, String volLink) throws IOException {

    ClusterConf.ClusterEntry centry = null;
    if (cluster == null || cluster.isEmpty()) {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
    } else {
      centry = clusterConf.getClusterEntryByName(this, cluster);
    }

    ClusterData clusterData = lookupClient(centry);
    if (clusterData == null) {
      return -1;
    }
    // volLink is sent as given, without getName stripping.
    return clusterData.client.deleteVolLink(volLink, userInfo);
  }

  /**
   * Sets owner and group of an object named by fid on the default cluster. The fid format is
   * checked first, no redirects are followed, and ENOENT, EACCES and other codes each throw.
   */
  public void setOwnerFid(final String pfid, final String user, final String group) throws IOException {
    validateFid(pfid);
    if (LOG.isDebugEnabled()) {
      LOG.debug("setOwner: pfid = " + pfid + " User = " + user + " Group = " + group);
    }
    if ((user == null) && (group == null)) {
      throw new IOException("Invalid user/group arguments " + user + "/" + group + " for path " + pfid);
    }

    ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));

    if (clusterData == null) {
      throw new IOException("Unable to connect to MapR cluster!");
    }
    ErrorValue err = new ErrorValue();
    initError(err);
    int error = clusterData.client.setOwnerFid(pfid, user, group, err, userInfo);
    if (error < 0) {
      error = -error;
    }
    if (error == Errno.ENOENT) {
      throw new FileNotFoundException(pfid);
    } else if (error == Errno.EACCES) {
      throw new AccessControlException("User " + userInfo.getUserName() + "(user id " +
          userInfo.GetUserID() + ")  does not have access to set owner/group" + " for fid " + pfid);
    } else if (error != 0) {
      throw new IOException("Could not set owner/group " + user + "/" + group + " for fid " + pfid);
    }
  }

  public int getCidFromPath(Path path) {
    MapRFileStatus fsStatus;
    // Returns the status's cid, or 0 when the status is null or cannot be read; errors are logged,
    // not thrown, so a 0 result cannot be told apart from a failure.
    int cid = 0;
    try {
      fsStatus = getMapRFileStatus(path);
      if (null == fsStatus) {
        LOG.error("getCidFromPath getMapRFileStatus returned null.");
        return 0;
      }
      cid = fsStatus.getCid();
    } catch (IOException e) {
      LOG.error("getCidFromPath getMapRFileStatus threw exception. msg: " + e.getLocalizedMessage());
    }
    // Logged at info level on every call, success or not.
    LOG.info("getCidFromPath name space cid: " + cid);
    return cid;
  }

  /**
   * Returns -1 for a mount path not starting with "/" and for any exception, a failed client
   * lookup included; otherwise the client's result.
   */
  public int mountVolume(String cluster, String volName, String mountPath, String username) {
    ClusterConf.ClusterEntry centry;
    if (mountPath.charAt(0) != '/') {
      LOG.error("mountVolume: mount path " + mountPath + " is not absolute");
      return -1;
    }

    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      // Mount directories get the default permission's mode bits.
      int mode = MapRClientImpl.getModeBits(FsPermission.getDefault(), getConf());
      ClusterData clusterData = lookupClient(centry);
      return clusterData.client.mountVolume(volName, mountPath, username, userInfo, mode);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Same rules as mountVolume; the parent identifiers are passed through unchanged.
   */
  public int unmountVolume(String cluster, String volName, String mountPath, String username, int pCid, int pCinum,
                           int pUniq) {
    ClusterConf.ClusterEntry centry;
    if (mountPath.charAt(0) != '/') {
      LOG.error("unmountVolume: mount path " + mountPath + " is not absolute");
      return -1;
    }
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      ClusterData clusterData = lookupClient(centry);
      return clusterData.client.unmountVolume(volName, mountPath, username, pCid, pCinum, pUniq, userInfo);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Any failure, including the IOExceptions raised inside the try, is logged and turned into null;
   * the client is asked with caching off.
   */
  public String getVolumeName(int volId) throws IOException {
    ClusterConf.ClusterEntry centry;
    ClusterData clusterData;
    String volumeName = null;

    try {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
      clusterData = lookupClient(centry);

      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for cluster " + clusterName);
      }

      volumeName = clusterData.client.getVolumeName(volId, userInfo,false);
      if (volumeName == null) {
        throw new IOException("Failed to get VolumeName for volid: " + volId);
      }

      return volumeName;
    } catch (Exception e) {
      LOG.error("Exception in getVolumeName ", e);
      return null;
    }
  }

  /**
   * Same as getVolumeName, but lets the client answer from its cache.
   */
  public String getVolumeNameCached(int volId) throws IOException {
    ClusterConf.ClusterEntry centry;
    ClusterData clusterData;
    String volumeName = null;

    try {
      centry = clusterConf.getClusterEntryByName(this, clusterName);
      clusterData = lookupClient(centry);

      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for cluster " + clusterName);
      }

      volumeName = clusterData.client.getVolumeName(volId, userInfo, true);
      if (volumeName == null) {
        throw new IOException("Failed to get VolumeName for volid: " + volId);
      }

      return volumeName;
    } catch (Exception e) {
      LOG.error("Exception in getVolumeName ", e);
      return null;
    }
  }

  /**
   * Parses a fid string of three dotted integers, such as "11.22.33", and looks up its mount path
   * on the default cluster without the cache. Two or four parts, or a non-numeric part, raise
   * "Invalid fid format".
   */
  public String getMountPathFid(String fidStr) throws IOException {
    String[] fidTriple = FID_SPLITTER.split(fidStr);
    if (fidTriple.length != 3) {
      throw new IOException(fidStr + ": Invalid fid format");
    }
    try {
      int[] fidInts = { Integer.parseInt(fidTriple[0]), Integer.parseInt(fidTriple[1]),
          Integer.parseInt(fidTriple[2]) };

      return getMountPath(null, userInfo.getUserName(), fidInts[0], fidInts[1], fidInts[2],false);
    } catch (NumberFormatException exception) {
      throw new IOException(fidStr + ": Invalid fid format", exception);
    }
  }

  /**
   * Cached variant of getMountPathFid.
   */
  public String getMountPathFidCached(String fidStr) throws IOException {
    String[] fidTriple = FID_SPLITTER.split(fidStr);
    if (fidTriple.length != 3) {
      throw new IOException(fidStr + ": Invalid fid format");
    }
    try {
      int[] fidInts = { Integer.parseInt(fidTriple[0]), Integer.parseInt(fidTriple[1]),
          Integer.parseInt(fidTriple[2]) };

      return getMountPath(null, userInfo.getUserName(), fidInts[0], fidInts[1], fidInts[2], true);
    } catch (NumberFormatException exception) {
      throw new IOException(fidStr + ": Invalid fid format", exception);
    }
  }

  /**
   * Resolves a mount path on the named cluster, the default one when the name is null or empty;
   * any exception is logged and null returned.
   */
  public String getMountPath(String cluster, String username, int pCid, int pCinum, int pUniq, boolean useCache) {
    ClusterConf.ClusterEntry centry;
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      ClusterData clusterData = lookupClient(centry);
      return clusterData.client.getMountPath(username, pCid, pCinum, pUniq, userInfo, useCache);
    } catch (Exception e) {
      LOG.error("Exception in getNewMountPath", e);
      return null;
    }
  }

  /**
   * Same as the six-argument form with caching off.
   */
  public String getMountPath(String cluster, String username, int pCid, int pCinum, int pUniq) {
    ClusterConf.ClusterEntry centry;
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      ClusterData clusterData = lookupClient(centry);
      return clusterData.client.getMountPath(username, pCid, pCinum, pUniq, userInfo, false);
    } catch (Exception e) {
      LOG.error("Exception in getNewMountPath", e);
      return null;
    }
  }

  /**
   * -1 when no client is found or on any exception, otherwise the client's result.
   */
  public int createSnapshot(String cluster, String volumeName, int volId, int rootCid, String snapshotName,
                            boolean mirrorSnapshot, long expirationTime, String username) {
    ClusterConf.ClusterEntry centry;
    try {
      if (cluster != null && !cluster.isEmpty()) {
        centry = clusterConf.getClusterEntryByName(this, cluster);
      } else {
        centry = clusterConf.getClusterEntryByName(this, clusterName);
      }

      ClusterData clusterData = lookupClient(centry);

      if (null == clusterData)
        return -1;

      return clusterData.client.createSnapshot(volumeName, volId, rootCid, snapshotName, mirrorSnapshot, expirationTime,
                                               username, userInfo);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Reads the parameters of the default cluster.
   */
  public QueryServiceParam getQueryServiceParam() throws IOException, InterruptedException {
    return getQueryServiceParam(clusterName);
  }
  
  public QueryServiceParam getQueryServiceParam(String clusterName) throws IOException, InterruptedException {
    
    // A name ClusterConf does not know raises ClusterNotFoundException.
    ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, clusterName);
    if (null == centry) {
      throw new ClusterNotFoundException(clusterName);
    }
    
    ClusterData clusterData = lookupClient(centry);
    return clusterData.client.getQueryServiceParam();
  }
  
  /**
   * Applies to the default cluster.
   */
  public void setQueryServiceParam(QueryServiceParam qsp) throws IOException, InterruptedException {
    setQueryServiceParam(clusterName, qsp);
    return;
  }
  
  public void setQueryServiceParam(String clusterName, QueryServiceParam qsp) 
      throws IOException, InterruptedException {
    ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, clusterName);
    if (null == centry) {
      throw new ClusterNotFoundException(clusterName);
    }
    
    ClusterData clusterData = lookupClient(centry);
    clusterData.client.setQueryServiceParam(qsp);
  }
  
  /**
   * Clears the parameters on the default cluster.
   */
  public void clearQueryServiceParam() throws IOException, InterruptedException {
    clearQueryServiceParam(clusterName);
    return;
  }

  public void clearQueryServiceParam(String clusterName) throws IOException, InterruptedException {
    ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, clusterName);
    if (null == centry) {
      throw new ClusterNotFoundException(clusterName);
    }
    
    ClusterData clusterData = lookupClient(centry);
    clusterData.client.clearQueryServiceParam();
  }
  
  /**
   * Any failure, an unknown cluster included, yields null.
   */
  private String getZkConnectStringInternal(String cName) {
    try {
      ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, cName);

      ClusterData clusterData = lookupClient(centry);
      if (clusterData == null)
        return null;
      return clusterData.client.getZkConnectString();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Uses the default cluster; failures come back as null, not as exceptions.
   */
  public String getZkConnectString() throws IOException {
    return getZkConnectStringInternal(clusterName);
  }

  private MapRClientImpl getMapRClient(String uri) throws IOException {
    String cName;
    if (!uri.startsWith("maprfs:///")) {
      throw new IOException("Invalid prefix in " + uri +
          " expecting " + "maprfs:///");
    }

    // Removes the prefix, leaving for example "mapr/c1/".
    uri = uri.replaceFirst("maprfs:///", "");
    if (uri.isEmpty()) {
      cName = clusterName;
    } else {
      // "mapr/" followed only by slashes names no cluster.
      if (uri.matches("mapr/+")) {
        throw new IOException("Invalid cluster path in " + uri +
            " expecting " + "maprfs:///");
      }

      // replaceFirst takes a regex; "mapr/" has no special characters, so its first occurrence is
      // removed. A rest without it, like "c1", is used as the cluster name unchanged.
      uri = uri.replaceFirst("mapr/", "");
      // remove multiple slashes at the end of cluster name
      uri = uri.replaceAll("/+$", "");
      cName = uri;
    }

    try {
      ClusterConf.ClusterEntry centry =
          clusterConf.getClusterEntryByName(this, cName);

      return lookupClient(centry).client;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Resolves job tracker addresses. With no configuration the default cluster's client supplies
   * them; otherwise mapred.job.tracker decides: a maprfs URI asks that cluster's client, and
   * anything else is parsed as a comma-separated host:port list. "jt1:9001,jt2:9001" parses as a
   * URI with scheme jt1 and goes to the list parser.
   */
  public InetSocketAddress[] getJobTrackerAddrs(Configuration conf) throws IOException {
    if (conf == null) {
      ClusterConf.ClusterEntry centry = null;
      centry = this.clusterConf.getClusterEntryByName(this, clusterName);
      ClusterData clusterData = lookupClient(centry);
      if (clusterData != null)
        return clusterData.client.getJobTrackerAddrs();
      else
        throw new IOException("Invalid Configuration");
    }

    // "maprdummy" is used when the key is unset.
    String jobTrackerStr = conf.get("mapred.job.tracker", "maprdummy").trim();

    URI jobTrackerUri = null;
    try {
      jobTrackerUri = new URI(jobTrackerStr);
    } catch (Exception e) {
      // use other scheme in mapred.job.tracker, switch to non maprfs path
      return getAddrsFromConf(conf);
    }
    // Only the maprfs scheme goes to a cluster client; a missing client then throws, naming the
    // setting.
    if ("maprfs".equals(jobTrackerUri.getScheme())) {

      MapRClientImpl client = getMapRClient(jobTrackerStr);
      if (client != null) {
        return client.getJobTrackerAddrs();
      }

      throw new IOException("Failed to get cluster information for " + jobTrackerStr);
    }

    return getAddrsFromConf(conf);

  }

  private InetSocketAddress[] getAddrsFromConf(Configuration conf) {
    // mapred.job.tracker holds a comma-separated list of host:port addresses
    String[] jobTrackerStrs = getTrimmedStrings(conf.get("mapred.job.tracker",
                                                         "maprdummy"));
    // One socket address per entry, built by NetUtils.createSocketAddr, which expects host:port.
    InetSocketAddress[] jobTrackerAddrs = new InetSocketAddress[jobTrackerStrs.length];
    for (int i =0; i < jobTrackerStrs.length; i++) {
      jobTrackerAddrs[i] = NetUtils.createSocketAddr(jobTrackerStrs[i]);
    }
    return jobTrackerAddrs;
  }

  /**
   * The shared, process-wide registry of known clusters.
   */
  public static ClusterConf getClusterConf() {
    return clusterConf;
  }

  /**
   * Splits on commas with surrounding whitespace removed: " a , b,c " gives ["a", "b", "c"], and
   * null or blank gives the shared empty array. Empty items between commas stay as empty strings,
   * so "a,,b" gives ["a", "", "b"].
   */
  public static String[] getTrimmedStrings(String str){
  if (null == str || "".equals(str.trim()))
    return emptyStringArray;

  return str.trim().split("\\s*,\\s*");
  }

  /**
   * These static helpers delegate to Fids unchanged; validateFid throws IOException for a
   * malformed string, which the fid-based calls below rely on.
   */
  public static String fidToString(Common.FidMsg fid) {
    return Fids.fidToString(fid);
  }

  public static boolean isFidString(String fid) {
    return Fids.isFidString(fid);
  }

  public static void validateFid(String fid) throws IOException {
    Fids.validateFid(fid);
  }

    /**
     * Fetches container information for a list of cids on the path's cluster. Failures are only
     * logged; the response, possibly null, goes back to the caller.
     */
    public byte[] getContainerInfo(Path path, List<Integer> cidList) throws IOException {
        MapRFileSystem.ClusterData clusterData = lookupClient(path);
        if (clusterData == null) {
            LOG.error("Failed to create maprclient for path " + path);
            return null;
        }

        // Copies the boxed list into the int array the client takes.
        int[] cids = new int[cidList.size()];
        for (int i = 0; i < cidList.size(); i++) {
            cids[i] = cidList.get(i).intValue();
        }

        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        initError(errorValue);
        byte[] resp = clusterData.client.getContainerInfo(cids, errorValue, this.userInfo);
        if (errorValue.error != 0 || resp == null) {
            LOG.error("Failed to get containerinfo for path " + path.toString() + "error " + errorValue.error);
        }
        return resp;
    }

  /**
   * Negative cids are refused, a null or empty cluster selects the default one, and a non-zero
   * code or null server raises an IOException.
   */
  public String getServerForCid(int cid, String cluster) throws IOException {
    if (cid < 0) {
      throw new IOException("Invalid cid: " + cid);
    }

    if (cluster == null || cluster.isEmpty()) {
      cluster = clusterName;
    }

    ClusterConf.ClusterEntry centry = clusterConf.getClusterEntryByName(this, cluster);
    ClusterData clusterData = lookupClient(centry);

    if (clusterData == null) {
      throw new IOException("Failed to create maprclient for cluster " + cluster);
    }
    ErrorValue err = new ErrorValue();
    initError(err);
    String server = clusterData.client.getServerForCid(cid, err);

    if (err.error != 0 || server == null) {
      throw new IOException("Failed to get Server for cid: " + cid +
          ", cluster: " + cluster + " Error: " + Errno.toString(err.error) + " (" + err.error + ")");
    }
    return server;
  }

  /**
   * Uses the default cluster.
   */
  public String getServerForCid(int cid) throws IOException {
    return getServerForCid(cid, clusterName);
  }

  /**
   * Opens a file by parent fid and name. A hint of 0 takes the plain openFid route, which also
   * needs a non-empty file name; a positive hint uses openFid2 on the default cluster, and a
   * negative one is refused.
   */
  public FSDataInputStream openFid2(
      PathId pfid,
      String file,
      int readAheadBytesHint) throws IOException {

    if (readAheadBytesHint < 0) {
      throw new IOException("readAheadBytesHint cannot be negative");
    }
    if (readAheadBytesHint == 0) {
      return openFid(pfid.getFid(), file, pfid.getIPs());
    }

    // Validated here only on the positive-hint route; the other route validates inside openFid.
    Fids.validateFid(pfid.getFid());

    if (LOG.isDebugEnabled()) {
      LOG.debug("openFid2: " + pfid.toString() + (file != null ? "/" + file : ""));
    }

    ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));
    if (clusterData == null) {
      throw new IOException("Failed to lookup cluster " + clusterName);
    }

    MapRFsInStream is = clusterData.client.openFid2(pfid, file, readAheadBytesHint, this.userInfo, this.statistics);
    return new MapRFsDataInputStream(is);
  }

  /**
   * Opens by fid with caller-supplied server addresses, chunk size and file size on the default
   * cluster; negative sizes are refused and null is returned when no client is found.
   */
  public FSDataInputStream openFid(String fid, long[] ips, long chunkSize, long fileSize) throws IOException {

    Fids.validateFid(fid);

    if (chunkSize < 0) {
      throw new IOException("Incorrect chunkSize");
    }

    if (fileSize < 0) {
      throw new IOException("Incorrect file size");
    }

    ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));
    if (clusterData == null) {
      return null;
    }
    MapRFsInStream is = clusterData.client.openFid(fid, ips, chunkSize, fileSize, this.userInfo , this.statistics);
    return new MapRFsDataInputStream(is);
  }

    /**
     * Opens by parent fid and file name with caller-supplied addresses on the default cluster; an
     * empty name is refused.
     */
    public FSDataInputStream openFid(String pfid, String file, long[] ips) throws IOException {

        Fids.validateFid(pfid);

        if (file == null || file.isEmpty()) {
            throw new IOException("Invalid file");
        }

        ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));
        if (clusterData == null) {
            return null;
        }
        MapRFsInStream is = clusterData.client.openFid(pfid, file, ips, this.userInfo, this.statistics);
        return new MapRFsDataInputStream(is);
    }

    /**
     * Creates a file by parent fid and name on the default cluster with the default mask, mode and
     * chunk size.
     */
    public FSDataOutputStream createFid(String pfid, String file) throws IOException {

        Fids.validateFid(pfid);

        if (file == null || file.isEmpty()) {
            throw new IOException("Invalid file");
        }

        ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));
        if (clusterData == null) {
            return null;
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("createFid: " + pfid + " / " + file);
        }

        MapRFsOutStream os = clusterData.client.createFid(pfid, file, shouldUseDefaultBlockSize(),
            MapRClientImpl.getModeBits(FsPermission.getDefault(), getConf()), this.chunkSize,
            this.userInfo, this.statistics);
        return new MapRFsDataOutputStream(os);
    }

  /**
   * Same as the two-argument createFid, with overwrite passed to the client.
   */
  public FSDataOutputStream createFid(String pfid, String file, boolean overwrite) throws IOException {

    Fids.validateFid(pfid);

    if (file == null || file.isEmpty()) {
      throw new IOException("Invalid file");
    }

    ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));
    if (clusterData == null) {
      return null;
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("createFid: " + pfid + " / " + file);
    }

    MapRFsOutStream os = clusterData.client.createFid(pfid, file, shouldUseDefaultBlockSize(),
            MapRClientImpl.getModeBits(FsPermission.getDefault(), getConf()),
            this.chunkSize, overwrite, this.userInfo, this.statistics);
    return new MapRFsDataOutputStream(os);
  }

  /**
   * true only when the client returns 0; the name is forwarded unchecked and no client gives
   * false.
   */
  public boolean deleteFid(String pfid, String dir) throws IOException {

    Fids.validateFid(pfid);

    ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));
    if (clusterData == null) {
      return false;
    }

    int error = clusterData.client.deleteFid(pfid, dir, this.userInfo);
    return error == 0;
  }

  /**
   * Creates a directory under the parent fid on the default cluster with compression requested,
   * and returns the client's result string.
   */
  public String mkdirsFid(String pfid, String dir) throws IOException {

    Fids.validateFid(pfid);

    if (dir == null || dir.isEmpty()) {
      throw new IOException("Invalid directory");
    }

    ClusterData clusterData = lookupClient(clusterConf.getClusterEntryByName(this, clusterName));
    if (clusterData == null) {
      throw new IOException("Unable to connect to MapR cluster!");
    }
    return clusterData.client.mkdirsFid(pfid, dir, shouldUseDefaultBlockSize(),
            MapRClientImpl.getModeBits(FsPermission.getDefault(), getConf()),
            true, this.chunkSize, this.userInfo);
  }

    /**
     * Path variant: makeDir with needFid set, so the fid string the client put in the ErrorValue
     * is returned.
     */
    public String mkdirsFid(Path p) throws IOException {
        return makeDir(p, shouldUseDefaultBlockSize(),
            MapRClientImpl.getModeBits(FsPermission.getDefault(), getConf()),
            true,
            this.chunkSize,
            true, /* needFid */
            true  /* createParent */);
    }

    /**
     * Accepts the flag and does nothing.
     */
    public void enablePrivilegedProcessAccess(boolean enable)  throws IOException {
        return;
    }

  /**
   * Opens a table by path, following up to eight redirects and recomputing the table name each
   * hop. The Inode is returned as the client produced it; the ErrorValue is not checked after the
   * loop.
   */
  public Inode openTable(Path tableURI, MapRHTable htable) throws IOException {
    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    String tableName = getName(tableURI);
    Inode table;

    do {
      clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create mapr client for " + tableURI);
      }
      initError(err);
      table = clusterData.client.openTable(tableName, err, htable, userInfo);
      if (err.error < 0) err.error = -err.error;
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        tableName = getName(tableURI);
        clusterCount++;
      }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    return table;
  }

  /**
   * The primary table path only chooses the cluster; indexFid is sent unchanged on every hop.
   */
  public Inode openTableWithFid(Path priTableURI, String indexFid, MapRHTable htable) throws IOException {

    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    Inode table;

    do {
      clusterData = lookupClient(priTableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create mapr client for " + priTableURI);
      }
      initError(err);
      table = clusterData.client.openTableWithFid(indexFid, err, htable, userInfo);
      if (err.error < 0) err.error = -err.error;
      if (err.error == 136) {
        priTableURI = new Path(err.trailpath);
        clusterCount++;
      }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    return table;

  }

  /**
   * Creates a table or stream and returns the server string the client reports when needServerInfo
   * is set. Up to eight redirects are followed; code 38 with attributes gives a license message
   * that depends on whether they describe a stream, and any other non-zero code becomes
   * IOExceptionWithErrorCode carrying the code.
   */
  public String createTable(Path tableURI, String user,
                            Dbserver.TableAttr attr,
                            Dbserver.TableAces aces,
                            byte[][] splitKeys,
                            boolean needServerInfo,
                            int auditValue) throws IOException {

    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    String tableName = getName(tableURI);
    String server = null;
    // Default permission converted to mode bits once, before the loop.
    int mode = MapRClientImpl.getModeBits(FsPermission.getDefault(), getConf());
    do {
      clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + tableName);
      }

      initError(err);
      server = clusterData.client.createTable(tableName, user, attr, aces, mode, splitKeys, needServerInfo, auditValue, err, userInfo);
      if (err.error < 0) err.error = -err.error;
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        tableName = getName(tableURI);
        clusterCount++;
        // In a do-while, continue jumps to the loop condition, so this redirect is still bounded
        // by the hop count.
        continue;
      } else if (err.error == 38 && attr != null) {
        if (attr.getIsMarlinTable()) {
          throw new IOExceptionWithErrorCode("Failed to create stream: " + tableName
                                             + " , Error: Operation not permitted, verify that the cluster has an M3 license or an Enterprise license with Streams module enabled. "
                                             + "If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.", err.error);
        } else {
          throw new IOExceptionWithErrorCode("Failed to create table: " + tableName
                                             + " , Error: Operation not permitted, verify that the cluster has an M3 license or an Enterprise license with Database module enabled. "
                                             + "If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.", err.error);
        }
      }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    if (err.error != 0) {
      throw new IOExceptionWithErrorCode("Failed to create table: " + tableName
                                         + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")", err.error);
    }
    return server;
  }

  /**
   * DBPermission is converted to table ACEs; no split keys and no server info.
   */
  public void createTable(Path tableURI, String user,
                          Dbserver.TableAttr attr,
                          AceHelper.DBPermission dbperm, int auditValue) throws IOException {
    createTable(tableURI, user, attr, AceHelper.getTablePermission(dbperm), null, false, auditValue);
  }

  /**
   * Default attributes and ACEs, no split keys, and -1 as the audit value.
   */
  public void createTable(Path tableURI, String user) throws IOException {
    createTable(tableURI, user,
                Dbserver.TableAttr.getDefaultInstance(),
                Dbserver.TableAces.getDefaultInstance(),
                null, false, -1);

  }

  /**
   * Same defaults with no user name.
   */
  public void createTable(Path tableURI) throws IOException {
    createTable(tableURI, null,
                Dbserver.TableAttr.getDefaultInstance(),
                Dbserver.TableAces.getDefaultInstance(),
                null, false, -1);
  }

  /**
   * Same defaults with caller-supplied split keys.
   */
  public void createTable(Path tableURI, String user, byte[][] splitKeys) throws IOException {
    createTable(tableURI, user,
                Dbserver.TableAttr.getDefaultInstance(),
                Dbserver.TableAces.getDefaultInstance(),
                splitKeys, false, -1);
  }

  /**
   * Each toBuilder().build() returns a new message, so the next line keeps the bulk-load flag set
   * here.
   */
  public void createTable(Path tableURI, byte[][] splitKeys, boolean isBulkLoad, boolean isJson) throws IOException {
    Dbserver.TableAttr ta = Dbserver.TableAttr.getDefaultInstance();
    ta = ta.toBuilder().setBulkLoad(isBulkLoad).build();
    ta = ta.toBuilder().setJson(isJson).build();

    createTable(tableURI, null, ta, Dbserver.TableAces.getDefaultInstance(), splitKeys, false, -1);
  }

  public void createTable(Path tableURI, byte[][] splitKeys, boolean isBulkLoad, boolean isJson, boolean insertOrder) throws IOException {
    // A binary table with insertion order is refused before any remote call; every other
    // combination is passed on.
    if (!isJson && insertOrder) {
      throw new IOException("Insertion Order on a BINARY table is an invalid operation.");
    }

    Dbserver.TableAttr ta = Dbserver.TableAttr.getDefaultInstance();
    ta = ta.toBuilder().setBulkLoad(isBulkLoad).build();
    ta = ta.toBuilder().setJson(isJson).build();
    ta = ta.toBuilder().setInsertionOrder(insertOrder).build();
    createTable(tableURI, null, ta, Dbserver.TableAces.getDefaultInstance(), splitKeys, false, -1);
  }

  /**
   * Prefetch of the tablet map is off.
   */
  public Dbserver.TabletLookupResponse getTablets(Path tableURI, String indexFid,
                                         byte[] stKey,
                                         byte[] endKey,
                                         boolean needSpaceUsage) throws IOException {
    return getTablets(tableURI, indexFid, stKey, endKey, needSpaceUsage, false);
  }

  /**
   * Looks up the tablets covering a key range, by table name or, when indexFid is given, by that
   * fid. Redirects change the path and name; after the loop any code throws with the start key in
   * the message.
   */
  public Dbserver.TabletLookupResponse getTablets(Path tableURI,
                                         String indexFid,
                                         byte[] stKey,
                                         byte[] endKey,
                                         boolean needSpaceUsage,
                                         boolean prefetchTabletMap) throws IOException {

    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    String tableName;
    tableName = getName(tableURI);

    Dbserver.TabletLookupResponse lookupResp;
    do {
      clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + tableName);
      }

      initError(err);
      // A null indexFid selects lookup by name.
      if (indexFid == null) {
        lookupResp = clusterData.client.getTablets(tableName, stKey, endKey, needSpaceUsage, prefetchTabletMap, err, userInfo);
      } else {
        lookupResp = clusterData.client.getTabletsWithFid(indexFid, stKey, endKey, needSpaceUsage, prefetchTabletMap, err, userInfo);
      }
      if (err.error < 0) err.error = -err.error;
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        tableName = getName(tableURI);
        clusterCount++;
      }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    if (err.error != 0) {
      // The start key is shown decoded as UTF-8.
      String stKeyStr = new String(stKey, "UTF-8");
      throw new IOException("Failed to get tablets on " + "table: " + tableName + " with startkey " + stKeyStr + ", Error: " +
                            Errno.toString(err.error) + " (" + err.error + ")");
    }
    return lookupResp;
  }


  /**
   * ACEs derived from dbperm are appended to any already in schFamily.
   */
  public void createColumnFamily(Path tableURI, String name, Dbserver.ColumnFamilyAttr schFamily, AceHelper.DBPermission dbperm) throws IOException {
    createColumnFamily(tableURI, name, schFamily.toBuilder().addAllAces(AceHelper.getCfPermission(dbperm)).build());
  }

  /**
   * Adds a column family, following up to eight redirects. Code 38 throws a license message inside
   * the loop, 126 a message about JSON tables needing "default" first, and any other non-zero code
   * an ErrnoException with the code.
   */
  public void createColumnFamily(Path tableURI, String name, Dbserver.ColumnFamilyAttr schFamily) throws IOException {

    MapRConstants.ErrorValue err = new MapRConstants.ErrorValue();
    ClusterData clusterData = null;
    int clusterCount = 0;
    String tableName;
    tableName = getName(tableURI);

    do {
      clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + tableName);
      }
      initError(err);
      clusterData.client.createColumnFamily(tableName, name, schFamily, err, userInfo);
      if (err.error < 0) err.error = -err.error;
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        tableName = getName(tableURI);
        clusterCount++;
      } else if (err.error == 38) {
        throw new IOException("Failed to create columnfamily on " + "table: " + tableName + " with name " + name + ", Error: Operation not permitted, need license with MapR-DB support enabled.");
      }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    if (err.error == 126) {
      throw new IOException("Failed to create columnfamily on " + "table: " + tableName + " with name " + name + ", Error: first column family name must be \"default\" for table of type JSON");
    }

    if (err.error != 0) {

      throw new ErrnoException("Failed to create columnfamily on table: " + tableName + " with name " + name + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")", err.error);
    }
  }

    /**
     * ACEs derived from dbperm are appended to any already in schFamily.
     */
    public void modifyColumnFamily(Path path, String columnFamily, Dbserver.ColumnFamilyAttr schFamily, AceHelper.DBPermission dbperm) throws IOException {
        modifyColumnFamily(path, columnFamily, schFamily.toBuilder().addAllAces(AceHelper.getCfPermission(dbperm)).build());
    }

    /**
     * Same flow as createColumnFamily without the 126 case.
     */
    public void modifyColumnFamily(Path path, String columnFamily, Dbserver.ColumnFamilyAttr schFamily) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.modifyColumnFamily(fileName, columnFamily, schFamily, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to modify columnfamily on table: " + fileName +
                        " with name " + columnFamily + ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to modify columnfamily on table: " + fileName +
                    " with name " + columnFamily + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Same flow as modifyColumnFamily, removing the family instead.
     */
    public void deleteColumnFamily(Path path, String columnFamily) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.deleteColumnFamily(fileName, columnFamily, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to delete columnfamily on table: " + fileName +
                        " with name " + columnFamily + ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to delete columnfamily on table: " + fileName +
                    " with name " + columnFamily + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Caching off.
     */
    public List<Dbserver.ColumnFamilyAttr> listColumnFamily(Path path, boolean wantAces) throws IOException {
        return listColumnFamily(path, wantAces, false);
    }

    /**
     * Lists column families, with their ACEs when wantAces is set; useCached lets the client
     * answer from its cache. After the loop handleError throws for any remaining code, so a normal
     * return means 0.
     */
    public List<Dbserver.ColumnFamilyAttr> listColumnFamily(Path path, boolean wantAces, boolean useCached) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        List<Dbserver.ColumnFamilyAttr> columnFamiliesList;
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            columnFamiliesList = clusterData.client.listColumnFamily(fileName, wantAces, useCached, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            }
        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        handleError(path, errorValue);

        return columnFamiliesList;
    }

    /**
     * newuuid defaults to false.
     */
    public void modifyTableAttr(Path path, Dbserver.TableAttr attrMsg, AceHelper.DBPermission dbperm) throws IOException {
        modifyTableAttr(path, attrMsg, AceHelper.getTablePermission(dbperm), false);
    }

    public void modifyTableAttr(Path path, Dbserver.TableAttr attrMsg, AceHelper.DBPermission dbperm, boolean newuuid) throws IOException {
        modifyTableAttr(path, attrMsg, AceHelper.getTablePermission(dbperm), newuuid);
    }

    public void modifyTableAttr(Path path, Dbserver.TableAttr attrMsg, Dbserver.TableAces aces) throws IOException {
        modifyTableAttr(path, attrMsg, aces, false);
    }

    /**
     * Changes table attributes and ACEs, forwarding newuuid; 38 gives a license
     * IOExceptionWithErrorCode and other codes an ErrnoException.
     */
    public void modifyTableAttr(Path path, Dbserver.TableAttr attrMsg, Dbserver.TableAces aces, boolean newuuid) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.modifyTableAttr(fileName, attrMsg, aces, newuuid, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOExceptionWithErrorCode(
                    "Failed to modify attribute on table: " + fileName +
                        ", Error: Operation not permitted, need license with MapR-DB/streams support enabled. If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.", errorValue.error);
            }

        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to modify attribute on table: " + fileName + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Reads basic table attributes, following up to eight redirects, and wraps the message in
     * TableBasicAttrs.
     */
    public TableBasicAttrs getTableBasicAttrs(Path path) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        Dbserver.OpenBasicAttrs msg;
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            msg = clusterData.client.getTableBasicAttrs(fileName, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            }
        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            String errStr = "Failed to get basic attributes on table: " + fileName + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")";
            // ENOENT and EINVAL both become FileNotFoundException, so an invalid table is reported
            // like a missing one; other codes an IOException.
            switch(errorValue.error) {
                case Errno.ENOENT:
                case Errno.EINVAL:
                    throw new FileNotFoundException(errStr);
                default:
                    throw new IOException(errStr);
            }
        }

        return new TableBasicAttrs(msg);
    }

    /**
     * Same flow and error mapping as getTableBasicAttrs, returning the client's TableProperties.
     */
    public TableProperties getTableProperties(Path path) throws IOException {

        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        TableProperties tableProperties;
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            tableProperties = clusterData.client.getTableProperties(fileName, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            }
        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            String errStr = "Failed to list attributes on table: " + fileName + ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")";
            switch(errorValue.error) {
                case Errno.ENOENT:
                case Errno.EINVAL:
                    throw new FileNotFoundException(errStr);
                default:
                    throw new IOException(errStr);
            }
        }
        return tableProperties;
    }

    /**
     * path only selects the cluster and names the table in messages; the region is identified by
     * fidstr, sent unchanged on every hop.
     */
    public void splitTableRegion(Path path, String fidstr, boolean ignoreRegionTooSmallError) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.splitTableRegion(fidstr, ignoreRegionTooSmallError, errorValue);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to split region of table: " + fileName +
                        ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to split region of table: " + fileName +
                    ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Same flow as splitTableRegion, with ctype forwarded.
     */
    public void packTableRegion(Path path, String fidstr, int ctype) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.packTableRegion(fidstr, ctype, errorValue);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to pack region of table: " + fileName +
                        ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to pack region of table: " + fileName +
                    ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Same flow as splitTableRegion for a merge.
     */
    public void mergeTableRegion(Path path, String fidstr) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.mergeTableRegion(fidstr, errorValue);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(
                    "Failed to merge region of table: " + fileName +
                        ", Error: Operation not permitted, need license with MapR-DB support enabled.");
            }

        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to merge region of table: " + fileName +
                    ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * No space usage and no tablet-map prefetch.
     */
    public MapRTabletScanner getTabletScanner(Path path, String indexFid) throws IOException {
        return getTabletScanner(path, indexFid, false, false);
    }

    /**
     * Builds a scanner over this filesystem; no remote call is made here.
     */
    public MapRTabletScanner getTabletScanner(Path path, String indexFid, boolean needSpaceUsage, boolean prefetchTabletMap) throws IOException {
        return new MapRTabletScanner(this, path, indexFid, needSpaceUsage, prefetchTabletMap);
    }

    /**
     * Scanner starting at startKey.
     */
    public MapRTabletScanner getTabletScanner(Path path, String indexFid, byte[] startKey) throws IOException {
        return new MapRTabletScanner(this, path, indexFid, startKey);
    }

    /**
     * Scanner limited to the key range, with both flags chosen by the caller.
     */
    public MapRTabletScanner getTabletScanner(Path path, String indexFid, byte[] startKey, byte[] endKey,
            boolean needSpaceUsage, boolean prefetchTabletMap) throws IOException {
        return new MapRTabletScanner(this, path, indexFid, startKey, endKey, needSpaceUsage,
                prefetchTabletMap);
    }

    /**
     * No redirect handling; any code or a null response raises an IOException naming the fid in
     * its dotted three-part form, such as "11.22.33".
     */
    public Dbserver.TabletStatResponse getTabletStat(Path path, Common.FidMsg tabletFid) throws IOException {
        MapRFileSystem.ClusterData clusterData = lookupClient(path);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for path: " + path.toString());
        }

        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        initError(errorValue);
        Dbserver.TabletStatResponse resp = clusterData.client.getTabletStat(tabletFid, errorValue);
        if (errorValue.error == 0 && resp != null) {
            return resp;
        }

        String fid = tabletFid.getCid() + "." + tabletFid.getCinum() + "." + tabletFid.getUniq();
        throw new IOException("Failed to get tablet stat for fid: " + fid);
    }

    /**
     * Adds a replica, changelog or secondary index, following up to eight redirects. On failure
     * the return value is first read as a feature-availability code; an unavailable feature raises
     * UnsupportedOperationException, 38 gives a license message, 17 an "already exists"
     * ErrnoException and other codes an ErrnoException with the code.
     */
    public void addTableReplica(Path path, Dbserver.TableReplicaDesc desc, Dbserver.TableReplAutoSetupInfo ainfo)
            throws IOException, UnsupportedOperationException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        boolean isChangelog = false;
        boolean isIndex = false;
        // The changelog replica class name makes a changelog, otherwise siInfo makes an index,
        // otherwise it is a plain replica. The kind chooses the messages and which enum the return
        // value is read as.
        if (desc.hasReplicaClassName() && desc.getReplicaClassName()
                .equals(Dbserver.DBInternalDefaults.getDefaultInstance().getReplicaClassNameForChangeLog())) {
            isChangelog = true;
        } else if (desc.hasSiInfo()) {
            isIndex = true;
        }
        String errStr = "Failed to add " + (isChangelog ? "changelog" : isIndex ? "index" : "replica") + " for table: " + fileName;
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            int ret = clusterData.client.addTableReplica(fileName, desc, ainfo, errorValue, this.userInfo);

            // On failure the return value tells whether the feature is available on the cluster
            if (errorValue.error != 0) {
                // ret is used as an index into the enum's values(), so it has to be within that
                // enum's range. ENABLED and NOT_DETERMINED continue to the usual handling; any
                // other constant throws. This runs before the sign is fixed and before the 136
                // check, so it applies to every non-zero code, 136 included.
                if (isChangelog) {
                    Dbserver.ChangelogInfo cloginfo = Dbserver.ChangelogInfo.values()[ret];
                    if (cloginfo != Dbserver.ChangelogInfo.CLOG_ENABLED
                            && cloginfo != Dbserver.ChangelogInfo.CLOG_NOT_DETERMINED) {
                        throw new UnsupportedOperationException(errStr + " ChangelogInfo " + cloginfo.toString());
                    }
                } else if (isIndex) {
                    Dbserver.SIInfo siInfo = Dbserver.SIInfo.values()[ret];
                    if (siInfo != Dbserver.SIInfo.SI_ENABLED && siInfo != Dbserver.SIInfo.SI_NOT_DETERMINED) {
                        throw new UnsupportedOperationException(errStr + " : " + SIInfoCodeToString(siInfo));
                    }
                } else {
                    Dbserver.DirectCopyInfo dcinfo = Dbserver.DirectCopyInfo.values()[ret];
                    if (dcinfo != Dbserver.DirectCopyInfo.DC_ENABLED
                            && dcinfo != Dbserver.DirectCopyInfo.DC_NOT_DETERMINED) {
                        throw new UnsupportedOperationException(errStr + " DirectCopyInfo " + dcinfo.toString());
                    }
                }
            }

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(new StringBuilder().append(errStr).append(", ")
                        .append("Error: Operation not permitted, need an Enterprise license with Database module (for tables), Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.")
                        .toString());
            }

        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            // 17 gets a message naming the kind that already exists.
            if (errorValue.error == 17) {
                throw new ErrnoException(errStr + ", Error: "
                        + (isChangelog ? "changelog" : isIndex ? "index" : "replica") + " already exists");
            }
            throw new ErrnoException(
                errStr + ", Error *** : " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * No topic, so the entry is treated as a replica.
     */
    public void editTableReplica(Path path, String clusterName, String replicaPath, boolean allowAllCfs,
            Dbserver.TableReplicaDesc desc) throws IOException {
        editTableReplica(path, clusterName, replicaPath, null, allowAllCfs, desc);
    }

    /**
     * Edits a replica or changelog; a non-empty topic name marks a changelog, which only changes
     * the messages. 38 gives a license IOException and other codes an ErrnoException.
     */
    public void editTableReplica(Path path, String clusterName, String replicaPath, String topicName,
            boolean allowAllCfs, Dbserver.TableReplicaDesc desc) throws IOException {
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        boolean isChangelog = false;
        if (topicName != null && !topicName.equals("")) {
            isChangelog = true;
        }
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            clusterData.client.editTableReplica(fileName, clusterName, replicaPath, topicName, allowAllCfs, desc, errorValue,
                    this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            } else if (errorValue.error == 38) {
                throw new IOException(new StringBuilder().append("Failed to edit ")
                        .append(isChangelog ? "changelog" : "replica").append(" for table: ").append(fileName)
                        .append(", ")
                        .append("Error: Operation not permitted, need an Enterprise license with Database module (for tables), Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, enable new features using 'maprcli cluster feature enable -all'.")
                        .toString());
            }

        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error != 0) {
            throw new ErrnoException(
                "Failed to edit " + (isChangelog ? "changelog" : "replica") + " for table: " + fileName +
                    ", Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
        }
    }

    /**
     * Returns stats of a table, or of an index when indexFid is given, following up to eight
     * redirects; success needs code 0 and a non-null result, otherwise an ErrnoException is
     * thrown.
     */
    public Dbserver.TableBasicStats getTableStats(Path path, String indexFid) throws IOException {
        Dbserver.TableBasicStats basicStats = null;
        MapRConstants.ErrorValue errorValue = new MapRConstants.ErrorValue();
        int retryCount = 0;
        String fileName = getName(path);
        do {
            MapRFileSystem.ClusterData clusterData = lookupClient(path);
            if (clusterData == null) {
                throw new IOException("Failed to create maprclient for " + fileName);
            }

            initError(errorValue);
            basicStats = clusterData.client.getTableStats(fileName, indexFid, errorValue, this.userInfo);

            if (errorValue.error < 0) {
                errorValue.error = -errorValue.error;
            }

            if (errorValue.error == 136) {
                path = new Path(errorValue.trailpath);
                fileName = getName(path);
                retryCount++;
            }
        } while(errorValue.error == 136 && retryCount < MAX_SYMLINK_HEIGHT);

        if (errorValue.error == 0 && basicStats != null) {
            return basicStats;
        }
        throw new ErrnoException(
            "Failed to fetch stats for table " + fileName + ", " +
                (indexFid != null ? indexFid + ", " : "") + "Error: " + Errno.toString(errorValue.error) + " (" + errorValue.error + ")", errorValue.error);
    }

  /**
   * getScanRangeStats stats - Fetch scan range stats
   * @param tableURI the table URI
   * @param indexFid the index fid
   * @param stKey the start key
   * @param endKey the end key
   * @return the scan range stats
   * @throws IOException - generic Java exception
   */
  public Dbserver.TableBasicStats getScanRangeStats(Path tableURI, String indexFid, byte[] stKey, byte[] endKey)
          throws IOException {

    // Same loop as getTableStats over a key range.
    Dbserver.TableBasicStats scrStats = null;
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);
    do {
      ClusterData clusterData = lookupClient(tableURI);
      if (clusterData == null) {
        throw new IOException("Failed to create maprclient for " + tableName);
      }
      initError(err);
      scrStats = clusterData.client.getScanRangeStats(tableName, indexFid, stKey, endKey, err, this.userInfo);
      if (err.error < 0) {
        err.error = -err.error;
      }
      // 136: retry with the path returned in err.trailpath
      if (err.error == 136) {
        tableURI = new Path(err.trailpath);
        tableName = getName(tableURI);
        clusterCount++;
      }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);
    // A null result counts as failure even with code 0; both keys are shown decoded as UTF-8.
    if (err.error != 0 || scrStats == null) {
      String stKeyStr  = new String(stKey,"UTF-8");
      String endKeyStr = new String(endKey,"UTF-8");
      throw new ErrnoException("Failed to fetch scan range stats for table " + tableName + ", " +
          (indexFid != null ? indexFid + ", " : "") + " with startkey " + stKeyStr +
          " and endKey " + endKeyStr + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")", err.error);
    }

    return scrStats;
  }

  /**
   * Indexes only, without compaction info.
   */
  public Dbserver.TableReplicaListResponse listTableIndexes(Path tableURI, boolean wantStats,
    boolean skipFieldsReadPermCheck, boolean refreshNow) throws IOException {
    return listTableDownstreams(
                tableURI, wantStats, skipFieldsReadPermCheck, refreshNow,
                MapRClientImpl.TableDownstreamType.Indexes, false /* getCompactInfo */);

  }

  /**
   * Replicas and changelogs, with the field read-permission check kept.
   */
  public Dbserver.TableReplicaListResponse listTableReplicas(Path tableURI, boolean wantStats, boolean refreshNow,
                                                         boolean getCompactInfo) throws IOException {
    return listTableDownstreams(
      tableURI, wantStats, false/*skipFieldsReadPermCheck*/, refreshNow,
      MapRClientImpl.TableDownstreamType.Replica, getCompactInfo);
  }

    /**
     * Shared listing for indexes and replicas; type chooses both the request and the wording of
     * the error.
     */
    private Dbserver.TableReplicaListResponse listTableDownstreams(
        Path tableURI, boolean wantStats,
        boolean skipFieldsReadPermCheck, boolean refreshNow,
        MapRClientImpl.TableDownstreamType type, boolean getCompactInfo) throws IOException {

    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    Dbserver.TableReplicaListResponse replicaList = null;
    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        replicaList = clusterData.client.listTableDownstreams(
            tableName, wantStats,
            skipFieldsReadPermCheck, refreshNow,
            type, getCompactInfo, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            tableURI = new Path(err.trailpath);
            tableName = getName(tableURI);
            clusterCount++;
        }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    if (err.error != 0) {
        throw new ErrnoException(
            "Failed to list " +
            (type == MapRClientImpl.TableDownstreamType.Indexes ? "index" : "replicas or changelogs") +
            " for table: " + tableName + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")",
            err.error);
    }
    return replicaList;
  }

    public void removeTableReplica(Path tableURI, Dbserver.TableReplicaDesc desc) throws IOException {
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    // Here a non-empty topic name marks a changelog, whereas addTableReplica decides by the
    // replica class name.
    final boolean isChangelog = (desc.hasTopicName() && !desc.getTopicName().equals("")); // Replica is a Changelog

    // siInfo marks an index only when the descriptor is not already a changelog.
    final boolean isIndex = !isChangelog && desc.hasSiInfo();                     // Replica is an index

    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        clusterData.client.removeTableReplica(tableName, desc, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            tableURI = new Path(err.trailpath);
            tableName = getName(tableURI);
            clusterCount++;
        } else if (err.error == 38) {
            throw new IOException("Failed to remove " +
                    (isChangelog ? "changelog" : isIndex ? "index" : "replica") +
                    " for table: " + tableName + ", " +
                    "Error: Operation not permitted, need an Enterprise license with Database module (for tables), " +
                    "Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, " +
                    "enable new features using 'maprcli cluster feature enable -all'.");
        }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    if (err.error != 0) {
        throw new ErrnoException(
            "Failed to remove " +
            (isChangelog ? "changelog" : isIndex ? "index" : "replica") +
            " for table: " + tableName + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")",
            err.error);
    }
  }

    /**
     * Same loop as the other table calls; 38 gives a license message and other codes an
     * ErrnoException.
     */
    public void addTableUpstream(Path tableURI, Dbserver.TableUpstreamDesc desc) throws IOException {
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        clusterData.client.addTableUpstream(tableName, desc, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            tableURI = new Path(err.trailpath);
            tableName = getName(tableURI);
            clusterCount++;
        } else if (err.error == 38) {
            throw new IOException("Failed to add upstream for table: " + tableName + ", " +
                "Error: Operation not permitted, need an Enterprise license with Database module (for tables), " +
                "Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, " +
                "enable new features using 'maprcli cluster feature enable -all'.");
        }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    if (err.error != 0) {
        throw new ErrnoException(
            "Failed to add upstream for table: " + tableName + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")",
            err.error);
    }
  }

  /**
   * Returns the upstream list after up to eight redirects; any remaining code throws an
   * ErrnoException.
   */
  public Dbserver.TableUpstreamListResponse listTableUpstreams(Path tableURI) throws IOException {
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    Dbserver.TableUpstreamListResponse upstreamList = null;
    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        upstreamList = clusterData.client.listTableUpstreams(tableName, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            tableURI = new Path(err.trailpath);
            tableName = getName(tableURI);
            clusterCount++;
        }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    if (err.error != 0) {
      throw new ErrnoException(
          "Failed to list upstreams for table: " + tableName + ", Error: " + Errno.toString(err.error) + " (" + err.error + ")",
          err.error);
    }
    return upstreamList;
  }

  /**
   * Same flow as addTableUpstream, removing instead.
   */
  public void removeTableUpstream(Path tableURI, Dbserver.TableUpstreamDesc desc) throws IOException {
    ErrorValue err = new ErrorValue();

    int clusterCount = 0;
    String tableName = getName(tableURI);

    do {
        ClusterData clusterData = lookupClient(tableURI);
        if (clusterData == null) {
            throw new IOException("Failed to create maprclient for " + tableName);
        }
        initError(err);
        clusterData.client.removeTableUpstream(tableName, desc, err, this.userInfo);
        if (err.error < 0) {
            err.error = -err.error;
        }
        if (err.error == 136) {
            tableURI = new Path(err.trailpath);
            tableName = getName(tableURI);
            clusterCount++;
        } else if (err.error == 38) {
            throw new IOException("Failed to remove upstream for table: " + tableName + ", " +
                "Error: Operation not permitted, need an Enterprise license with Database module (for tables), " +
                "Streams module (for streams)  or Changelog module (for changelogs) enabled. If the cluster was upgraded, " +
                "enable new features using 'maprcli cluster feature enable -all'.");
        }
    } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);

    if (err.error != 0) {
        throw new ErrnoException(
            "Failed to remove upstream for table: " + tableName + ", Error: " + Errno.toString(err.error) +
                " (" + err.error + ")", err.error);
    }
  }

    /**
     * Returns the path of the table a path leads to after following symlinks, or null when the
     * path, a link target on the way, or the end object is missing or not a table. A relative
     * target is resolved against the link's parent, so link /t/l pointing to "x" continues at
     * /t/x.
     */
    public Path resolveTablePath(Path path) throws IOException {
        if (!exists(path)) return null;

        MapRFileStatus status = getMapRFileStatus(path);
        while (status.isSymlink()) {
            Path symlink = status.getSymlink();
            if (!symlink.isAbsolute()) {
                symlink = new Path(status.getPath().getParent(), symlink);
            }
            if (!exists(symlink)) return null;
            status = getMapRFileStatus(symlink);
        }
        if (status.isTable()) {
            return status.getPath();
        }
        return null;
    }


    /**
     * true exactly when resolveTablePath finds a table.
     */
    public boolean isTable(Path path) throws IOException {
        Path tablePath = resolveTablePath(path);
        if (tablePath == null) return false;
        return true;
    }

    /**
     * A table whose attributes do not set the json field counts as not JSON.
     */
    public boolean isJsonTable(Path path) throws IOException {
        if (!isTable(path)) return false;

        Dbserver.TableAttr attr = getTableProperties(path).getAttr();
        if (attr.hasJson()) return attr.getJson();

        return false;
    }

    /**
     * A table whose attributes do not set isMarlinTable counts as not a stream.
     */
    public boolean isStream(Path path) throws IOException {
        if (!isTable(path)) return false;

        Dbserver.TableAttr attr = getTableProperties(path).getAttr();

        if (attr.hasIsMarlinTable()) return attr.getIsMarlinTable();

        return false;
    }

    /**
     * A changelog must be a stream, with isMarlinTable set and true, whose stream attributes set
     * isChangelog to true; any missing field gives false.
     */
    public boolean isChangelog( Path path ) throws IOException {
        if( !isTable(path) ) {
            return false;
        }

        Dbserver.TableAttr attr = getTableProperties(path).getAttr();

        if( !(attr.hasIsMarlinTable() && attr.getIsMarlinTable()) ) {
            return false;
        }

        if( attr.hasMarlinAttr() ) {
            Marlincommon.MarlinTableAttr mattr= attr.getMarlinAttr();
            if( mattr.hasIsChangelog() ) {
                return mattr.getIsChangelog();
            }
        }
        return false;
    }

    /**
     * Message text for index failure codes used by addTableReplica; codes without a text give
     * null, which then appears as "null" in the exception message.
     */
    private String SIInfoCodeToString(Dbserver.SIInfo code) {
      switch (code) {
        case SI_NOT_SUPPORTED:
          return "Secondary Indexes not supported";
        case SI_GATEWAYS_NOT_CONFIGURED:
          return "Cluster Gateways are not configured or are unreachable";
        case SI_INCL_FIELD_SPANS_MULTI_CF:
          return "Data for Secondary Index included field may not span more than one column family";
        case SI_ARRAY_FIELD_CARTESIAN_PRODUCT:
          return "Array Index resulting in cartesian product is not supported";
        case SI_ARRAY_FIELD_TYPE_CONFLICTING:
          return "Adding both array and non-array index on the same field is not supported";
        default:
          return null;
      }
    }

    /**
     * Compares a raw int with the protobuf enum numbers; an unknown number gives "None".
     */
    public String GatewaySourceToString(int source) {
        if (source == Dbserver.GatewayLookupSource.GW_SOURCE_DNS.getNumber()) {
          return "DNS";
        } else if (source == Dbserver.GatewayLookupSource.GW_SOURCE_CLDB.getNumber()) {
          return "CLDB";
        } else if (source == Dbserver.GatewayLookupSource.GW_SOURCE_CONF.getNumber()) {
          return "mapr-clusters.conf";
        } else {
          return "None";
        }
    }


    /**
     * Looks up gateway addresses for a file toward dstCluster, following up to eight redirects. 38
     * gives a license message, 104 says no valid gateway was found and names the source tried, and
     * other codes give an IOException with the errno text.
     */
    public IPPort[] getGatewayIps(String file, String dstCluster, boolean skipCache, GatewaySource source) throws IOException {
        ErrorValue err = new ErrorValue();

        int clusterCount = 0;
        IPPort [] ipPorts = null;
        String tableName = getName(new Path(file));
        do {
            ClusterData clusterData = lookupClient(new Path(file));
            if (clusterData == null) {
                LOG.error("Failed to get cluster info for file: " + file);
                throw new IOException("Invalid cluster provided");
            }
            initError(err);
            ipPorts = clusterData.client.getGatewayIps(tableName, dstCluster, skipCache, source, err, this.userInfo);
            if (err.error < 0) {
                err.error = -err.error;
            }
            if (err.error == 136) {
                // The trail path replaces the file string itself, and the name is derived from it
                // again.
                file = err.trailpath;
                tableName = getName(new Path(file));
                clusterCount++;
            } else if (err.error == 38) {
              throw new IOException("Failed to get gateway Ips. Error: Operation not permitted, need " +
                  "license with MapR-DB support enabled.");
            }
        } while (err.error == 136 && clusterCount < MAX_SYMLINK_HEIGHT);
        // A null source is shown as "None".
        if (err.error == 104) {
           throw new IOException("No valid gateways found. Source tried: "
               + (source != null ? GatewaySourceToString(source.source) : "None"));
        } else if (err.error != 0) {
          throw new IOException("Failed to get gateway Ips, Error: " + Errno.toString(err.error) + " (" + err.error + ")" );
        }
        return ipPorts;
    }

    /**
     * No destination cluster, skipCache false and no source.
     */
    public IPPort[] getGatewayIps(String file) throws IOException {
        return getGatewayIps(file, null, false, null);
    }
}
