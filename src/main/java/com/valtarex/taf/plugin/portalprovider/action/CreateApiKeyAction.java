/*
 * Creates an API key by reading the API id, callback address and function permissions from the
 * request parameters, and returns the key service's ObjectNode response unchanged.
 */
package com.valtarex.taf.plugin.portalprovider.action;

import com.valtarex.mtp.core.generic.handlers.OnExecuteCollectionAction;
import com.valtarex.taf.plugin.portalprovider.service.ApiKeyService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CreateApiKeyAction implements OnExecuteCollectionAction {

    @Autowired
    private ApiKeyService apiKeyService;

    @Override
    public ObjectNode onExecuteCollectionAction(final JsonNode dataIn) {
        // Fields are read through path and asText, so absent ones reach the service as empty
        // strings rather than null.
        final JsonNode parameter = dataIn.path("parameter");
        final String apiId = parameter.path("apiId").asText();
        final String callbackAddress = parameter.path("callbackAddress").asText();
        // Permissions are passed as one text value, because asText on an object or array node
        // gives empty text rather than serialized JSON, so any structure must already be encoded
        // in the string.
        final String functionPermissions = parameter.path("functionPermissions").asText();
        return apiKeyService.createApiKey(apiId, callbackAddress, functionPermissions);
    }
}
