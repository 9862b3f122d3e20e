/*
 * Holds API key records in memory by their apiKey, in a ConcurrentHashMap that concurrent creates
 * and checks can share; an unknown key gives null.
 */
package com.valtarex.taf.plugin.portalprovider.util;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * Records of service apikey, by their apiKey
 */
@Component
public class ApiKeyCacheUtils {

    private final Map<String, JsonNode> cache = new ConcurrentHashMap<>();

    public void set(String apiKey, JsonNode record) {
        cache.put(apiKey, record);
    }

    public JsonNode get(String apiKey) {
        return cache.get(apiKey);
    }
}
