/*
 * Builds one row mutation. It flattens per-family qualifier and value arrays into a single
 * MapRKeyValue array, marks where runs of equal qualifiers begin and end, and keeps a running byte
 * size. The type code picks put or delete and synchronous, async or buffered mode. Puts can be
 * chained through next, and done() walks such a chain: it gives every put the head's status,
 * unlinks each one, and hands each run of adjacent puts that share a callback queue to that queue
 * as one batch.
 */
package com.galvitor.fs.jni;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;

public class MapRPut extends MapRAsyncRpc {

    /**
     * 64 / 8 = 8. This is added to rowTotalBytes once per cell.
     */
    private static final int SIZEOF_LONG = Long.SIZE / Byte.SIZE;

    public byte[] key;
    /**
     * families[i] owns cellsPerFamily[i] consecutive entries of keyvals, in family order, and
     * keyvals has numCells entries in total.
     */
    public int[] families;
    public int[] cellsPerFamily;
    public MapRKeyValue[] keyvals;

    public long rowTotalBytes;
    public int numFamilies; // number of column families for each key
    public int numCells;

    /**
     * A PutConstants code. Its 0x10 bit makes the constructors store null values.
     */
    public byte type;
    /**
     * 0 means success. done() and shouldSkipCallBack treat any other value as failure.
     */
    public int status;
    public long rowTimeStamp;

    public byte[] tableUuid;
    public MapRPut next; // for link-ability

    public boolean isEncoded;

    /**
     * MapRPutCommon resets these three to null and isEncoded to false.
     */
    public ByteBuffer[] encBuffers; //Used only if isEncoded == true.
    public int[] encPositions;      //Used only if isEncoded == true.
    public int[] encLimits;         //Used only if isEncoded == true.

    public MapRPut(Object request, MapRCallBackQueue cbq) {
        this.request = request;
        this.cbq = cbq;
    }

    public MapRPut() {
    }

    public MapRKeyValue[] getKeyValues() {
        return this.keyvals;
    }

    public boolean isEncoded() {
        return this.isEncoded;
    }

    public void setIsEncoded(boolean val) {
        this.isEncoded = val;
    }

    /**
     * Returns true only for the four BUFFERED codes; puts and deletes of every other kind give
     * false.
     */
    public static boolean isBufferedPut(MapRPut put) {
        if (put.type != MapRConstants.PutConstants.TYPE_PUT_ROW_BUFFERED
            && put.type != MapRConstants.PutConstants.TYPE_DELETE_ROW_BUFFERED
            && put.type != MapRConstants.PutConstants.TYPE_DELETE_CELLS_BUFFERED
            && put.type != MapRConstants.PutConstants.TYPE_DELETE_CELLS_EXACT_BUFFERED) {
            return false;
        }
        return true;
    }

    /**
     * Preconditions: key is non-null. When families are given, qualifiers[i] exists for each one,
     * values[j][k] exists for each cell of a non-delete type, and timestamps, if given, has the
     * same shape. If reqFamilies is null there are no families and therefore no cells, even when
     * qualifiers is non-null.
     */
    private void MapRPutCommon(byte[] key,
                               int[] reqFamilies,
                               byte[][][] qualifiers,
                               byte[][][] values,
                               long timestamp,
                               long[][] timestamps,
                               byte type) {
        this.key = key;
        this.type = type;

        this.numCells = 0;
        this.isEncoded = false;
        this.encBuffers = null;
        this.encPositions = null;
        this.encLimits = null;

        if (reqFamilies == null)
            this.numFamilies = 0;
        else
            this.numFamilies = reqFamilies.length;

        // Copies the caller's family ids into a fresh array, so later edits to the caller's array
        // don't reach this put.
        this.families = new int[numFamilies];
        for (int i = 0; i < numFamilies; i++)
            families[i] = reqFamilies[i];

        this.cellsPerFamily = new int[numFamilies];
        if (qualifiers == null) {
            for (int i = 0; i < numFamilies; i++) {
                cellsPerFamily[i] = 0;
            }
        } else {
            for (int i = 0; i < numFamilies; i++) {
                cellsPerFamily[i] = qualifiers[i].length;
                numCells += cellsPerFamily[i];
            }
        }

        this.rowTotalBytes = key.length;
        this.rowTimeStamp = timestamp;
        // keyvals is assigned only when there is at least one cell.
        if (numCells > 0) {
            this.keyvals = new MapRKeyValue[numCells];
            long kvTimestamp;
            boolean firstCell, lastCell;
            byte[] value;
            // i indexes the flat keyvals array, j is the family and k the cell within it.
            for (int j = 0, i = 0; j < numFamilies; j++) {
                for (int k = 0; k < cellsPerFamily[j]; k++) {
                    firstCell = false;
                    lastCell = false;
                    // Qualifiers are compared by content, and only with their neighbours. For
                    // example, [a, a, b] gives cell 0 first only, cell 1 last only, and cell 2
                    // both. Equal qualifiers that are not adjacent form separate runs.
                    if ((k == 0) || !Arrays.equals(qualifiers[j][k - 1], qualifiers[j][k])) {
                        firstCell = true;
                    }
                    if ((k == (cellsPerFamily[j] - 1)) || !Arrays.equals(qualifiers[j][k], qualifiers[j][k + 1])) {
                        lastCell = true;
                    }
                    if (timestamps == null)
                        kvTimestamp = timestamp;
                    else
                        kvTimestamp = timestamps[j][k];
                    // Delete types never read values, so values may be null for them.
                    if ((type & MapRConstants.PutConstants.TYPE_ISDELETE_MASK) != 0)
                        value = null;
                    else
                        value = values[j][k];
                    keyvals[i] = new MapRKeyValue(qualifiers[j][k], value, kvTimestamp, firstCell, lastCell);
                    i++;
                    int valLength = (value == null) ? 0 : values[j][k].length;
                    // Example: a 4-byte key with one cell of a 3-byte qualifier and a 10-byte
                    // value gives 4 + 3 + 10 + 8 = 25.
                    this.rowTotalBytes += (qualifiers[j][k].length + valLength + SIZEOF_LONG);
                }
            }
        }
    }

    public MapRPut(byte[] key,
                   int family,
                   byte[][] qualifiers,
                   byte[][] values,
                   long timestamp) {
        int[] reqFamilies = {family};
        byte[][][] reqQualiers = {qualifiers};
        byte[][][] reqValues = {values};
        MapRPutCommon(key, reqFamilies, reqQualiers, reqValues, timestamp, null, MapRConstants.PutConstants.TYPE_PUT_ROW_ASYNC);
    }

    /**
     * request and cbq are set here, and MapRPutCommon leaves them untouched.
     */
    public MapRPut(byte[] key,
                   int family,
                   byte[][] qualifiers,
                   byte[][] values,
                   long timestamp,
                   Object request,
                   MapRCallBackQueue cbq) {
        this.request = request;
        this.cbq = cbq;
        int[] reqFamilies = {family};
        byte[][][] reqQualiers = {qualifiers};
        byte[][][] reqValues = {values};
        MapRPutCommon(key, reqFamilies, reqQualiers, reqValues, timestamp, null, MapRConstants.PutConstants.TYPE_PUT_ROW_ASYNC);
    }

    public MapRPut(byte[] key,
                   int family,
                   byte[][] qualifiers,
                   byte[][] values,
                   long timestamp,
                   byte type) {
        int[] reqFamilies = {family};
        byte[][][] reqQualiers = {qualifiers};
        byte[][][] reqValues = {values};
        MapRPutCommon(key, reqFamilies, reqQualiers, reqValues, timestamp, null, type);
    }

    public MapRPut(byte[] key,
                   int[] families,
                   byte[][][] qualifiers,
                   byte[][][] values,
                   long timestamp,
                   long[][] timestamps,
                   byte type) {
        MapRPutCommon(key, families, qualifiers, values, timestamp, timestamps, type);
    }

    /**
     * The type is chosen only between TYPE_PUT_ROW and TYPE_PUT_ROW_ASYNC; this constructor never
     * builds a buffered or delete put.
     */
    public MapRPut(byte[] key,
                   int[] families,
                   byte[][][] qualifiers,
                   byte[][][] values,
                   long timestamp,
                   long[][] timestamps,
                   Object request,
                   MapRCallBackQueue cbq) {
        this.request = request;
        this.cbq = cbq;
        // Without a callback queue the put is synchronous.
        if(cbq == null)
            MapRPutCommon(key, families, qualifiers, values, timestamp, timestamps, MapRConstants.PutConstants.TYPE_PUT_ROW);
        else
            MapRPutCommon(key, families, qualifiers, values, timestamp, timestamps, MapRConstants.PutConstants.TYPE_PUT_ROW_ASYNC);
    }

    public long rowTotalBytes() {
        return this.rowTotalBytes;
    }

    public void setStatus(int st) {
        status = st;
    }

    public MapRCallBackQueue getCallBackQueue() {
        return cbq;
    }

    /**
     * A successful buffered put, a put with no async request, and a put with no queue get no
     * callback. A failed buffered put still gets one.
     */
    public boolean shouldSkipCallBack() {
        if (status == 0 && isBufferedPut(this))
            return true;
        if (getAsyncRequest() == null)
            return true;
        if (getCallBackQueue() == null)
            return true;
        return false;
    }

    /**
     * One response object is shared by the whole chain. Each visited put has its next cleared, so
     * the chain no longer exists afterwards. Example: for A(q1) → B(q1) → C(no request) → D(q2),
     * the result is q1.runCallbackChain([A, B]), then C is unlinked, then
     * q2.runCallbackChain([D]).
     */
    public void done() {
        Object response = "MultiActionSuccess";
        if (status != 0) {
            response = new Exception("Error in inserting row: " + Errno.toString(status) + "(" + status + ")");
        }

        MapRPut req;
        MapRPut t;
        MapRCallBackQueue cbq;
        LinkedList<Object> requests;
        LinkedList<Object> responses;

        req = this;
        while (req != null) {
            requests = new LinkedList<Object>();
            responses = new LinkedList<Object>();

            // Status must be set before shouldSkipCallBack, which reads it.
            req.setStatus(status);
            if (req.shouldSkipCallBack()) {
                t = req.next;
                req.next = null;
                req = t;
                continue;
            }

            cbq = req.getCallBackQueue();
            // Queues are compared by reference. A break leaves req still linked, at the first put
            // that doesn't belong to this batch, and the outer loop handles it next.
            while (req != null) {
                if (req.shouldSkipCallBack()) {
                    break;
                }
                if (req.getCallBackQueue() != cbq) {
                    break;
                }

                requests.add(req.getAsyncRequest());
                responses.add(response);

                t = req.next;
                req.next = null;
                req = t;
                // Gives the next put its status before its shouldSkipCallBack check.
                if (req != null)
                    req.setStatus(status);
            }

            // The lists are never empty at this point, because the put that passed the outer check
            // is always added first.
            cbq.runCallbackChain(requests, responses);
        }
    }

}
