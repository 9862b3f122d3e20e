/*
 * Holds one API credential record, with id, key, secret, callback address, authority and function
 * permissions all as strings, and offers three ways to fill it: from a JSON node, through a fluent
 * builder, or by setters. The constructor is package-private, so code outside the package gets
 * instances from fromJsonNode or builder().build(). No field is checked, and any of them may be
 * null.
 */
package com.valtarex.taf.plugin.portalprovider.model;

import com.valtarex.taf.commons.rdusdk.util.JsonLiteUtil;
import com.fasterxml.jackson.databind.JsonNode;

public class ApiKey {

    private String apiId;
    private String apiKey;
    private String apiSecret;
    private String callbackAddress;
    private String authority;
    private String functionPermissions;

    public static ApiKey fromJsonNode(JsonNode dataIn) {
        // This null check is a Java assert, so it takes effect only when the JVM runs with
        // assertions enabled.
        assert dataIn != null;
        return (ApiKey) JsonLiteUtil.toValueTypeWithoutPrivateFields(dataIn, ApiKey.class);
    }

    /**
     * Parameters come in the same order that build() passes them; since all are Strings, the
     * compiler would not catch a swap, so reordering here means changing build() to match.
     */
    ApiKey(String apiId, String apiKey, String apiSecret, String callbackAddress, String authority,
            String functionPermissions) {
        this.apiId = apiId;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.callbackAddress = callbackAddress;
        this.authority = authority;
        this.functionPermissions = functionPermissions;
    }

    public static ApiKeyBuilder builder() {
        return new ApiKeyBuilder();
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
    }

    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setFunctionPermissions(String functionPermissions) {
        this.functionPermissions = functionPermissions;
    }

    public String getApiId() {
        return this.apiId;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public String getApiSecret() {
        return this.apiSecret;
    }

    public String getCallbackAddress() {
        return this.callbackAddress;
    }

    public String getAuthority() {
        return this.authority;
    }

    public String getFunctionPermissions() {
        return this.functionPermissions;
    }

    /**
     * Collects values in its own fields, which stay null until set. Each setter returns this for
     * chaining, and build() may be called more than once, each time making a new ApiKey from the
     * current values.
     */
    public static class ApiKeyBuilder {
        private String apiId;
        private String apiKey;
        private String apiSecret;
        private String callbackAddress;
        private String authority;
        private String functionPermissions;

        ApiKeyBuilder() {
        }

        public ApiKeyBuilder apiId(String apiId) {
            this.apiId = apiId;
            return this;
        }

        public ApiKeyBuilder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ApiKeyBuilder apiSecret(String apiSecret) {
            this.apiSecret = apiSecret;
            return this;
        }

        public ApiKeyBuilder callbackAddress(String callbackAddress) {
            this.callbackAddress = callbackAddress;
            return this;
        }

        public ApiKeyBuilder authority(String authority) {
            this.authority = authority;
            return this;
        }

        public ApiKeyBuilder functionPermissions(String functionPermissions) {
            this.functionPermissions = functionPermissions;
            return this;
        }

        public ApiKey build() {
            return new ApiKey(apiId, apiKey, apiSecret, callbackAddress, authority, functionPermissions);
        }

        @Override
        public String toString() {
            // Lists every builder field by name; unset fields print as the text null.
            return "ApiKey.ApiKeyBuilder(apiId=" + this.apiId + ", apiKey=" + this.apiKey + ", apiSecret="
                    + this.apiSecret + ", callbackAddress=" + this.callbackAddress + ", authority=" + this.authority + ", functionPermissions=" + this.functionPermissions + ")";
        }
    }
}
