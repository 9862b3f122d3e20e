/*
 * Forwards a call to a named collection action of any domain service. The service path is checked
 * first and an unknown one fails with 400; the action path and payload are passed on as given, and
 * the action's answer comes back unchanged.
 */
package com.valtarex.taf.plugin.portalprovider.service;

import com.valtarex.mtp.core.generic.service.DomainServiceFactory;
import com.valtarex.mtp.core.model.exception.MtpRuntimeException;
import com.fasterxml.jackson.databind.JsonNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class ForwardCustomService {

    @Autowired
    private DomainServiceFactory factory;

    /**
     * Forward a custom API call to the collection action of a domain service
     * @return the action's answer
     */
    public JsonNode forwardCustom(String servicePath, String actionPath, JsonNode payload) {
        // The availability check is done here, so an unknown servicePath is refused before any
        // service is got or any action is looked up.
        if (!factory.isAvailable(servicePath)) {
            throw new MtpRuntimeException(null, HttpStatus.BAD_REQUEST, "service path not exists");
        }
        return factory.get(servicePath).executeCollectionAction(actionPath, payload);
    }
}
