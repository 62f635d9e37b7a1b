/*
 * Holds the numeric error codes the native client reports and turns each into a fixed English
 * message through one static switch; the class keeps no state.
 */
package com.galvitor.fs.jni;

/**
 * The error numbers the native client reports, and their text.
 */
public class Errno {
    /**
     * Only ENOENT, EACCES and EINVAL are public for callers to compare against; the other codes
     * are reachable only through toString.
     */
    private static final int EPERM = 1;
    public static final int ENOENT = 2;
    public static final int EACCES = 13;
    private static final int EEXIST = 17;
    private static final int EXDEV = 18;
    private static final int ENOTDIR = 20;
    private static final int EISDIR = 21;
    public static final int EINVAL = 22;
    private static final int ENAMETOOLONG = 36;
    private static final int ENOSYS = 38;
    private static final int ENOTEMPTY = 39;
    private static final int ELOOP = 40;
    private static final int ENODATA = 61;
    /**
     * The path continues on another cluster; the call is retried at the trail path.
     */
    private static final int EREDIRECT = 136;

    /**
     * Returns a message for any int and never null; a code not listed here falls through to the
     * default case.
     */
    public static String toString(int errno) {
        switch (errno) {
        case EPERM: return "Operation not permitted";
        case ENOENT: return "No such file or directory";
        case EACCES: return "Permission denied";
        case EEXIST: return "File exists";
        case EXDEV: return "Invalid cross-device link";
        case ENOTDIR: return "Not a directory";
        case EISDIR: return "Is a directory";
        case EINVAL: return "Invalid argument";
        case ENAMETOOLONG: return "File name too long";
        case ENOSYS: return "Function not implemented";
        case ENOTEMPTY: return "Directory not empty";
        case ELOOP: return "Too many levels of symbolic links";
        case ENODATA: return "No data available";
        case EREDIRECT: return "Path continues on another cluster";
        // For example, 5 yields "Unknown error 5" and -1 yields "Unknown error -1", so the number
        // still reaches the caller.
        default: return "Unknown error " + errno;
        }
    }
}
