/*
 * Stand-in for the RDU SDK's JSON helpers. A class is built from a stored record through its first
 * constructor, given empty values, and then its setters; fields that start with _ are left out.
 */
package com.valtarex.taf.commons.rdusdk.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;

public final class JsonLiteUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonLiteUtil() {
    }

    public static ObjectNode toObjectNode(Object value) {
        return MAPPER.valueToTree(value);
    }

    public static Object toValueTypeWithoutPrivateFields(JsonNode dataIn, Class<?> valueType) {
        ObjectNode fields = dataIn.deepCopy();
        fields.properties().removeIf(field -> field.getKey().startsWith("_"));
        try {
            Constructor<?> constructor = valueType.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            Object[] emptyValues = Arrays.stream(constructor.getParameterTypes())
                    .map(type -> type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null)
                    .toArray();
            return MAPPER.readerForUpdating(constructor.newInstance(emptyValues)).readValue(fields);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot build " + valueType.getName(), e);
        }
    }
}
