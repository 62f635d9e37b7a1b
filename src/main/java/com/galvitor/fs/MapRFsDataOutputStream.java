package com.galvitor.fs;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.fs.FSDataOutputStream;

/**
 * Output stream that passes every call to a MapRFsOutStream and keeps the inherited written count
 * equal to the stream's size.
 */
public class MapRFsDataOutputStream extends FSDataOutputStream {

  private MapRFsOutStream os;
  public static final Log LOG = LogFactory.getLog(MapRFsDataOutputStream.class);

  /**
   * Create a new data output stream to write to the given output stream
   * @param out the underlying output stream
   */
  @Deprecated
  public MapRFsDataOutputStream(MapRFsOutStream out) throws IOException {
    // Starts at the stream's current position, so the seek in the other constructor does not move
    // it.
    this(out, out.getPos());

  }
  /**
   * Construct the FSDataOutputStream with a specified start offset
   * @param out the underlying output stream
   * @param startPosition the starting offset
   */
  public MapRFsDataOutputStream(MapRFsOutStream out, long startPosition) throws IOException {
    // The parent gets no statistics object; the writes below replace the parent's and go straight
    // to os.
    super(out, null);
    this.os = out;
    os.seek(startPosition);
  }

  public void write(int b) throws IOException {
    os.write(b);
    // The count is set from the stream's size, not added to, so it stays correct after seeks.
    this.written = os.size();
  }


  public void write(byte[] b, int off, int len) throws IOException {
    os.write(b, off, len);
    this.written = os.size();
  }

  public long getPos() throws IOException {
    return os.getPos();
  }

  public void close() throws IOException {
    os.close();
  }

  public OutputStream getWrappedStream() {
    return os;
  }
  
  public void sync() throws IOException {
	  os.sync();
  }

  public void flush() throws IOException {
      os.flush();
  }
  
  /**
   * hflush and hsync both map to the same sync call, so they give the same durability.
   */
  public void hflush() throws IOException {
      os.sync();
  }

  public void hsync() throws IOException {
	  os.sync();
  }

  public void seek(long pos) throws IOException {
      os.seek(pos);
  }
  
  public String getFidStr() throws IOException {
	  return os.getFidStr();
  }
  
  public long[] getFidServers() throws IOException {
	  return os.getFidServers();
  }
  
  public long getChunkSize() throws IOException {
	  return os.getChunkSize();
  }
}
