// Stand-in for Brigadier's SuggestionsBuilder: only what this mod calls.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        // Brigadier skips only text equal to remaining; here text must also start with it.
        if (text.toLowerCase(Locale.ROOT).startsWith(remaining.toLowerCase(Locale.ROOT)) && !text.equals(remaining)) result.add(text);
        return this;
    }

    public Suggestions build() {
        return new Suggestions(result);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
