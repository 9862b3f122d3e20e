/*
 * Creates an API key record: two random UUIDs with their dashes removed become the key and the
 * secret, and the domain service named apikey stores them with the callback address and function
 * permissions. The stored record is then put in ApiKeyCacheUtils under its key, and that cache is
 * where PortalProviderService looks when it checks a secret.
 */
package com.valtarex.taf.plugin.portalprovider.service;

import com.valtarex.mtp.core.generic.service.DomainServiceFactory;
import com.valtarex.taf.commons.rdusdk.util.JsonLiteUtil;
import com.valtarex.taf.plugin.portalprovider.model.ApiKey;
import com.valtarex.taf.plugin.portalprovider.util.ApiKeyCacheUtils;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiKeyService {

    private static final String API_KEY_SERVICE = "apikey";

    @Autowired
    private DomainServiceFactory factory;

    @Autowired
    private ApiKeyCacheUtils apiKeyCacheUtils;

    /**
     * Create a key and secret for the service user of apiId, and cache it
     * @return the stored record
     */
    public ObjectNode createApiKey(String apiId, String callbackAddress, String functionPermissions) {
        ApiKey apiKey = ApiKey.builder()
                .apiId(apiId)
                .apiKey(UUID.randomUUID().toString().replace("-", ""))
                .apiSecret(UUID.randomUUID().toString().replace("-", ""))
                .callbackAddress(callbackAddress)
                .functionPermissions(functionPermissions)
                .build();
        // The record returned by create is what gets cached and answered, rather than the node
        // built here, so both hold any field the service adds on create.
        ObjectNode stored = factory.get(API_KEY_SERVICE).create(JsonLiteUtil.toObjectNode(apiKey));
        // Caching comes after create, so a create that throws leaves no cached key.
        apiKeyCacheUtils.set(apiKey.getApiKey(), stored);
        return stored;
    }
}
