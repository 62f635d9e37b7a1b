/*
 * Translates between integer permission bit masks and the short action names used in cluster and
 * volume access control lists. Each action is one bit, placed at the protobuf enum number of a
 * cluster or volume action. convertActionsToMask parses a separated list of names into such a
 * mask. formatActionMask walks a mask bit by bit and looks up each set bit in the paired
 * description tables through getActionDescription. The public mask fields are precomputed OR
 * combinations of these bits, grouping the actions that bear on particular operations.
 */
package com.galvitor.baseutils.acls;

import com.galvitor.fs.cldb.proto.CLDBProto;
import com.galvitor.fs.proto.Common;

import java.util.ArrayList;
import java.util.List;

public final class SecurityCommandHelper {
    /**
     * Each mask shifts 1 left by an enum number, so every enum number used here must be below 32
     * to fit in an int. Many masks also OR in the full-control bit, so a mask holding only full
     * control still shares a bit with them.
     */
    public static int CLUSTER_FULL_CONTROL_MASK =
        (1 << CLDBProto.ClusterActions.CLUSTER_FULL_CONTROL.getNumber());
    public static int CLUSTER_ADMIN_MASK =
        (1 << CLDBProto.ClusterActions.CLUSTER_ADMIN.getNumber());
    public static int CLUSTER_VOLUME_CREATE_MASK =
        (1 << CLDBProto.ClusterActions.CLUSTER_CREATE_VOLUMES.getNumber()) | CLUSTER_FULL_CONTROL_MASK;
    /**
     * Four bits: read-only, create volumes, start/stop services and full control. Any cluster bit
     * that convertActionsToMask can set, except admin, therefore overlaps this mask.
     */
    public static int CLUSTER_READ_MASK =
        (1 << CLDBProto.ClusterActions.CLUSTER_READ_ONLY.getNumber())       |
        (1 << CLDBProto.ClusterActions.CLUSTER_CREATE_VOLUMES.getNumber())  |
        (1 << CLDBProto.ClusterActions.CLUSTER_START_STOP_SERVICES.getNumber()) |
        CLUSTER_FULL_CONTROL_MASK;
    public static int CLUSTER_EDIT_CONFIGURATION_MASK =
        CLUSTER_FULL_CONTROL_MASK;
    /**
     * Only the admin bit; unlike most masks here, the full-control bit is not ORed in.
     */
    public static int CLUSTER_EDIT_ACL_MASK =
        (1 << CLDBProto.ClusterActions.CLUSTER_ADMIN.getNumber());
    public static int CLUSTER_VIEW_QUOTAS_MASK =
        CLUSTER_READ_MASK;
    public static int CLUSTER_SET_QUOTAS_MASK =
        CLUSTER_FULL_CONTROL_MASK;
    public static int CLUSTER_START_STOP_SERVICES_MASK =
        (1 << CLDBProto.ClusterActions.CLUSTER_START_STOP_SERVICES.getNumber()) | CLUSTER_FULL_CONTROL_MASK;

    public static int VOLUME_FULL_CONTROL_MASK =
        (1 << Common.VolumeActions.VOLUME_FULL_CONTROL.getNumber());
    public static int VOLUME_ADMIN_MASK =
        (1 << Common.VolumeActions.VOLUME_ADMIN.getNumber());
    /**
     * Edit-configuration, mirror and full control; any one of these three bits intersects this
     * mask.
     */
    public static int VOLUME_CONTAINER_CREATE_DELETE_MASK =
        (1 << Common.VolumeActions.VOLUME_EDIT_CONFIGURATION.getNumber()) |
        (1 << Common.VolumeActions.VOLUME_CAN_MIRROR.getNumber()) |
        VOLUME_FULL_CONTROL_MASK;
    public static int VOLUME_DELETE_MASK =
        (1 << Common.VolumeActions.VOLUME_DELETE.getNumber()) | VOLUME_FULL_CONTROL_MASK;
    public static int VOLUME_SNAPSHOT_CREATE_DELETE_MASK =
        (1 << Common.VolumeActions.VOLUME_EDIT_CONFIGURATION.getNumber()) |
        VOLUME_FULL_CONTROL_MASK;
    public static int VOLUME_VIEW_CONFIGURATION_MASK =
        CLUSTER_READ_MASK | VOLUME_FULL_CONTROL_MASK;
    public static int VOLUME_EDIT_CONFIGURATION_MASK =
        (1 << Common.VolumeActions.VOLUME_EDIT_CONFIGURATION.getNumber()) |
        VOLUME_FULL_CONTROL_MASK;
    /**
     * Same bits as VOLUME_SNAPSHOT_CREATE_DELETE_MASK, since that mask already contains the
     * full-control bit.
     */
    public static int VOLUME_EDIT_SNAPSHOT_INTERVAL_MASK =
        VOLUME_SNAPSHOT_CREATE_DELETE_MASK |
        VOLUME_FULL_CONTROL_MASK;
    public static int VOLUME_EDIT_ACL_MASK =
        VOLUME_ADMIN_MASK;
    /**
     * Dump, mirror or full control.
     */
    public static int VOLUME_VIEW_CONTAINERS_MAP_MASK =
        (1 << Common.VolumeActions.VOLUME_CAN_DUMP.getNumber()) |
        (1 << Common.VolumeActions.VOLUME_CAN_MIRROR.getNumber()) |
        VOLUME_FULL_CONTROL_MASK;
    public static int VOLUME_DUMP_MASK =
        (1 << Common.VolumeActions.VOLUME_CAN_DUMP.getNumber()) |
        VOLUME_FULL_CONTROL_MASK;
    public static int VOLUME_RESTORE_MASK =
        (1 << Common.VolumeActions.VOLUME_CAN_MIRROR.getNumber()) |
        VOLUME_FULL_CONTROL_MASK;
    public static int VOLUME_TIER_OP_MASK =
        (1 << Common.VolumeActions.VOLUME_EDIT_CONFIGURATION.getNumber()) |
            VOLUME_FULL_CONTROL_MASK;

    /**
     * These lists appear in the exception messages thrown by convertActionsToMask, so they need to
     * stay in step with the names that method accepts.
     */
    public static final String ClusterPerms =
            "[" + "login, " + "ss, " + "cv, " + "a, " + "fc]";
    public static final String VolumePerms =
            "[" + "dump, " + "restore, " + "m, " + "d, " + "a, " + "fc]";
    /**
     * Laid out as 32 pairs (64 entries) indexed by action number: entry 2*n is the short name and
     * entry 2*n+1 the long description of the action whose enum number is n. Null pairs mark
     * numbers with no action. The 32 pairs match the 32 bits that formatActionMask checks, so a
     * new action's pair must go at twice its enum number.
     */
    public static final String [] clusterActionsDescription = {
        "login", "Login access",
        null, null, null, null, null, null,
        "ss", "Start/stop services in the cluster",
        "cv", "Create volumes",
        "a", "Administrator",
        "fc", "Full control" ,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,

        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null };

    /**
     * Same pair layout as the cluster table, with 64 entries, but keyed by volume action numbers;
     * for example, the pair for action number 5 sits at indices 10 and 11.
     */
    public static final String [] volumeActionsDescription = {
        null, null, null, null, null, null, null, null,
        null, null, null, null,
        "dump", "Dump/backup the volume",
        "restore", "Mirror/Restore the volume",
        "m", "Edit volume configuration",
        "a", "Administrator",
        null, null, null, null,
        "d", "Delete the volume",

        null, null, null, null, null, null,
        "fc", "Full control",
        null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null
    };


    /**
     * Returns the names of the set bits in ascending bit order: short names when shortFormat is
     * true, long descriptions otherwise. Bits with no table entry are skipped, and so is every bit
     * when objType is neither cluster nor volume. The list can therefore be shorter than the
     * number of set bits, and a zero mask gives an empty list.
     */
    public static List<String>
    formatActionMask(int actionMask,
                     CLDBProto.SecureObjectType objType,
                     boolean shortFormat) {
       List<String> result = new ArrayList<>();
       int mask;

       // Covers all 32 bits of the int. For i = 31 the mask is negative, but the equality test
       // still works because it compares bit patterns.
       for (int i = 0; i < 32; i++) {
           mask = (1 << i);
           if ((actionMask & mask) == mask) {
               String actionDesc = getActionDescription(objType, i, shortFormat);
               if (actionDesc != null) {
                   result.add(actionDesc);
               }
           }
       }
       return result;
   }

    /**
     * Maps an action number to a table index: for number 3, the short name is at 6 and the long
     * form at 7. Callers must pass 0 to 31; each table has 64 entries, so larger numbers throw
     * ArrayIndexOutOfBoundsException. Object types other than cluster and volume return null.
     */
    static String getActionDescription(CLDBProto.SecureObjectType objType, 
                                       int index, 
                                       boolean shortFormat) {
        index *= 2;
        if (!shortFormat) {
            index++;
        }
        
        if (objType == CLDBProto.SecureObjectType.OBJECT_TYPE_CLUSTER) {
            return clusterActionsDescription[index];
        } else if (objType == CLDBProto.SecureObjectType.OBJECT_TYPE_VOLUME) {
            return volumeActionsDescription[index];
        }
        return null;
    }

    /**
     * Builds a mask by ORing the bits for each name in actions. Names match case-insensitively,
     * and a repeated name adds nothing. The separator is a regular expression passed to
     * String.split, so characters such as '|' or '.' need escaping. Any object type other than
     * cluster is parsed as a volume. An unrecognised name throws with the list of valid names, and
     * so does the empty piece produced by an empty actions string or by two separators in a row.
     */
    public static int convertActionsToMask(String actions, String separator,
            CLDBProto.SecureObjectType oType) throws Exception {
        int mask = 0;

        for (String action : actions.split(separator)) {
            if (oType.getNumber() == CLDBProto.SecureObjectType.OBJECT_TYPE_CLUSTER
                    .getNumber()) {
                // Cluster names imply read access: ss and cv also set the read-only bit, fc sets
                // the read-only, start/stop, create-volume and full-control bits but not admin,
                // and a sets only the admin bit. For example, "a,cv" with separator "," gives
                // admin | create-volume | read-only.
                if (action.equalsIgnoreCase("login")) {
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_READ_ONLY.getNumber());
                } else if (action.equalsIgnoreCase("ss")) {
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_START_STOP_SERVICES.getNumber());
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_READ_ONLY.getNumber());
                } else if (action.equalsIgnoreCase("cv")) {
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_CREATE_VOLUMES.getNumber());
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_READ_ONLY.getNumber());
                } else if (action.equalsIgnoreCase("a")) {
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_ADMIN.getNumber());
                } else if (action.equalsIgnoreCase("fc")) {
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_READ_ONLY.getNumber());
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_START_STOP_SERVICES.getNumber());
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_CREATE_VOLUMES.getNumber());
                    mask |= (1 << CLDBProto.ClusterActions.CLUSTER_FULL_CONTROL.getNumber());
                } else {
                    throw new Exception("unknown action: \'" + action
                            + "\': valid cluster actions are: " + ClusterPerms);
                }
            } else { // Volume
                // Each volume name sets one bit, except fc, which sets dump, mirror,
                // edit-configuration, delete and full control but not admin.
                if (action.equalsIgnoreCase("dump")) {
                    mask |= (1 << Common.VolumeActions.VOLUME_CAN_DUMP.getNumber());
                } else if (action.equalsIgnoreCase("restore")) {
                    mask |= (1 << Common.VolumeActions.VOLUME_CAN_MIRROR.getNumber());
                } else if (action.equalsIgnoreCase("m")) {
                    mask |= (1 << Common.VolumeActions.VOLUME_EDIT_CONFIGURATION.getNumber());
                } else if (action.equalsIgnoreCase("d")) {
                    mask |= (1 << Common.VolumeActions.VOLUME_DELETE.getNumber());
                } else if (action.equalsIgnoreCase("a")) {
                    mask |= (1 << Common.VolumeActions.VOLUME_ADMIN.getNumber());
                } else if (action.equalsIgnoreCase("fc")) {
                    mask |= (1 << Common.VolumeActions.VOLUME_CAN_DUMP.getNumber());
                    mask |= (1 << Common.VolumeActions.VOLUME_CAN_MIRROR.getNumber());
                    mask |= (1 << Common.VolumeActions.VOLUME_EDIT_CONFIGURATION.getNumber());
                    mask |= (1 << Common.VolumeActions.VOLUME_DELETE.getNumber());
                    mask |= (1 << Common.VolumeActions.VOLUME_FULL_CONTROL.getNumber());
                } else {
                    throw new Exception("unknown action: \'" + action
                            + "\': valid volume actions are: " + VolumePerms);
                }
            }
        }
        return mask;
    }
}
