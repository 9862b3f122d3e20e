/*
 * Holds string constants: three service names ending in configurationinstances, a set of camelCase
 * property keys, a REST path prefix and a service name. It has no behavior or state.
 */
package com.valtarex.taf.plugin.portalprovider.constant;

/**
 * Declared final so it cannot be subclassed; it holds only static String constants.
 */
public final class ConfigurationInstanceProperties {

    /**
     * The three service names differ only in their prefix before configurationinstances.
     */
    public static final String CONFIGURATION_INSTANCES_SERVICE = "configurationinstances";

    public static final String DATAPOINT_CONFIGURATION_INSTANCES_SERVICE = "datapointconfigurationinstances";

    public static final String ALARM_CONFIGURATION_INSTANCES_SERVICE = "alarmconfigurationinstances";

    /**
     * The key constants from here through PROGRAMMATIC_NAME are exact string values, so editing
     * one changes the name written or read wherever the constant is used while the Java identifier
     * stays the same.
     */
    public static final String DISPLAY_NAME = "displayName";

    public static final String NAME = "name";

    public static final String ENGLISH_NAME = "englishName";

    public static final String DATA_POINT_INDEX = "dataPointIndex";

    public static final String SIGNAL_ID = "signalId";

    public static final String SIGNAL_TYPE = "signalType";

    /**
     * ALARM is the only constant here whose value begins with an upper-case letter, so it differs
     * in form from the camelCase keys around it.
     */
    public static final String ALARM = "Alarm";

    public static final String VISIBLE = "visible";

    public static final String DEVICE_ID = "deviceId";

    public static final String THN_DEVICE_ID = "thnDeviceId";

    public static final String COMPONENT_IDENTIFIER = "componentIdentifier";

    public static final String SEVERITY = "severity";

    public static final String SEVERITY_DISPLAY_NAME = "severityDisplayName";

    public static final String THRESHOLD = "threshold";

    public static final String VALUE = "value";

    public static final String MIN = "min";

    public static final String MAX = "max";

    public static final String UNIT = "unit";

    public static final String DISPLAY_INDEX = "displayIndex";

    public static final String CONTROL_CHANNEL_ID = "controlChannelId";

    public static final String VALUE_CATEGORY = "valueCategory";

    public static final String ENUM_VALUE = "enumValue";

    public static final String ENGLISH_ENUM_VALUE = "englishEnumValue";

    public static final String CID = "cid";

    /**
     * Compile-time String constants are copied into the code that refers to them, so changing a
     * value requires recompiling the code that uses it.
     */
    public static final String PROGRAMMATIC_NAME = "programmaticName";

    /** Plugin rest api path prefix (no trailing /) */
    public static final String BASE_URI = "/api/rest/v1";

    /** portal service name */
    public static final String PORTAL_SERVICE = "portal";
}
