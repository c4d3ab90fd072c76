// Stand-in for Brigadier's StringReader: only what this mod calls.
// The cursor over a command line that argument types read from.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) skip();
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) skip();
        return string.substring(start, cursor);
    }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead()) return "";
        char quote = peek();
        if (quote != '"' && quote != '\'') throw new CommandSyntaxException("Expected quote to start a string");
        skip();
        StringBuilder sb = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = read();
            // Any character after a backslash is kept as it is, while Brigadier accepts only the
            // quote character or a backslash there and throws on any other escape.
            if (escaped) {
                sb.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return sb.toString();
            } else {
                sb.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public String readString() throws CommandSyntaxException {
        if (canRead() && (peek() == '"' || peek() == '\'')) return readQuotedString();
        return readUnquotedString();
    }

    private String readNumber() {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) skip();
        return string.substring(start, cursor);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String number = readNumber();
        // Failures here are a CommandSyntaxException made from a plain message string, whereas
        // Brigadier builds them from its built-in exception types together with the reader.
        if (number.isEmpty()) throw new CommandSyntaxException("Expected integer");
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + number + "'");
        }
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String number = readNumber();
        if (number.isEmpty()) throw new CommandSyntaxException("Expected double");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid double '" + number + "'");
        }
    }
}
