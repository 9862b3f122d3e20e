/*
 * Exercises the plugin end to end through PluginHost, which loads the plugin's beans against a
 * temporary data folder, so each service's records can be read back from <service>.json. Each test
 * calls start, sends lines of the form portal/<action> <json>, and compares either the JSON answer
 * or the "status message" text of a refused call. After each test, stop closes the host.
 */
package com.valtarex.taf.plugin.portalprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtarex.mtp.host.PluginHost;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin's start and each of its actions, run through the host runner as the platform runs them.
 */
class PortalProviderPluginTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * This query selects the serviceuser records named ops and keeps only apiId beside _id, as
     * queryAnswersMatchingRecordsWithAskedFields checks.
     */
    private static final String QUERY_OPS =
            "{\"servicePath\":\"serviceuser\",\"query\":{\"name\":\"ops\"},\"properties\":{\"apiId\":1}}";

    /**
     * JUnit gives each test a new empty folder, so every test starts with no records.
     */
    @TempDir
    Path dataFolder;

    private PluginHost host;

    @AfterEach
    void stop() {
        host.close();
    }

    @Test
    void startCachesStoredKeys() throws IOException {
        // The key is written to storage before start instead of being made by the action, so the
        // register call can pass only if starting the plugin loads stored keys into the cache.
        Files.writeString(dataFolder.resolve("apikey.json"),
                "[{\"_id\":\"k1\",\"apiId\":\"a1\",\"apiKey\":\"key1\",\"apiSecret\":\"secret1\"}]");
        start();
        assertEquals("{\"success\":true}", host.answer(register("registerPIAction", 7, "secret1", "key1")));
        JsonNode portal = records("portal");
        assertEquals(1, portal.size());
        assertEquals(7, portal.get(0).path("pluginId").asInt());
        assertEquals("key1", portal.get(0).path("apiKey").asText());
    }

    @Test
    void createServiceUserStoresUserWithNewApiId() throws IOException {
        start();
        JsonNode ops = createUser("ops");
        JsonNode dev = createUser("dev");
        assertEquals("ops", ops.path("name").asText());
        assertTrue(ops.path("ifEnable").asBoolean());
        assertEquals("ops team", ops.path("descption").asText());
        assertFalse(ops.path("apiId").asText().isEmpty());
        // Two users created in turn must get different apiIds.
        assertNotEquals(ops.path("apiId"), dev.path("apiId"));
        // The answer is the stored record itself, _id included.
        assertEquals(ops, records("serviceuser").get(0));
    }

    @Test
    void createApiKeyStoresNewKeyAndSecret() throws IOException {
        start();
        JsonNode key = createKey();
        assertEquals("api-1", key.path("apiId").asText());
        assertEquals("http://localhost/cb", key.path("callbackAddress").asText());
        assertEquals("query", key.path("functionPermissions").asText());
        assertFalse(key.path("apiKey").asText().isEmpty());
        assertFalse(key.path("apiSecret").asText().isEmpty());
        // The answer equals the stored record, so it shows the plain key and secret as stored.
        assertEquals(key, records("apikey").get(0));
    }

    @Test
    void registerKeepsOneRecordPerVersionAndCancelRemovesIt() throws IOException {
        start();
        JsonNode key = createKey();
        String secret = key.path("apiSecret").asText();
        String apiKey = key.path("apiKey").asText();
        // Registering 7, then 8, then 7 again must leave two records, because the second 7
        // replaces the first.
        assertEquals("{\"success\":true}", host.answer(register("registerPIAction", 7, secret, apiKey)));
        host.answer(register("registerPIAction", 8, secret, apiKey));
        host.answer(register("registerPIAction", 7, secret, apiKey));
        assertEquals(2, records("portal").size());
        // createKey always sends apiId api-1, but this second key gets its own key and secret, so
        // it passes the secret check and fails only on ownership.
        JsonNode other = createKey();
        for (String action : new String[] {"registerPIAction", "cancelRegistrationAction"}) {
            assertEquals("403 plugin version registered under another apiKey", host.answer(register(action, 7,
                    other.path("apiSecret").asText(), other.path("apiKey").asText())));
        }
        // Neither refused action may have removed or added a record.
        assertEquals(2, records("portal").size());
        // Cancelling 7 with its owning key leaves only plugin 8.
        assertEquals("{\"success\":true}", host.answer(register("cancelRegistrationAction", 7, secret, apiKey)));
        JsonNode portal = records("portal");
        assertEquals(1, portal.size());
        assertEquals(8, portal.get(0).path("pluginId").asInt());
    }

    @Test
    void wrongSecretOrUnknownKeyIsRefused() throws IOException {
        start();
        JsonNode key = createKey();
        String apiKey = key.path("apiKey").asText();
        host.answer(register("registerPIAction", 7, key.path("apiSecret").asText(), apiKey));
        // The file is read after the one good registration, so the three refused calls can be
        // shown to leave it unchanged byte for byte.
        String portal = Files.readString(dataFolder.resolve("portal.json"));
        assertEquals("401 invalid apiKey or secret", host.answer(register("registerPIAction", 8, "wrong", apiKey)));
        assertEquals("401 invalid apiKey or secret", host.answer(register("cancelRegistrationAction", 7, "wrong", apiKey)));
        // An unknown key gives the same 401 text as a wrong secret.
        assertEquals("401 invalid apiKey or secret", host.answer(register("registerPIAction", 8, "", "nokey")));
        assertEquals(portal, Files.readString(dataFolder.resolve("portal.json")));
    }

    @Test
    void queryAnswersMatchingRecordsWithAskedFields() throws IOException {
        start();
        JsonNode ops = createUser("ops");
        createUser("dev");
        JsonNode users = call("portal/queryAction " + QUERY_OPS).path("_embedded").path("serviceuser");
        assertEquals(1, users.size());
        // Only _id and the asked apiId of the ops user come back.
        assertEquals(MAPPER.createObjectNode().put("_id", ops.path("_id").asText()).put("apiId", ops.path("apiId").asText()),
                users.get(0));
        // With no query, both users match.
        assertEquals(2, call("portal/queryAction {\"servicePath\":\"serviceuser\"}").at("/_embedded/serviceuser").size());
    }

    @Test
    void unknownServicePathIsRefused() throws IOException {
        start();
        // queryAction and the custom forward both refuse an unknown path with the same 400 text.
        assertEquals("400 service path not exists", host.answer("portal/queryAction {\"servicePath\":\"nosuch\"}"));
        assertEquals("400 service path not exists",
                host.answer("portal/queryCustomApiAction {\"servicePath\":\"nosuch\",\"actionPath\":\"queryAction\"}"));
    }

    @Test
    void queryByIdAnswersThatRecord() throws IOException {
        start();
        createUser("dev");
        JsonNode ops = createUser("ops");
        JsonNode answer = call("portal/queryByIdAction {\"servicePath\":\"serviceuser\",\"_id\":\"" + ops.path("_id").asText() + "\"}");
        // The answer nests the single record under the service name instead of an array.
        assertEquals(ops, answer.path("_embedded").path("serviceuser"));
    }

    @Test
    void customApiForwardsToTheServiceAction() throws IOException {
        start();
        createUser("ops");
        createUser("dev");
        JsonNode forwarded = call("portal/queryCustomApiAction {\"servicePath\":\"portal\",\"actionPath\":\"queryAction\",\"payload\":"
                + QUERY_OPS + "}");
        // Forwarding portal's own queryAction with QUERY_OPS as payload must answer exactly as
        // calling it directly.
        assertEquals(call("portal/queryAction " + QUERY_OPS), forwarded);
        assertEquals(1, forwarded.at("/_embedded/serviceuser").size());
    }

    private void start() throws IOException {
        // The name portal is the service the plugin's actions are registered on, which is why
        // every line starts with portal/.
        host = new PluginHost("portal", dataFolder);
    }

    private JsonNode call(String line) throws IOException {
        return MAPPER.readTree(host.answer(line));
    }

    private JsonNode records(String service) throws IOException {
        // This reads the stored file directly instead of going through the plugin, so tests check
        // what was actually written.
        return MAPPER.readTree(dataFolder.resolve(service + ".json").toFile());
    }

    private JsonNode createUser(String name) throws IOException {
        return call("portal/createServiceUserAction {\"name\":\"" + name + "\",\"ifEnable\":true,\"descption\":\"" + name + " team\"}");
    }

    private JsonNode createKey() throws IOException {
        return call("portal/createApiKeyAction {\"apiId\":\"api-1\",\"callbackAddress\":\"http://localhost/cb\",\"functionPermissions\":\"query\"}");
    }

    private static String register(String action, long pluginId, String secret, String apiKey) {
        // The version is always 1.0, and the secret and key are put into the JSON without
        // escaping, which holds only for values without quotes.
        return "portal/" + action + " {\"pluginId\":" + pluginId + ",\"version\":\"1.0\",\"secret\":\"" + secret
                + "\",\"apiKey\":\"" + apiKey + "\"}";
    }
}
