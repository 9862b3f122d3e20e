/* Stand-in for the RDU SDK's IT equipment overview: only the getters that the plugin calls. */
package com.valtarex.taf.commons.rdusdk.model;

public interface ITOverviewInfo {

    String getPowerStatus();

    String getMacAddress();

    String getEquipStatus();

    String getManufactureName();

    String getProductSerialNumber();

    String getBmcRevision();

    String getBiosRevision();

    String getLogStorageCapacity();

    String getServerTime();
}
