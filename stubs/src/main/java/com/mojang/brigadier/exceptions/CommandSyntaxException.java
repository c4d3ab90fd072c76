// Stand-in for Brigadier's CommandSyntaxException: only what this mod calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) {
        super(message.getString(), null, false, false);
        this.message = message;
    }

    /** Stand-in: an exception with a plain text message. */
    public CommandSyntaxException(String message) {
        this(() -> message);
    }

    public Message getRawMessage() {
        return message;
    }
}
