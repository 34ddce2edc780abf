/*
 * Holds an event name and its JSON text exactly as given; nothing here parses the text, so
 * malformed JSON passes through unchanged.
 */
package com.netflix.games.events;

/**
 * An in-game event whose data the game gives as JSON text.
 */
public class Custom implements InGameEvent {
    private final String name;
    private final String data;

    public Custom(String name, String data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
