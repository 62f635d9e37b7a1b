/*
 * Turns a file id message into dotted text and checks that a string has that three-number form.
 */
package com.galvitor.fs.util;

import com.galvitor.fs.proto.Common;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * File ids as strings: "cid.cinum.uniq", three decimal numbers, e.g. "2049.32.262".
 */
public class Fids {
  /**
   * Digits only, so signs, spaces and empty parts fail; matches() requires the whole string to
   * fit.
   */
  private static final Pattern FID_PATTERN = Pattern.compile("\\d+\\.\\d+\\.\\d+");

  public static String fidToString(Common.FidMsg fid) {
    return fid.getCid() + "." + fid.getCinum() + "." + fid.getUniq();
  }

  public static boolean isFidString(String fid) {
    // null counts as not a fid rather than throwing.
    return fid != null && FID_PATTERN.matcher(fid).matches();
  }

  public static void validateFid(String fid) throws IOException {
    if (!isFidString(fid)) {
      throw new IOException(fid + ": Invalid fid format");
    }
  }
}
