/*
 * On plugin start, loads every record from the "apikey" domain service and stores each one in the
 * API key cache under its apiKey field, then returns the plugin node it was given unchanged.
 */
package com.valtarex.taf.plugin.portalprovider.handler;

import com.valtarex.mtp.core.generic.handlers.OnPluginStart;
import com.valtarex.mtp.core.generic.service.DomainService;
import com.valtarex.mtp.core.generic.service.DomainServiceFactory;
import com.valtarex.taf.plugin.portalprovider.util.ApiKeyCacheUtils;
import com.valtarex.taf.plugin.rdum.commons.utils.DomainServiceHelper;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("keySecretCacheHandler")
public class KeySecretCacheHandler implements OnPluginStart {

    @Autowired
    DomainServiceFactory factory;

    @Autowired
    private ApiKeyCacheUtils apiKeyCacheUtils;

    @Override
    public JsonNode onPluginStart(JsonNode plugin) {
        // The cache is filled before the plugin node is returned, so code that runs after start-up
        // finds every stored record.
        keySecretCacheInit();
        return plugin;
    }

    /**
     * Init after system started
     */
    private void keySecretCacheInit() {
        DomainService apiKeyService = factory.get("apikey");
        List<JsonNode> allApiKey = DomainServiceHelper.getAll(apiKeyService);
        // path() gives a missing node instead of null when apiKey is absent, so asText() does not
        // throw; the whole record, not only the key, is cached as the value.
        allApiKey.forEach(key -> apiKeyCacheUtils.set(key.path("apiKey").asText(), key));
    }
}
