/*
 * Creates a service user from the name, enable flag and descption request parameters, and returns
 * the user service's ObjectNode response unchanged.
 */
package com.valtarex.taf.plugin.portalprovider.action;

import com.valtarex.mtp.core.generic.handlers.OnExecuteCollectionAction;
import com.valtarex.taf.plugin.portalprovider.service.ServerUserService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CreateServiceUserAction implements OnExecuteCollectionAction {

    @Autowired
    private ServerUserService serverUserService;

    @Override
    public ObjectNode onExecuteCollectionAction(final JsonNode dataIn) {
        final JsonNode parameter = dataIn.path("parameter");
        final String name = parameter.path("name").asText();
        // asBoolean yields false when ifEnable is missing or cannot be read as a boolean, so
        // leaving it out passes false to the service.
        final boolean ifEnable = parameter.path("ifEnable").asBoolean();
        final String descption = parameter.path("descption").asText();
        // Missing name or descption fields arrive as empty strings, not null.
        return serverUserService.createServiceUser(name, ifEnable, descption);
    }
}
