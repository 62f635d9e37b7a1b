/*
 * Holds one key and value of an audit record and writes them as a JSON member through JsonUtils.
 * toJsonStringSR joins a list of them into one object under AuditConstants.PROPERTIES and skips
 * entries whose key or value is null.
 */
package com.galvitor.baseutils.audit;

import com.galvitor.utils.JsonUtils;

import java.util.List;

/**
 * One named value of an audit record, written as "key":"value".
 */
public class KeyValue {
    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public boolean hasValues() {
        return key != null && value != null;
    }

    public String toJsonString() {
        return quote(key) + AuditConstants.COLON + quote(value);
    }

    /**
     * Writes every key/value that has a value into one "properties" object.
     */
    public static String toJsonStringSR(List<KeyValue> keyValues) {
        StringBuilder sb = new StringBuilder();
        sb.append(quote(AuditConstants.PROPERTIES)).append(AuditConstants.COLON);
        sb.append(AuditConstants.OPENFLOWER);
        // sep starts empty and becomes COMMA after the first written entry, so commas fall only
        // between entries. An empty list, or one with no entry holding values, gives the
        // PROPERTIES key followed by just the open and close braces.
        String sep = AuditConstants.EMPTY_STRING;
        for (KeyValue keyValue : keyValues) {
            if (keyValue.hasValues()) {
                sb.append(sep).append(keyValue.toJsonString());
                sep = AuditConstants.COMMA;
            }
        }
        sb.append(AuditConstants.CLOSEDFLOWER);
        return sb.toString();
    }

    private static String quote(String s) {
        return JsonUtils.toJsonValue(s);
    }
}
