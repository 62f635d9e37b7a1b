package com.galvitor.fs;

import com.galvitor.fs.proto.Dbserver;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Access-control expressions. The infix form is what people write: terms u:user and g:group,
 * joined by ! (not), &amp; (and) and | (or), in that order of binding, with parentheses, e.g.
 * "u:alice | g:admins &amp; !u:bob". The postfix form is what is stored: the same terms and
 * operators separated by single spaces, operands first, e.g. "u:alice g:admins u:bob ! &amp; |".
 * An empty expression is valid in both forms.
 */
public class AceHelper {

    /**
     * The access-control entries of a table and of its column families. The client sets none of
     * them, so a DBPermission converts to no entries.
     */
    public static class DBPermission {
    }

    /**
     * The argument is not read; the result is always the empty default TableAces.
     */
    public static Dbserver.TableAces getTablePermission(DBPermission dbperm) {
        return Dbserver.TableAces.getDefaultInstance();
    }

    /**
     * Always a new, empty list that the caller may add to.
     */
    public static List<Dbserver.Ace> getCfPermission(DBPermission dbperm) {
        return new ArrayList<Dbserver.Ace>();
    }

    /**
     * Turns an infix expression into postfix; throws if the expression is not valid.
     */
    public static String toPostfix(String infix) throws IOException {
        // null is an error, unlike the empty string, which gives an empty postfix.
        if (infix == null) {
            throw new IOException("Invalid ace expression: null");
        }
        List<String> tokens = tokenize(infix);
        List<String> out = new ArrayList<String>();
        // A one-element array, so the recursive parse methods can move one shared index forward.
        int[] pos = {0};
        if (!tokens.isEmpty()) {
            parseOr(tokens, pos, out, infix);
            // Leftover tokens mean the input was not one expression; for example, "u:a u:b" stops
            // after u:a.
            if (pos[0] != tokens.size()) {
                throw invalid(infix);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String t : out) {
            // Example: "u:alice | g:admins & !u:bob" gives "u:alice g:admins u:bob ! & |".
            sb.append(sb.length() == 0 ? "" : " ").append(t);
        }
        return sb.toString();
    }

    /**
     * Turns a postfix expression back into infix, with parentheses only where binding needs them.
     */
    public static String toInfix(String postfix) throws IOException {
        // Each entry is {text, binding}: 0 for |, 1 for &, 2 for !, 3 for a term.
        Deque<Object[]> stack = new ArrayDeque<Object[]>();
        // Tokens must be separated by single spaces: a doubled space gives an empty token, which
        // checkTerm rejects. An empty or blank string gives the empty infix.
        for (String t : postfix.trim().isEmpty() ? new String[0] : postfix.trim().split(" ")) {
            if (t.equals("!")) {
                if (stack.isEmpty()) {
                    throw invalid(postfix);
                }
                // The operand of ! is wrapped only when it is an & or a | expression; "!!u:a"
                // stays as it is.
                stack.push(new Object[]{"!" + wrap(stack.pop(), 2), 2});
            } else if (t.equals("&") || t.equals("|")) {
                if (stack.size() < 2) {
                    throw invalid(postfix);
                }
                int binding = t.equals("&") ? 1 : 0;
                Object[] right = stack.pop();
                Object[] left = stack.pop();
                // The right side is wrapped at binding + 1 so that a right-nested operator of the
                // same kind keeps its parentheses. "u:a u:b u:c | |" gives "u:a | (u:b | u:c)",
                // and toPostfix turns that back into the same postfix.
                stack.push(new Object[]{wrap(left, binding) + " " + t + " " + wrap(right, binding + 1), binding});
            } else {
                checkTerm(t, postfix);
                stack.push(new Object[]{t, 3});
            }
        }
        // More than one value left means an operator is missing, as in "u:a u:b".
        if (stack.size() > 1) {
            throw invalid(postfix);
        }
        return stack.isEmpty() ? "" : (String) stack.pop()[0];
    }

    private static String wrap(Object[] e, int binding) {
        // Parentheses are added only when the operand binds more loosely than its place needs.
        // "u:a u:b | u:c &" gives "(u:a | u:b) & u:c".
        return (Integer) e[1] < binding ? "(" + e[0] + ")" : (String) e[0];
    }

    private static IOException invalid(String expr) {
        return new IOException("Invalid ace expression: " + expr);
    }

    private static void checkTerm(String t, String expr) throws IOException {
        // A term is u: or g: followed by at least one character.
        if (t.length() < 3 || !(t.startsWith("u:") || t.startsWith("g:"))) {
            throw invalid(expr);
        }
    }

    private static List<String> tokenize(String expr) throws IOException {
        List<String> tokens = new ArrayList<String>();
        int i = 0;
        while (i < expr.length()) {
            char c = expr.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if ("()&|!".indexOf(c) >= 0) {
                tokens.add(String.valueOf(c));
                i++;
            } else {
                int start = i;
                // A term runs to the next whitespace or operator character, so a name cannot
                // contain either.
                while (i < expr.length() && !Character.isWhitespace(expr.charAt(i))
                       && "()&|!".indexOf(expr.charAt(i)) < 0) {
                    i++;
                }
                String term = expr.substring(start, i);
                checkTerm(term, expr);
                tokens.add(term);
            }
        }
        return tokens;
    }

    // or := and ('|' and)*
    private static void parseOr(List<String> tokens, int[] pos, List<String> out, String expr) throws IOException {
        parseAnd(tokens, pos, out, expr);
        // Each operator is emitted after both of its operands, and the result so far becomes the
        // left operand. A chain is therefore left-associative: "a | b | c" gives "a b | c |".
        while (pos[0] < tokens.size() && tokens.get(pos[0]).equals("|")) {
            pos[0]++;
            parseAnd(tokens, pos, out, expr);
            out.add("|");
        }
    }

    // and := not ('&' not)*
    private static void parseAnd(List<String> tokens, int[] pos, List<String> out, String expr) throws IOException {
        parseNot(tokens, pos, out, expr);
        while (pos[0] < tokens.size() && tokens.get(pos[0]).equals("&")) {
            pos[0]++;
            parseNot(tokens, pos, out, expr);
            out.add("&");
        }
    }

    // not := '!' not | '(' or ')' | term
    private static void parseNot(List<String> tokens, int[] pos, List<String> out, String expr) throws IOException {
        // Running out of tokens where an operand is expected, as after a trailing &, is an error.
        if (pos[0] >= tokens.size()) {
            throw invalid(expr);
        }
        String t = tokens.get(pos[0]++);
        if (t.equals("!")) {
            parseNot(tokens, pos, out, expr);
            out.add("!");
        } else if (t.equals("(")) {
            parseOr(tokens, pos, out, expr);
            // The ) is consumed only when it is there; a missing one makes the expression invalid.
            if (pos[0] >= tokens.size() || !tokens.get(pos[0]++).equals(")")) {
                throw invalid(expr);
            }
        } else if (t.length() == 1 && "()&|".contains(t)) {
            throw invalid(expr);
        } else {
            out.add(t);
        }
    }
}
