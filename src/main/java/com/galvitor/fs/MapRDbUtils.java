/*
 * Reads and writes single values in one table, keyed by row, always through the column family and
 * qualifier chosen at Init. Init must run first: it checks its arguments, opens a MapRHTable on
 * the path and fetches the table UUID that each put and delete carries. Put, Delete and Get build
 * one request object per call and send it synchronously. getScanner passes a configured scan to a
 * MapRDbResultScanner, and Get and the scan share the same row constraint limiting results to the
 * default column.
 */
package com.galvitor.fs;

import com.galvitor.fs.jni.MapRConstants;
import com.galvitor.fs.jni.MapRGet;
import com.galvitor.fs.jni.MapRKeyValue;
import com.galvitor.fs.jni.MapRPut;
import com.galvitor.fs.jni.MapRResult;
import com.galvitor.fs.jni.MapRRowConstraint;
import com.galvitor.fs.jni.MapRScan;
import com.galvitor.fs.tables.TableProperties;

import java.io.IOException;
import java.util.Arrays;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

public class MapRDbUtils {
    /**
     * Eight bytes, the size of one long timestamp, added to rowTotalBytes for the key and for each
     * cell.
     */
    private final int SIZEOF_LONG = Long.SIZE/Byte.SIZE;

    private MapRHTable  maprHTable_;

    private byte[]      tableUuid_;

    private String      defaultColumnFamily_;

    private String      defaultQualifier_;

    /* Timestamp used for puts, deletes and row constraints; set to the max TS. */
    private long        rowTimeStamp_;

    public void Init(String tablePath, String defaultColumnFamily, String defaultQualifier)
         throws IOException {

        if(tablePath == null || tablePath.isEmpty())
            throw new IOException("Invalid tablePath");

        if(defaultColumnFamily == null || defaultColumnFamily.isEmpty())
            throw new IOException("Invalid defaultColumnFamily");

        if(defaultQualifier == null || defaultQualifier.isEmpty())
            throw new IOException("Invalid defaultQualifier");

        defaultColumnFamily_ = defaultColumnFamily;
        defaultQualifier_ = defaultQualifier;

        // Every put, delete and cell below carries this same timestamp.
        rowTimeStamp_ = Long.MAX_VALUE;

        Path tPath = new Path(tablePath);

        maprHTable_ = new MapRHTable();
        maprHTable_.init(new Configuration(), tPath);
        // The UUID comes from the file system's table properties for the same path that the table
        // was opened on.
        TableProperties tableProp = maprHTable_.getMapRFS().getTableProperties(tPath);
        tableUuid_ = tableProp.getUuid();
    }

    /**
     * Writes one cell whose buffer holds the qualifier bytes followed by the value, with offsets
     * into it. For qualifier "q" and a 3-byte value the buffer is 4 bytes: qualifier at 0 with
     * length 1, value at 1 with length 3. With a 5-byte key, rowTotalBytes grows by 5 + 8 and then
     * by 1 + 3 + 8, 25 in all.
     */
    public void Put(byte[] key, byte[] value)
         throws IOException {

        if (key == null)
            throw new IOException("Invalid key");

        if (value == null)
            throw new IOException("Invalid value");

        MapRPut mrput = new MapRPut();

        mrput.numFamilies = 1;
        mrput.numCells = 1;
        mrput.type = MapRConstants.PutConstants.TYPE_PUT_ROW;
        mrput.rowTimeStamp = rowTimeStamp_;

        mrput.key = key;

        mrput.tableUuid = tableUuid_;

        // update the rowTotalBytes with key
        mrput.rowTotalBytes += mrput.key.length + SIZEOF_LONG;

        mrput.families = new int[mrput.numFamilies];
        mrput.keyvals = new MapRKeyValue[mrput.numCells];
        mrput.cellsPerFamily = new int[mrput.numFamilies];

        // The family id is looked up on the table for every call rather than cached.
        mrput.families[0] = maprHTable_.getFamilyId(defaultColumnFamily_);
        mrput.cellsPerFamily[0] = 1;

        byte buffer[] = new byte[defaultQualifier_.length() + value.length];
        System.arraycopy(defaultQualifier_.getBytes(), 0, buffer, 0, defaultQualifier_.length());
        System.arraycopy(value, 0, buffer, defaultQualifier_.length(), value.length);
 
        int qualOffset = 0;
        int valueOffset = defaultQualifier_.length();

        mrput.keyvals[0] = new MapRKeyValue(buffer, qualOffset, defaultQualifier_.length(), valueOffset, value.length, rowTimeStamp_, true, true);

        // update rowTotalBytes with nkvs 
        mrput.rowTotalBytes += defaultQualifier_.length() + value.length + SIZEOF_LONG;

        maprHTable_.syncPut(mrput);
    }

    public void Delete(byte[] key) 
         throws IOException {

        if (key == null)
            throw new IOException("Invalid key");

        // A whole-row delete with no families or cells, so only the key and one timestamp count
        // toward rowTotalBytes.
        MapRPut mrput = new MapRPut();

        mrput.numFamilies = 0;
        mrput.numCells = 0;
        mrput.type = MapRConstants.PutConstants.TYPE_DELETE_ROW;
        mrput.rowTimeStamp = rowTimeStamp_;

        mrput.key = key;

        mrput.tableUuid = tableUuid_;

        // update the rowTotalBytes with key
        mrput.rowTotalBytes += mrput.key.length + SIZEOF_LONG;

        //Call delete
        maprHTable_.delete(mrput);
    }

    public byte[] Get(byte[] key) 
         throws IOException {
         if (key == null)
            throw new IOException("Invalid key");

        MapRGet mrget = new MapRGet();
        mrget.result = new MapRResult();
        mrget.key = key;
        /* Restrict the get to the default column family, the default column and one version. */
        mrget.rowConstraint = getDefaultRowConstraint();

        // Asks for an unencoded result and frees the native arena when one was allocated. It
        // returns a copy of the first value's bytes, or null when the row is missing or empty.
        mrget.setEncodedResult(false);
        maprHTable_.get(mrget, true);
        if (mrget.getArena() != 0) {
	        maprHTable_.freeArena(mrget.getArena());
        }
        MapRResult mresult = mrget.getResult();
        if (mresult == null || mresult.isEmpty()) {
            return null;
        }
        byte[] row = mresult.bufBytes;
        int valOffset = mresult.valueOffsets[0];
        int valLength = mresult.valueLengths[0];
        return Arrays.copyOfRange(row, valOffset, valOffset + valLength);
    }

    /**
     * Batch 1 and caching Integer.MAX_VALUE are set on the scan, and a null start or end key is
     * replaced by the library's empty-row constant; the scanner id from the table is handed to the
     * returned scanner.
     */
    public MapRDbResultScanner getScanner(byte [] startKey, byte [] endKey)
    throws IOException {
        MapRScan maprscan = new MapRScan();

        maprscan.batch = 1;
        maprscan.caching = Integer.MAX_VALUE;

        maprscan.startRow = startKey != null ? startKey : MapRConstants.EMPTY_START_ROW;
        maprscan.stopRow = endKey != null ? endKey : MapRConstants.EMPTY_END_ROW;

        /* Restrict the scan to the default column family, the default column and one version. */
        maprscan.rowConstraint = getDefaultRowConstraint();

        maprscan.setFlushOnRead(true);

        long scannerId = maprHTable_.getScanner(maprscan);
        return new MapRDbResultScanner(maprscan, maprHTable_, scannerId);
    }

    /**
     * Built fresh on each call: one family, one column (the default qualifier),
     * DEFAULT_MAX_VERSIONS versions and the full stamp range 0 to Long.MAX_VALUE.
     */
    private MapRRowConstraint getDefaultRowConstraint() 
        throws IOException {
        MapRRowConstraint rc = new MapRRowConstraint();
        rc.maxVersions = MapRConstants.RowConstants.DEFAULT_MAX_VERSIONS;

        // column family
        rc.numFamilies = 1;
        rc.families = new int[rc.numFamilies];
        rc.columnsPerFamily = new int[rc.numFamilies];
        rc.families[0] = maprHTable_.getFamilyId(defaultColumnFamily_);

        // column for each column family
        rc.numColumns = 1;
        rc.columns = new byte[rc.numColumns][];
        rc.columns[0] = defaultQualifier_.getBytes();
        rc.columnsPerFamily[0] = 1;

        rc.minStamp = 0;
        // Default max timestamp: Long.MAX_VALUE
        rc.maxStamp = Long.MAX_VALUE;

        return rc;
    }
}
