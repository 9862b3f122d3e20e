/*
 * Registers a plugin with the portal provider. It reads the same four parameters as registration
 * cancellation, passes them to registerPI, and returns a generic success response.
 */
package com.valtarex.taf.plugin.portalprovider.action;

import com.valtarex.mtp.core.generic.handlers.OnExecuteCollectionAction;
import com.valtarex.taf.plugin.portalprovider.service.PortalProviderService;
import com.valtarex.taf.plugin.rdum.commons.models.ActionResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RegisterPIAction implements OnExecuteCollectionAction {

    @Autowired
    private PortalProviderService portalProviderService;

    @Override
    public ObjectNode onExecuteCollectionAction(final JsonNode dataIn) {
        final JsonNode parameter = dataIn.path("parameter");
        // asLong never fails, so a missing or non-numeric pluginId reads as 0 and is passed on.
        final long pluginId = parameter.path("pluginId").asLong();
        final String version = parameter.path("version").asText();
        final String secret = parameter.path("secret").asText();
        final String apiKey = parameter.path("apiKey").asText();
        // Errors from registration can only come back as exceptions, because the call returns
        // nothing.
        portalProviderService.registerPI(pluginId, version, secret, apiKey);
        // This point is reached only when registerPI threw nothing, so the success response
        // reflects a completed call.
        return ActionResponse.successResponse().toObjectNode();
    }
}
