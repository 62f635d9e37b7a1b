package com.galvitor.baseutils.fsrpcutils;

/**
 * The caller's reader of a reply: FSRpcUtils hands it the reply bytes and then asks it for the
 * status the reply carries.
 */
public interface GetMsgStatus {
   void init(byte[] data) throws Exception;

   /**
    * Called only after init has been given the reply bytes.
    */
   int GetStatus();
}
