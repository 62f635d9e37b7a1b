/*
 * Serialises an audit record into newline-terminated JSON objects by appending to a StringBuilder,
 * using one shared instance returned by getInstance. formatAuditRecord picks one of three layouts
 * from the record's key-value data and passes the record's fields to format or formatMulti. Both
 * of these open the object, write the common fields through formatBasic, add the properties, and
 * close with the status. Keys, values and punctuation come from AuditConstants, and quoted values
 * pass through appendJsonEscaped.
 */
package com.galvitor.baseutils.audit;

import java.util.List;

public class AuditJsonFormatter implements AuditFormatter {
    /**
     * Created eagerly when the class loads. The instance holds no per-call state, because every
     * method writes only to the StringBuilder it is given.
     */
    private static AuditJsonFormatter formatter = new AuditJsonFormatter();

    private AuditJsonFormatter() {

    }

    public static AuditJsonFormatter getInstance() {
        return formatter;
    }

    /**
     * Returns null for a null record, or for a record with neither a key-value list nor an
     * operation. With a list and getKeyValuesSR false, it writes one JSON line per KeyValue and
     * repeats the common fields on each, so an empty list yields an empty string. With
     * getKeyValuesSR true, it writes a single line holding all pairs. With no list, it writes one
     * line from getKeyValue.
     */
    @Override
    public String formatAuditRecord(AuditRecord auditRecord) {
        if (auditRecord == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        if (auditRecord.getKeyValues() != null) {
            if (!auditRecord.getKeyValuesSR()) {
                for (KeyValue keyValue : auditRecord.getKeyValues()) {
                    format(sb, auditRecord.getIsoDate(),
                            auditRecord.getOp().toString(),
                            auditRecord.getUsername(),
                            Integer.toString(auditRecord.getUid()),
                            Integer.toString(auditRecord.getGid()),
                            auditRecord.populateTargetUser(),
                            Integer.toString(auditRecord.getTargetUid()),
                            Integer.toString(auditRecord.getTargetGid()),
                            auditRecord.getClientIp(),
                            auditRecord.getResource(), keyValue, Integer.toString(auditRecord.getStatus()));
                    sb.append(AuditConstants.NEWLINE);
                }
            } else {
                formatMulti(sb, auditRecord.getIsoDate(),
                        auditRecord.getOp().toString(),
                        auditRecord.getUsername(),
                        Integer.toString(auditRecord.getUid()),
                        Integer.toString(auditRecord.getGid()),
                        auditRecord.populateTargetUser(),
                        Integer.toString(auditRecord.getTargetUid()),
                        Integer.toString(auditRecord.getTargetGid()),
                        auditRecord.getClientIp(),
                        auditRecord.getResource(),
                        auditRecord.getKeyValues(),
                        Integer.toString(auditRecord.getStatus()));
                sb.append(AuditConstants.NEWLINE);
            }
        } else {
            if (auditRecord.getOp() == null) {
                return null;
            }
            format(sb, auditRecord.getIsoDate(),
                    auditRecord.getOp().toString(),
                    auditRecord.getUsername(),
                    Integer.toString(auditRecord.getUid()),
                    Integer.toString(auditRecord.getGid()),
                    auditRecord.populateTargetUser(),
                    Integer.toString(auditRecord.getTargetUid()),
                    Integer.toString(auditRecord.getTargetGid()),
                    auditRecord.getClientIp(), auditRecord.getResource(),
                    auditRecord.getKeyValue(),
                    Integer.toString(auditRecord.getStatus()));
            sb.append(AuditConstants.NEWLINE);
        }
        return sb.toString();
    }

    /**
     * Writes the fields every record starts with, each followed by a comma so the caller can keep
     * appending: timestamp, resource and operation, then the username when there is one or the
     * numeric uid otherwise, then targetUid and targetGid only when populateTargetUser is true,
     * and finally clientip. A record with a username and no target user gives
     * "timestamp":{"$date":"..."},"resource":"r","operation":"o","username":"u","clientip":"c",
     * after the caller's opening brace.
     */
    private void formatBasic(StringBuilder sb, String isoDate, String op, String username, String uid,
                             String gid, boolean populateTargetUser, String targetUid, String targetGid,
                             String clientIp, String resource) {
        // timestamp
        addTimeStamp(sb, isoDate);
        sb.append(AuditConstants.COMMA);

        // resource, op, user, target user, clientip
        addAuditField(sb, AuditConstants.RESOURCE, resource, true);
        sb.append(AuditConstants.COMMA);
        addAuditField(sb, AuditConstants.OP, op, true);
        sb.append(AuditConstants.COMMA);
        if (username != null) {
            addAuditField(sb, AuditConstants.USERNAME, username, true);
            sb.append(AuditConstants.COMMA);
        } else {
            // The uid here, and targetUid and targetGid below, are written as unquoted JSON
            // numbers.
            addAuditField(sb, AuditConstants.UID, uid, false);
            sb.append(AuditConstants.COMMA);
        }
        if (populateTargetUser) {
            addAuditField(sb, AuditConstants.TARGETUID, targetUid, false);
            sb.append(AuditConstants.COMMA);
            addAuditField(sb, AuditConstants.TARGETGID, targetGid, false);
            sb.append(AuditConstants.COMMA);
        }
        addAuditField(sb, AuditConstants.CLIENTIP, clientIp, true);
        sb.append(AuditConstants.COMMA);
    }

    /**
     * Wraps one record in braces. Properties are written only when the KeyValue has values, and
     * each is followed by its own comma; status always comes last, so no comma comes before the
     * closing brace.
     */
    private void format(StringBuilder sb, String isoDate, String op,
                        String username, String uid, String gid, boolean populateTargetUser, String targetUid,
                        String targetGid, String clientIp, String resource, KeyValue keyValue,
                        String status) {
        sb.append(AuditConstants.OPENFLOWER);
        formatBasic(sb, isoDate, op, username, uid, gid, populateTargetUser, targetUid, targetGid, clientIp, resource);

        // properties
        if (keyValue.hasValues()) {
            sb.append(keyValue.toJsonString());
            sb.append(AuditConstants.COMMA);
        }

        // status
        addAuditField(sb, AuditConstants.STATUS, status, false);
        sb.append(AuditConstants.CLOSEDFLOWER);
    }

    /**
     * Works like format but renders the whole list through KeyValue.toJsonStringSR, and skips the
     * list when it is empty.
     */
    private void formatMulti(StringBuilder sb, String isoDate, String op,
                             String username, String uid, String gid, boolean populateTargetUser, String targetUid,
                             String targetGid, String clientIp, String resource,
                             List<KeyValue> keyValues, String status) {
        sb.append(AuditConstants.OPENFLOWER);
        formatBasic(sb, isoDate, op, username, uid, gid, populateTargetUser, targetUid, targetGid, clientIp, resource);

        // properties
        if (keyValues.size() > 0) {
            sb.append(KeyValue.toJsonStringSR(keyValues));
            sb.append(AuditConstants.COMMA);
        }

        // status
        addAuditField(sb, AuditConstants.STATUS, status, false);
        sb.append(AuditConstants.CLOSEDFLOWER);
    }

    /**
     * Produces "timestamp":{"$date":"<isoDate>"}, copying the date text as given.
     */
    private void addTimeStamp(StringBuilder sb, String isoDate) {
        sb.append(AuditConstants.QUOTE).append(AuditConstants.TIMESTAMP)
                .append(AuditConstants.QUOTE).append(AuditConstants.COLON);
        sb.append(AuditConstants.OPENFLOWER);
        sb.append(AuditConstants.QUOTE).append(AuditConstants.DOLLAR)
                .append(AuditConstants.date).append(AuditConstants.QUOTE)
                .append(AuditConstants.COLON);
        sb.append(AuditConstants.QUOTE).append(isoDate)
                .append(AuditConstants.QUOTE);
        sb.append(AuditConstants.CLOSEDFLOWER);
    }

    /**
     * Quoted values are escaped, and a null quoted value becomes the empty string "". Unquoted
     * values are appended as they are; the ids and status passed unquoted come from
     * Integer.toString.
     */
    private void addAuditField(StringBuilder sb, String key, String value, boolean addQuotesToValue) {
        sb.append(AuditConstants.QUOTE).append(key).append(AuditConstants.QUOTE);
        sb.append(AuditConstants.COLON);
        if (addQuotesToValue)
            sb.append(AuditConstants.QUOTE);
        if (value != null) {
            if (addQuotesToValue) {
                appendJsonEscaped(sb, value);
            } else {
                sb.append(value);
            }
        }
        if (addQuotesToValue)
            sb.append(AuditConstants.QUOTE);
    }

    public static void appendJsonEscaped(StringBuilder sb, String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
    }
}
