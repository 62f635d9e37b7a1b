/*
 * Resolves which cluster, and which CLDB addresses and ports, a file-system URI or path refers to.
 * Entries are loaded from mapr-clusters.conf under the MapR home directory when the object is
 * built. They are then looked up by name or by address, and added lazily when a name turns up only
 * on a fresh read of the file or an address is unknown. Each lookup works on the shared
 * clusterList, or on a MapRFileSystem's own list when one is given and its getClusterNameUnique()
 * is false, and it locks the chosen list while scanning or changing it. A ClusterEntry holds its
 * address list and per-group counts, rereads its own file line once cldbInfoRefreshPeriod has
 * passed, and packs resolved addresses into longs for getIPs.
 */
package com.galvitor.fs;

import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.security.JNISecurity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.io.IOUtils;

/**
 * Implementing MapRConstants lets the code use DefaultCLDBPort and MAX_PORT_NUMBER without
 * qualification.
 */
public class ClusterConf implements MapRConstants {
    private static final Log LOG = LogFactory.getLog(ClusterConf.class);
    /**
     * Recomputed from the MapR home directory on every file read, and quoted in the error and log
     * messages of the lookup methods.
     */
    private String  clusterConfFile;
    
    // 10 minutes by default.
    long cldbInfoRefreshPeriod = 600 * 1000;

    public static long ipToLong(String addr) throws UnknownHostException {  
        long result = 0;
        String[] addrArray = InetAddress.getByName(addr).getHostAddress().split("\\.");
  
        for (int i = 3; i >= 0; i--) {
            result |= Long.parseLong(addrArray[3-i]) << (i * 8);
        }
  
        return result & 0xffffffffL;
    }

    /**
     * One CLDB address as written in the configuration; nothing is resolved here, so addr may be a
     * hostname or an IP literal, and getClusterEntryByAddr compares it as text.
     */
    public class IpPort {
        private final String addr;
        private final int port;
       
        /**
         * The hostname becomes the address only when addr is null or empty, so the group "h1,"
         * yields addr "h1"; otherwise the hostname is dropped.
         */
        public IpPort(String hname, String addr, int port) {
            if (addr == null || addr.length() == 0) {
                this.addr = hname;
            } else  {
                this.addr = addr;
            }
            this.port = port;
        }
        public String getAddr() {
            return addr;
        }
        public int getPort() {
            return port;
        }
    }

    /**
     * Per-cluster state: addIpPortToList fills the two lists, and the two arrays are caches of
     * them that are built on demand and reset to null whenever rereadConf refills the lists. Code
     * that rebuilds lists or caches locks the entry itself, the same lock getClusterEntryByAddr
     * holds while scanning getIpList().
     */
    public class ClusterEntry {
        private String clusterName;

        // ipList needs to get updated irrespective of the caching status.
        private List <IpPort> ipList;
        /**
         * One element per address group parsed (one token of the file line or one location
         * string), holding how many addresses were accepted from that group.
         */
        private List <Long> numIpsPerCldbList;

        /**
         * Packed form returned by getIPs: one long per resolved address, the IPv4 value in the
         * high 32 bits and the port in the low 16.
         */
        private long ips[] = null; // this is computed only if needed.
        private long numIpsPerCldb[] = null; // this is computed only if needed.
        /**
         * Creation or last reread time in milliseconds; getIPs subtracts it from the current time,
         * without locking, to decide on a reread.
         */
        long cldbInfoUpdatedTime;

        /**
         * Keeps the passed lists themselves, so rereadConf's in-place refills are seen by anyone
         * holding them, and starts the refresh clock.
         */
        public ClusterEntry(String clusterName, List <IpPort> ipList, List <Long> numIpsPerCldbList) throws UnknownHostException {
            this.clusterName = clusterName;
            this.ipList = ipList;
            this.numIpsPerCldbList = numIpsPerCldbList;

            this.cldbInfoUpdatedTime = System.currentTimeMillis();
        }

        public String getClusterName() {
            return clusterName;
        }

        /**
         * Refills the existing lists in place, so callers holding getIpList() see the new
         * contents. The file is read first, outside the entry's lock; an entry whose cluster has no
         * line there (one made by address or by updateClusterEntry) keeps its addresses.
         */
        public void rereadConf() throws IOException {
            List <IpPort> newIpList = new ArrayList <IpPort> ();
            List <Long> newNumIpsPerCldbList = new ArrayList <Long> ();
            // The file is read before the entry lock is taken, and readAndUpdateCldbInfo locks the
            // shared clusterList, so this method never holds the entry lock while waiting for that
            // list.
            int found = readAndUpdateCldbInfo(true, clusterName, newIpList, newNumIpsPerCldbList);
            synchronized (this) {
                // The time is updated even when no line matched, so an entry with no file line is
                // retried once per period rather than on every getIPs call.
                cldbInfoUpdatedTime = System.currentTimeMillis();
                if (found == -1) {
                    return;
                }
                ipList.clear();
                ipList.addAll(newIpList);
                numIpsPerCldbList.clear();
                numIpsPerCldbList.addAll(newNumIpsPerCldbList);

                // Dropping both caches makes the next getIPs and getNumIpsPerCldb rebuild them
                // from the refilled lists.
                ips = null;
                numIpsPerCldb = null;
            }  
            LOG.info("Updated centry for the cluster " + clusterName);
        }

        public List<IpPort> getIpList() {
            return ipList;
        }

        public long[] getIPs() throws IOException {
            long duration = System.currentTimeMillis() - cldbInfoUpdatedTime;
            if (duration >= cldbInfoRefreshPeriod) {
                rereadConf();
            }

            // A reread may reset ips at any time, so this call keeps the array it saw or built.
            long[] result = ips;
            if (result == null) {
                synchronized (this) {
                    ArrayList<Long> arr = new ArrayList<Long> ();
                    for (IpPort ipPort : ipList) {
                        try {
                            // Masking with 0xffff keeps the port inside the low 16 bits, clear of
                            // the address half.
                            long val = (ipToLong(ipPort.getAddr()) << 32) + ((ipPort.getPort()) & 0xffff);
                            arr.add(val);
                        } catch (UnknownHostException ue) {
                            if (LOG.isWarnEnabled()) {
                                LOG.warn("Could not resolve CLDB hostname " + ipPort.getAddr() + ", for cluster: " + clusterName);
                            }
                        }
                    }
                    if (!arr.isEmpty()) {
                        result = new long[arr.size()];
                        for (int i = 0; i < arr.size(); i++) {
                            result[i] = arr.get(i);
                        }
                        ips = result;
                    }
                }
            }    

            if (result == null) {
                throw new IOException("Could not resolve any CLDB hostnames for cluster: " + clusterName);
            }

            return result;
        }

        /**
         * Copies the count list into a cached array under the entry lock. It has no refresh check
         * of its own and depends on rereadConf to reset the cache; an entry made by
         * getClusterEntryByAddr has an empty count list and gets a zero-length array.
         */
        public long[] getNumIpsPerCldb() throws IOException {
            long[] result = numIpsPerCldb;
            if (result == null) {
                synchronized (this) {
                    result = new long[numIpsPerCldbList.size()];

                    for (int i = 0; i < numIpsPerCldbList.size(); i++) {
                        result[i] = numIpsPerCldbList.get(i);
                    }
                    numIpsPerCldb = result;
                }
            }   

            if (result == null) {
                throw new IOException("Could not resolve numIpsPerCldb for cluster: " + clusterName);
            }

            return result;
        }
    } 

    /**
     * Shared list used whenever no file system with a list of its own is given;
     * readAndUpdateCldbInfo also uses it as its lock and fills it in full mode.
     */
    private List <ClusterEntry> clusterList = new ArrayList <ClusterEntry> ();

    private void addIpPortToList(List<IpPort> ipList, List <Long> numIpsPerCldbList, String addrArr, String cName) {
        String[] addressList = addrArr.split(";");
        long ipsCount = 0;
        
        for (String addr : addressList) {

                addr = addr.trim();
                if (addr.isEmpty())
                    continue;

                String hostname = null;
                int idx = addr.indexOf(",");
                if (idx != -1) {
                    hostname = addr.substring(0, idx);
                    addr = addr.substring(idx + 1);
                }
                IpPort ipPort = null;
                if (addr.contains(":")) {
                    String [] arr = addr.split(":");
                    // A non-numeric port throws NumberFormatException out of this method, which
                    // both callers catch in their general Exception handlers.
                    int port = Integer.parseInt(arr[1]);

                    // An out-of-range address is skipped and not counted; the message is printed
                    // only when a cluster name is given, so calls from updateClusterEntry skip it
                    // silently.
                    if ((port < 0) || (port > MAX_PORT_NUMBER)) 
                    {
                        if (cName != null && !cName.isEmpty()) {
                            System.err.println("Invalid port # for cluster " + cName);
                        }
                        continue;
                    }

                    ipPort = new IpPort(hostname, arr[0], port);
                } else {
                    ipPort = new IpPort(hostname, addr, DefaultCLDBPort);
                }

                ++ipsCount;
                ipList.add(ipPort);
        }
        numIpsPerCldbList.add(ipsCount);
    }

    /**
     * Under the chosen list's lock, removes every entry named cName and builds one from the
     * location strings, each string treated as one address group. The file has no line for such a
     * name unless one is added, so the entry's rereadConf keeps these addresses.
     */
    public void updateClusterEntry(MapRFileSystem fs, String cName, String [] cldbLocations) {
        
        List <ClusterEntry> clusters;
        // The file system's own list is used only when fs is given and its cluster name is not
        // unique; in every other case the shared list is used.
        if (fs != null && !fs.getClusterNameUnique()) {
            clusters = fs.getClusterList();
        } else {
            clusters = clusterList;
        }

        synchronized (clusters) {
            /*
             * Remove any existing entry for the cluster
             */
            Iterator<ClusterEntry> iter = clusters.iterator();

            while (iter.hasNext()) {
                ClusterEntry centry = iter.next();
                if (centry.getClusterName().equals(cName)) {
                    iter.remove();
                }
            }

            List <IpPort> ipList = new ArrayList <IpPort> ();
            List <Long> numIpsPerCldbList = new ArrayList <Long> ();

            try {
                for (String cldb : cldbLocations) {
                    addIpPortToList(ipList, numIpsPerCldbList, cldb, null);
                }

                // If no address is accepted, the old entry is still removed and nothing replaces
                // it. A parse error is logged and also leaves the cluster with no entry here.
                if (ipList.size() != 0) {
                    ClusterEntry centry = new ClusterEntry(cName, ipList, numIpsPerCldbList);
                    clusters.add(centry);
                }
            } catch (Exception e) {
                LOG.error("Invalid CLDB location for cluster " + cName, e);
            }
        }
    }

    public void updateClusterEntry(String cName, String [] cldbLocations) {
        updateClusterEntry(null, cName, cldbLocations);
    }

    /**
     * Loads every cluster line of the configuration file into clusterList; the returned code is
     * not used here.
     */
    public ClusterConf() {
        readAndUpdateCldbInfo(false, null, null, null);
    }

    /**
     * Reads the cluster configuration file. In single-cluster mode it fills the given lists for
     * the first matching line only and returns -1 if no line matched or the file did not parse.
     * Otherwise it appends an entry to clusterList for every line that has addresses. A missing
     * file is silently ignored, and the method returns 0.
     */
    private int readAndUpdateCldbInfo(boolean searchForSingleCluster, String searchClusterName, List <IpPort> inputIpList, List <Long> inputNumIpsPerCldbList) {
        boolean foundSearchCluster = false;
        synchronized (clusterList) {
            // The home directory comes from the mapr.home.dir system property, then the MAPR_HOME
            // environment variable, then /opt/mapr/; a value starting with a double quote loses
            // its first and last characters.
            String maprHome = System.getProperty("mapr.home.dir");
            if (maprHome == null) {
                maprHome = System.getenv("MAPR_HOME");
                if (maprHome == null) {
                    maprHome = "/opt/mapr/";
                }
            }
            if (maprHome.startsWith("\"")) {
                maprHome = maprHome.substring(1, maprHome.length() - 1);
            }

            clusterConfFile = maprHome + "/conf/mapr-clusters.conf";
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(clusterConfFile);
                if (fileReader != null) {
                    BufferedReader reader = new BufferedReader(fileReader);
                    String strLine;
                    while ((strLine = reader.readLine()) != null) {
                        strLine = strLine.trim();
                        if (strLine.isEmpty() || strLine.startsWith("#")) {
                            continue;
                        }
                        
                        // The first whitespace-separated token is the cluster name. Each later
                        // token is either a key=value option for JNISecurity.SetClusterOption or
                        // an address group, and a line holding only a name is skipped.
                        String [] tokens = strLine.split("[\\s]+");
                        if (tokens.length < 2) {
                            continue;
                        }

                        String clusterName = tokens[0];
                        List <IpPort> ipList;
                        List <Long> numIpsPerCldbList;

                        if (searchForSingleCluster) {
                            if (clusterName.equals(searchClusterName)) {
                                foundSearchCluster = true;
                                ipList = inputIpList;
                                numIpsPerCldbList = inputNumIpsPerCldbList;
                            } else {
                                continue;
                            }
                        } else {
                            ipList = new ArrayList <IpPort> ();
                            numIpsPerCldbList = new ArrayList <Long> ();
                        }

                        for (int i = 1; i < tokens.length; ++i) {
                            if (tokens[i].contains("=")) {
                                String [] arr = tokens[i].split("=");
                                // A malformed option, or one the security layer rejects with a
                                // nonzero code, is logged and the rest of the line is still
                                // parsed.
                                if (arr.length != 2 || 
                                    JNISecurity.SetClusterOption(clusterName, arr[0], arr[1]) != 0) {
                                    LOG.error("Invalid Conf options:" + tokens[i] + " for cluster " + clusterName);
                                }
                            } else {
                                addIpPortToList(ipList, numIpsPerCldbList, tokens[i], clusterName);
                            }
                        }

                        // In single mode the caller's lists were filled in place, so no entry is
                        // built here. In full mode a line whose groups produced no address adds no
                        // entry.
                        if (!searchForSingleCluster && ipList.size() != 0) {
                            ClusterEntry centry = new ClusterEntry(clusterName, ipList, numIpsPerCldbList);
                            clusterList.add(centry);
                        }
                        // Runs after each line that reaches this point, in both modes, including a
                        // line that matched in single mode.
                        JNISecurity.SetParsingDone();
                        if (foundSearchCluster) {
                            break;
                        }
                    } 
                    reader.close();
                    // In full mode foundSearchCluster stays false, so a completed full read
                    // returns -1 too; the constructor ignores the value.
                    if (!foundSearchCluster) {
                        return -1;
                    }
                }
            } catch (FileNotFoundException e) {
                // no cluster configuration file present
            } catch (Exception e) {
                System.err.println("Failed to build cluster list from " + clusterConfFile);
                System.err.println(e.getLocalizedMessage()); 
                // A single cluster's read reports the cluster as not found. A parse failure of a
                // full read discards every entry already loaded, not just the bad line.
                if (searchForSingleCluster) {
                    return -1;
                }
                clusterList.clear();
            } finally {
                IOUtils.closeStream(fileReader);
            }
        }
        return 0;
    }
    
    /**
     * The default cluster is the first entry of the chosen list, or null when it is empty. For the
     * shared list that is the first usable file line, when the file had one.
     */
    private ClusterEntry getFirstClusterEntry(MapRFileSystem fs) {

        List <ClusterEntry> clusters;
        if (fs != null && !fs.getClusterNameUnique()) {
            clusters = fs.getClusterList();
        } else {
            clusters = clusterList;
        }

        synchronized (clusters) {

            if (clusters.size() == 0) {
                return null;
            }
            return clusters.get(0);
        }
    }

    public ClusterEntry getClusterEntryByAddr(MapRFileSystem fs, String ip, int port) {

        List <ClusterEntry> clusters;
        if (fs != null && !fs.getClusterNameUnique()) {
            clusters = fs.getClusterList();
        } else {
            clusters = clusterList;
        }

        synchronized (clusters) {
            for (ClusterEntry centry : clusters) {
                synchronized (centry) {
                    for (IpPort ipPort : centry.getIpList()) {
                        if (ipPort.getAddr().equalsIgnoreCase(ip) && ipPort.getPort() == port) {
                            return centry;
                        }
                    }
                }
            }
            
            List <IpPort> ipList = new ArrayList <IpPort> ();
            List <Long> numIpsPerCldbList = new ArrayList <Long> ();
            
            IpPort ipPort = new IpPort("", ip, port);
            ipList.add(ipPort);
            String clusterName = ip + ":" + port;
            try {
                ClusterEntry centry = new ClusterEntry(clusterName, ipList, numIpsPerCldbList);
                clusters.add(centry);
                return centry;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public ClusterEntry getClusterEntryByAddr(String ip, int port) {
        return getClusterEntryByAddr(null, ip, port);
    }

    /**
     * Matches the name exactly, case-sensitively, in the chosen list. On a miss it reads only that
     * cluster's line from the file, without holding the list lock during the read, and then
     * appends the new entry. It returns null when the file has no such line or the read fails.
     */
    public ClusterEntry getClusterEntryByName(MapRFileSystem fs, String clusterName) {
        List <ClusterEntry> clusters;
        if (fs != null && !fs.getClusterNameUnique()) {
            clusters = fs.getClusterList();
        } else {
            clusters = clusterList;
        }

        synchronized (clusters) {
            for (ClusterEntry centry : clusters) {
                if (centry.getClusterName().equals(clusterName)) {
                    return centry;
                }
            }
        }

        try {
            List <IpPort> newIpList = new ArrayList <IpPort> ();
            List <Long> newNumIpsPerCldbList = new ArrayList <Long> ();

            if (readAndUpdateCldbInfo(true, clusterName, newIpList, newNumIpsPerCldbList) == -1) {
                return null;
            }
            ClusterEntry newEntry = new ClusterEntry(clusterName, newIpList, newNumIpsPerCldbList);

            synchronized (clusters) {
                clusters.add(newEntry);
            }

            return newEntry;
        } catch (Exception e) {
            LOG.warn(e.getMessage());
        }
        return null;
    }

    public ClusterEntry getClusterEntryByName(String clusterName) {
        return getClusterEntryByName(null, clusterName);
    }
    
    /**
     * A negative port becomes DefaultCLDBPort; 0 or anything above MAX_PORT_NUMBER is logged and
     * replaced by it; other ports pass through unchanged.
     */
    private int getPort (int port) {
        if (port < 0)
            port = DefaultCLDBPort;
        else if ((port == 0) || (port > MAX_PORT_NUMBER)) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new StringBuilder().append("Invalid port ").append(port).
                    append(" specified in ").append(clusterConfFile).
                    append(", using default port ").append(DefaultCLDBPort).append(" instead").toString());
            }
            port = DefaultCLDBPort;
        }
        return port;
    }
    
    public ClusterEntry getClusterByUri(MapRFileSystem fs, URI name)
        throws IOException
    {
        return fastClusterByPath(fs, name, null);
    }

    public ClusterEntry getClusterByUri(URI name)
        throws IOException
    {
        return getClusterByUri(null, name);
    }
    
    private ClusterEntry fastClusterByPath(MapRFileSystem fs, URI pathURI, String fsClusterName)
        throws IOException
    {
        ClusterEntry centry = null;
        
        if (pathURI.getHost() == null) {
            // host is null for URIs such as "maprfs:/"
            String exceptMsg = null;           
            //take care of the case where URI cluster name is null and the default cluster name was specified
            // as part of getting the file system.
            if(fsClusterName == null)
            {
                exceptMsg = "No default cluster in " + clusterConfFile;
                String rawPath = pathURI.getPath();
                if(rawPath.matches("^/mapr/.+"))
                {
                    String clusterName = rawPath.split("/")[2];
                    centry = getClusterEntryByName(fs, clusterName);
                }
                else
                    centry = getFirstClusterEntry(fs);
            }
            else
            {
                exceptMsg = "Cluster " + fsClusterName + " not found in " + clusterConfFile;
                centry = getClusterEntryByName(fs, fsClusterName);
            }
                      
            if (centry == null) {
                throw new IOException(exceptMsg);
            }
        } else if (pathURI.getPort() != -1) {
            centry = getClusterEntryByAddr(fs, pathURI.getHost(), getPort(pathURI.getPort()));
        } else {
            centry = getClusterEntryByName(fs, pathURI.getHost());
            if (centry == null) {
                centry = getClusterEntryByAddr(fs, pathURI.getHost(), DefaultCLDBPort);
            }
        }
        return centry;
    }
    
    /**
     * Only paths of the form /mapr/<name>... take the cluster from the second path element, and an
     * unknown name there is an IOException. "/mapr" and "/mapr/" are rejected; every other path,
     * including relative ones and ones like "/maprdata", falls back to fastClusterByPath.
     */
    public ClusterEntry getClusterByPath(MapRFileSystem fs, URI p, URI fsUri, String fsClusterName)
        throws IOException
    {
        String rawPath = p.getPath();
        // path must start with '/' and all paths on this DFS must start with '/mapr'
        // if this is not the case, resolve the cluster from the URI or the default cluster name
        if(!rawPath.startsWith("/") || !rawPath.startsWith("/mapr")) {
            return fastClusterByPath(fs, p, fsClusterName);
        }
        // path follows /mapr/<cluster name>/** pattern
        if(rawPath.matches("^/mapr/.+")) {
            String clusterName = rawPath.split("/")[2];
            ClusterEntry centry = getClusterEntryByName(fs, clusterName);
            if (centry == null) {
                throw new IOException("Cluster " + clusterName + " has no entry in " + clusterConfFile);
            } else
                return centry;
        } else if (rawPath.equals("/mapr") || rawPath.equals("/mapr/")){
            throw new IOException("Invalid path "+rawPath+". The correct format for fully-qualified names is: "+
                "/mapr/" + "<cluster>/<path>" );
        } else {
            return fastClusterByPath(fs, p, fsClusterName);
        }
    }
    
    public ClusterEntry getClusterByPath(URI p, URI fsUri, String fsClusterName)
        throws IOException
    {
        return getClusterByPath(null, p, fsUri, fsClusterName);
    }

    /**
     * Returns the live shared list, not a copy; this class locks it on each access.
     */
    public List <ClusterEntry> getClusterList() {
        return clusterList;
    }
}
