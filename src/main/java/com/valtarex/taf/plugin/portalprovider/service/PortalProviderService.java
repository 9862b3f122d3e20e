/*
 * Registers and unregisters plugin versions in the portal domain service. Each call is first
 * authenticated by comparing the given secret with the one in the API key record cached under
 * apiKey. A registration is a record of pluginId and version plus the apiKey that made it.
 * Registering first deletes any record for that pluginId and version, so each pair keeps at most
 * one record, and a record that belongs to another apiKey gives 403. Cancelling runs the same
 * removal without the create.
 */
package com.valtarex.taf.plugin.portalprovider.service;

import com.valtarex.mtp.commons.json.JsonUtil;
import com.valtarex.mtp.core.generic.data.repository.Filter;
import com.valtarex.mtp.core.generic.service.DomainService;
import com.valtarex.mtp.core.generic.service.DomainServiceFactory;
import com.valtarex.mtp.core.model.exception.MtpRuntimeException;
import com.valtarex.taf.plugin.portalprovider.constant.ConfigurationInstanceProperties;
import com.valtarex.taf.plugin.portalprovider.model.ApiKey;
import com.valtarex.taf.plugin.portalprovider.util.ApiKeyCacheUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class PortalProviderService {

    @Autowired
    private DomainServiceFactory factory;

    @Autowired
    private ApiKeyCacheUtils apiKeyCacheUtils;

    /**
     * Register the plugin version with the portal, replacing an earlier registration of it under the same apiKey
     */
    public void registerPI(long pluginId, String version, String secret, String apiKey) {
        // The secret is checked before any portal read or write, so a refused call changes
        // nothing.
        checkSecret(secret, apiKey);
        removeRegistration(pluginId, version, apiKey);
        ObjectNode registration = registrationOf(pluginId, version);
        registration.put("apiKey", apiKey);
        portalService().create(registration);
    }

    /**
     * Remove the registration of the plugin version, when it was made under the same apiKey
     */
    public void cancelRegistration(long pluginId, String version, String secret, String apiKey) {
        checkSecret(secret, apiKey);
        removeRegistration(pluginId, version, apiKey);
    }

    private void checkSecret(String secret, String apiKey) {
        JsonNode cached = apiKeyCacheUtils.get(apiKey);
        // A key that is not in the cache and a wrong secret both give the same 401, so the answer
        // does not show which check failed.
        if (cached == null || !secret.equals(ApiKey.fromJsonNode(cached).getApiSecret())) {
            throw new MtpRuntimeException(null, HttpStatus.UNAUTHORIZED, "invalid apiKey or secret");
        }
    }

    private void removeRegistration(long pluginId, String version, String apiKey) {
        DomainService portal = portalService();
        // The filter is the same pluginId and version node that new records are built from, so
        // only records of that exact pair are visited.
        portal.forEach(Filter.create(registrationOf(pluginId, version).toString()), registration -> {
            // Throwing from inside the loop stops the removal, and registerPI then never reaches
            // its create.
            if (!apiKey.equals(registration.path("apiKey").asText())) {
                throw new MtpRuntimeException(null, HttpStatus.FORBIDDEN, "plugin version registered under another apiKey");
            }
            // For example, with pluginId 7, version 1.0 and the owning apiKey, the old record is
            // deleted by its _id and registerPI adds a fresh one.
            portal.delete(registration.path("_id").asText());
        });
    }

    private static ObjectNode registrationOf(long pluginId, String version) {
        return JsonUtil.createObjectNode().put("pluginId", pluginId).put("version", version);
    }

    private DomainService portalService() {
        return factory.get(ConfigurationInstanceProperties.PORTAL_SERVICE);
    }
}
