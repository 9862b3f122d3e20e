/*
 * Forwards a custom request. The target service path, action path and payload come from the
 * request parameters, and the forwarding service's response is returned unchanged.
 */
package com.valtarex.taf.plugin.portalprovider.action;

import com.valtarex.mtp.core.generic.handlers.OnExecuteCollectionAction;
import com.valtarex.taf.plugin.portalprovider.service.ForwardCustomService;
import com.fasterxml.jackson.databind.JsonNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QueryCustomApiAction implements OnExecuteCollectionAction {

    @Autowired
    private ForwardCustomService forwardCustomService;

    @Override
    public JsonNode onExecuteCollectionAction(final JsonNode dataIn) {
        final JsonNode parameter = dataIn.path("parameter");
        final String servicePath = parameter.path("servicePath").asText();
        // payload stays a JsonNode, so its structure is passed on intact; when absent it is a
        // missing node, not null.
        final JsonNode payload = parameter.path("payload");
        final String actionPath = parameter.path("actionPath").asText();
        // Arguments are passed in the order servicePath, actionPath, payload, which differs from
        // the order in which they are read.
        return forwardCustomService.forwardCustom(servicePath, actionPath, payload);
    }
}
