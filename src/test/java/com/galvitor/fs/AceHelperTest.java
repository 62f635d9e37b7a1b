/*
 * Round-trips ACE boolean expressions through AceHelper's infix and postfix forms, and checks that
 * malformed expressions are refused by validation, by setBooleanExpression and by toInfix.
 */
package com.galvitor.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.IOException;
import org.junit.Test;

public class AceHelperTest {
    @Test
    public void infixToPostfixAndBack() throws Exception {
        String postfix = AceHelper.toPostfix("u:alice | g:admins & !u:bob");
        // The operands keep their order and the operators follow them. & binds tighter than |, so
        // "g:admins & !u:bob" is emitted before the final |.
        assertEquals("u:alice g:admins u:bob ! & |", postfix);
        assertEquals("u:alice | g:admins & !u:bob", AceHelper.toInfix(postfix));
        String grouped = "(u:alice | g:admins) & !(u:bob | g:guests)";
        assertEquals(grouped, AceHelper.toInfix(AceHelper.toPostfix(grouped)));
    }

    @Test
    public void invalidExpressionRefused() throws Exception {
        // These cases cover a dangling operator, an unclosed parenthesis, two operands with no
        // operator, an unknown prefix and an empty name.
        for (String bad : new String[]{"u:alice |", "(u:alice", "u:alice g:admins", "x:alice", "u:"}) {
            assertFalse(bad, MapRFileAce.IsBooleanExpressionValid(bad));
        }
        try {
            new MapRFileAce(MapRFileAce.AccessType.READFILE).setBooleanExpression("u:alice & & g:x");
            fail();
        } catch (IOException expected) {
        }
        try {
            AceHelper.toInfix("u:alice &");
            fail();
        } catch (IOException expected) {
        }
    }
}
