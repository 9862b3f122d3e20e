/*
 * Stand-in for the MTP platform's domain service: its records live in one JSON file, an array, and a new
 * record gets a generated _id. Its collection actions are the handlers that the host registers on it.
 */
package com.valtarex.mtp.core.generic.service;

import com.valtarex.mtp.commons.json.JsonUtil;
import com.valtarex.mtp.core.generic.data.repository.Filter;
import com.valtarex.mtp.core.generic.handlers.OnExecuteCollectionAction;
import com.valtarex.mtp.core.model.exception.MtpRuntimeException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.springframework.http.HttpStatus;

public class DomainService {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Path file;
    private final Map<String, OnExecuteCollectionAction> collectionActions = new ConcurrentHashMap<>();

    DomainService(Path file) {
        this.file = file;
    }

    public void forEach(Filter filter, Consumer<JsonNode> consumer) {
        find(filter).forEach(consumer);
    }

    public JsonNode getById(String id, Filter filter) {
        return find(filter).filter(record -> id.equals(record.path("_id").asText())).findFirst().orElse(null);
    }

    public synchronized ObjectNode create(JsonNode record) {
        ArrayNode records = read();
        ObjectNode stored = records.addObject().put("_id", UUID.randomUUID().toString());
        stored.setAll((ObjectNode) record);
        write(records);
        return stored;
    }

    public synchronized void delete(String id) {
        ArrayNode records = read();
        records.removeIf(record -> id.equals(record.path("_id").asText()));
        write(records);
    }

    public void addCollectionAction(String name, OnExecuteCollectionAction action) {
        collectionActions.put(name, action);
    }

    public JsonNode executeCollectionAction(String name, JsonNode parameter) {
        OnExecuteCollectionAction action = collectionActions.get(name);
        if (action == null) {
            throw new MtpRuntimeException(null, HttpStatus.NOT_FOUND, "action not exists");
        }
        return action.onExecuteCollectionAction(JsonUtil.createObjectNode().set("parameter", parameter));
    }

    private Stream<JsonNode> find(Filter filter) {
        return StreamSupport.stream(read().spliterator(), false).filter(filter::matches).map(filter::project);
    }

    private synchronized ArrayNode read() {
        try {
            return Files.exists(file) ? (ArrayNode) MAPPER.readTree(file.toFile()) : MAPPER.createArrayNode();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(ArrayNode records) {
        try {
            MAPPER.writeValue(file.toFile(), records);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
