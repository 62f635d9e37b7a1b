/*
 * An access-control entry pairing one file or directory access type with an optional boolean
 * expression. AceHelper.toPostfix does the checking: setBooleanExpression stores a string only
 * after it parses, and IsBooleanExpressionValid reports the same check as true or false.
 */
package com.galvitor.fs;

import com.galvitor.fs.proto.Common;

import java.io.IOException;

public class MapRFileAce {
    private AccessType atype;
    private String bExpr;

    /**
     * Each constant wraps the protobuf FSAccessType that getValue returns.
     */
    public enum AccessType {
        READFILE (Common.FSAccessType.AceRead),
        WRITEFILE (Common.FSAccessType.AceWrite),
        EXECUTEFILE (Common.FSAccessType.AceExecute),
        READDIR (Common.FSAccessType.AceReadDir),
        ADDCHILD (Common.FSAccessType.AceAddChild),
        DELETECHILD (Common.FSAccessType.AceDeleteChild),
        LOOKUPDIR (Common.FSAccessType.AceLookupDir);

        private final Common.FSAccessType aType;

        private AccessType(Common.FSAccessType aType) {
            this.aType = aType;
        }

        public Common.FSAccessType getValue() {
            return aType;
        }
    }

    public MapRFileAce(AccessType type) {
        this.atype = type;
        this.bExpr = null;
    }

    /**
     * Validation runs before assignment, so an IOException leaves the previous expression, null
     * until first set, in place.
     */
    public void setBooleanExpression(String bExprIn) throws IOException {
        // This API would throw up if the boolean expression is not valid.
        AceHelper.toPostfix(bExprIn);

        this.bExpr = bExprIn;
    }

    /**
     * Only IOException turns into false; any other exception from the parser propagates.
     */
    public static boolean IsBooleanExpressionValid(String bExprIn) {
        boolean valid;

        try {
            // This API would throw up if the boolean expression is not valid.
            AceHelper.toPostfix(bExprIn);
            valid = true;
        } catch (IOException e) {
            valid = false;
        }

        return valid;
    }

    public AccessType getAccessType() {
        return atype;
    }

    public String getBooleanExpression() {
        return bExpr;
    }
}
