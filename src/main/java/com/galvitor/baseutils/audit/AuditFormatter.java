package com.galvitor.baseutils.audit;

/**
 * Turns an audit record into the text written to the audit log.
 */
public interface AuditFormatter {
    /**
     * Returns the text for one record; KeyValue.toJsonString and toJsonStringSR give the JSON
     * pieces for its key/values.
     */
    String formatAuditRecord(AuditRecord auditRecord);
}
