package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * JSON {@link EventReader} implementation.
 */
public final class JsonEventReader extends EventReader {
    private final JsonParser parser;

    /**
     * Creates a new JSON event reader using the provided input stream.
     * 
     * @param input input stream
     * @throw MslEncoderParseException if a JSON parser could not be created.
     */
    public JsonEventReader(final InputStream input) throws MslEncoderParseException {
        try {
            // The shared factory rejects duplicate member names, so such input fails while it is
            // being parsed.
            parser = JsonFactories.FactoryHolder.FACTORY.createParser(input);
            // Single-quoted strings are accepted as well as standard double-quoted ones, so input
            // such as {'a':1} parses.
            parser.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        } catch (final IOException e) {
            throw new MslEncoderParseException("Could not create Jackson JsonParser", e);
        }
    }

    /**
     * Creates a new JSON event reader using the provided data.
     * 
     * @param data JSON data
     * @throw MslEncoderParseException if a JSON parser could not be created.
     */
    public JsonEventReader(final byte[] data) throws MslEncoderParseException {
        try {
            parser = JsonFactories.FactoryHolder.FACTORY.createParser(data);
            parser.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        } catch (final IOException e) {
            throw new MslEncoderParseException("Could not create Jackson JsonParser", e);
        }
    }

    /* (non-Javadoc)
     * @see EventReader#parser()
     */
    @Override
    protected final JsonParser parser() {
        return parser;
    }
    
    /* (non-Javadoc)
     * @see EventReader#readValue()
     */
    @Override
    protected final Object readValue() throws IOException {
        // Every token is wrapped as text, whatever its type; a numeric token 42 becomes the text
        // "42".
        final String value = parser.getText();
        return new TextNode(value);
    }
}
