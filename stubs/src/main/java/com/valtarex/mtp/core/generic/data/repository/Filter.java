/*
 * Stand-in for the MTP platform's record filter: a record matches when each field of the query is equal;
 * when property names are set, each record answered keeps only those fields and _id.
 */
package com.valtarex.mtp.core.generic.data.repository;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Filter {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final JsonNode query;
    private final List<String> propertyNames = new ArrayList<>();

    private Filter(JsonNode query) {
        this.query = query;
    }

    public static Filter create(String query) {
        return new Filter(parse(query));
    }

    public void setPropertyNames(String properties) {
        propertyNames.clear();
        parse(properties).fieldNames().forEachRemaining(propertyNames::add);
    }

    public boolean matches(JsonNode record) {
        Iterator<String> fields = query.fieldNames();
        while (fields.hasNext()) {
            String field = fields.next();
            if (!query.get(field).equals(record.get(field))) {
                return false;
            }
        }
        return true;
    }

    public JsonNode project(JsonNode record) {
        if (propertyNames.isEmpty()) {
            return record;
        }
        ObjectNode projected = MAPPER.createObjectNode();
        projected.set("_id", record.get("_id"));
        propertyNames.stream().filter(record::has).forEach(name -> projected.set(name, record.get(name)));
        return projected;
    }

    private static JsonNode parse(String json) {
        try {
            return json.isEmpty() ? MAPPER.createObjectNode() : MAPPER.readTree(json);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
