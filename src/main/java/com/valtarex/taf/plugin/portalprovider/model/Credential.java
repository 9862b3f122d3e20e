/*
 * Holds an API key, secret and optional security token, together with the time the object was
 * created and, optionally, when it expires. refreshDate is fixed at construction. Only the
 * constructors taking expiredHours set an expiry, and isExpired compares that expiry with the
 * current time.
 */
package com.valtarex.taf.plugin.portalprovider.model;

import java.util.Calendar;
import java.util.Date;

public class Credential {

    private final Date refreshDate;
    private Date expiredDate;
    private String apiKey;
    private String apiSecret;
    private String securityToken;

    public Credential() {
        this.refreshDate = new Date();
    }


    public Credential(String keyId, String secret) {
        this.apiKey = keyId;
        this.apiSecret = secret;
        this.refreshDate = new Date();
    }

    public Credential(String keyId, String secret, String securityToken) {
        this.apiKey = keyId;
        this.apiSecret = secret;
        this.securityToken = securityToken;
        this.refreshDate = new Date();
    }

    public Credential(String keyId, String secret, int expiredHours) {
        this.apiKey = keyId;
        this.apiSecret = secret;
        this.refreshDate = new Date();
        setExpiredDate(expiredHours);
    }

    public Credential(String keyId, String secret, String securityToken, int expiredHours) {
        this.apiKey = keyId;
        this.apiSecret = secret;
        this.securityToken = securityToken;
        this.refreshDate = new Date();
        setExpiredDate(expiredHours);
    }


    private void setExpiredDate(int expiredHours) {
        // Zero or negative hours leave expiredDate null, so isExpired stays false; with 2 hours,
        // the expiry is set two hours after this call. The current time is read again here, so it
        // may differ slightly from refreshDate.
        if (expiredHours > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.HOUR, expiredHours);
            expiredDate = cal.getTime();
        }
    }

    public boolean isExpired() {
        if (expiredDate == null) {
            return false;
        }
        // Counts as expired once the current time reaches the expiry, including an exact match,
        // because after() is false for equal times.
        return !expiredDate.after(new Date());
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public Date getRefreshDate() {
        return this.refreshDate;
    }

    public Date getExpiredDate() {
        return this.expiredDate;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public String getApiSecret() {
        return this.apiSecret;
    }

    public String getSecurityToken() {
        return this.securityToken;
    }
}
