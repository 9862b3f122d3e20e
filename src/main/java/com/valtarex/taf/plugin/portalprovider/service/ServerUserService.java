/*
 * Creates a service user record in the domain service named serviceuser, giving it a fresh random
 * UUID, with its dashes kept, as its apiId, and answers the stored record.
 */
package com.valtarex.taf.plugin.portalprovider.service;

import com.valtarex.mtp.core.generic.service.DomainServiceFactory;
import com.valtarex.taf.commons.rdusdk.util.JsonLiteUtil;
import com.valtarex.taf.plugin.portalprovider.model.ServiceUser;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServerUserService {

    private static final String SERVICE_USER_SERVICE = "serviceuser";

    @Autowired
    private DomainServiceFactory factory;

    /**
     * Create a service user with a new apiId
     * @return the stored record
     */
    public ObjectNode createServiceUser(String name, boolean ifEnable, String descption) {
        // No check is made for an existing user of the same name, so a repeated call adds a second
        // record with another apiId.
        ServiceUser serviceUser = ServiceUser.builder()
                .name(name)
                .ifEnable(ifEnable)
                .apiId(UUID.randomUUID().toString())
                .descption(descption)
                .build();
        return factory.get(SERVICE_USER_SERVICE).create(JsonLiteUtil.toObjectNode(serviceUser));
    }
}
