/*
 * Data holder for a named service user with an enable flag, an apiId and a description. Because
 * the constructor is package-private, outside code builds instances through the nested fluent
 * builder, and setters allow changes afterwards.
 */
package com.valtarex.taf.plugin.portalprovider.model;

public class ServiceUser {

    private String name;
    /**
     * Stays false when the builder's ifEnable is never called.
     */
    private boolean ifEnable;
    private String apiId;
    private String descption;

    ServiceUser(String name, boolean ifEnable, String apiId, String descption) {
        this.name = name;
        this.ifEnable = ifEnable;
        this.apiId = apiId;
        this.descption = descption;
    }

    public static ServiceUserBuilder builder() {
        return new ServiceUserBuilder();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIfEnable(boolean ifEnable) {
        this.ifEnable = ifEnable;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public void setDescption(String descption) {
        this.descption = descption;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The is prefix on a boolean getter makes bean tools see this as a property named ifEnable.
     */
    public boolean isIfEnable() {
        return this.ifEnable;
    }

    public String getApiId() {
        return this.apiId;
    }

    public String getDescption() {
        return this.descption;
    }

    /**
     * Each field starts null, or false for ifEnable; build() may be called more than once, and
     * each call makes a new ServiceUser from the current values.
     */
    public static class ServiceUserBuilder {
        private String name;
        private boolean ifEnable;
        private String apiId;
        private String descption;

        ServiceUserBuilder() {
        }

        public ServiceUserBuilder name(String name) {
            this.name = name;
            return this;
        }

        public ServiceUserBuilder ifEnable(boolean ifEnable) {
            this.ifEnable = ifEnable;
            return this;
        }

        public ServiceUserBuilder apiId(String apiId) {
            this.apiId = apiId;
            return this;
        }

        public ServiceUserBuilder descption(String descption) {
            this.descption = descption;
            return this;
        }

        public ServiceUser build() {
            return new ServiceUser(name, ifEnable, apiId, descption);
        }

        @Override
        public String toString() {
            // Shows all four builder fields, using the field names as written.
            return "ServiceUser.ServiceUserBuilder(name=" + this.name + ", ifEnable=" + this.ifEnable + ", apiId=" + this.apiId + ", descption=" + this.descption + ")";
        }
    }
}
