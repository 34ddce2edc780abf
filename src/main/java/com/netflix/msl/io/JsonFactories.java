package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.StreamReadFeature;

/**
 * <p>A JSON factory holder for MSL JSON objects.</p>
 */
public final class JsonFactories {
    /**
     * <p>Returns the shared JSON factory.</p>
     *
     * <ul>
     * <li>Require duplicate JSON object member name detection.</li>
     * <li>Disable interning of JSON object member names.</li>
     * </ul>
     *
     * @return the shared JSON factory.
     */
    public static JsonFactory factory() {
        return FactoryHolder.FACTORY;
    }

    /**
     * <p>A singleton JSON factory holder.</p>
     */
    static class FactoryHolder {
        /**
         * The holder is initialized by the JVM on first access, once and thread-safely; repeated
         * member names fail parsing and member names are not interned.
         */
        public static final JsonFactory FACTORY = JsonFactory.builder()
        	.enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION)
            .disable(JsonFactory.Feature.INTERN_FIELD_NAMES)
            .build();
    }
}
