/*
 * Returns fixed sample data shaped like equipment event logs, FRU entries and sensor readings,
 * each as a JSON array stamped with the caller's equipId. Nothing is looked up: apart from
 * equipId, every call yields the same records. Each call builds a new array, so a caller may
 * change the result without affecting later calls.
 */
package com.valtarex.taf.plugin.portalprovider.mock;

import com.valtarex.mtp.commons.json.JsonUtil;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.springframework.stereotype.Service;

@Service
public class MockService {

    /**
     * Yields one event record with id 1; its time is a fixed text value, not the current time.
     */
    public ArrayNode getItEventLogs(int equipId) {
        ArrayNode arrayNode = JsonUtil.createArrayNode();
        ObjectNode dataOut = JsonUtil.createObjectNode();
        dataOut.put("id", 1);
        dataOut.put("equipId", equipId);
        dataOut.put("sensorName", "Power Status");
        dataOut.put("sensorType", "System ACPI Power State");
        dataOut.put("description", "Legacy ON State - Asserted");
        dataOut.put("time", "2019-01-01 08:00:00");
        arrayNode.add(dataOut);
        return arrayNode;
    }

    /**
     * Two attribute/value records with ids 1 and 2; value is stored as text even when it looks
     * numeric.
     */
    public ArrayNode getItFruInfos(int equipId) {
        ArrayNode arrayNode = JsonUtil.createArrayNode();
        ObjectNode dataOut = JsonUtil.createObjectNode();
        dataOut.put("id", 1);
        dataOut.put("equipId", equipId);
        dataOut.put("attribute", "FRU Device ID");
        dataOut.put("value", "0");
        ObjectNode dataOut1 = JsonUtil.createObjectNode();
        dataOut1.put("id", 2);
        dataOut1.put("equipId", equipId);
        dataOut1.put("attribute", "FRU Device Name");
        dataOut1.put("value", "BMC_FRU");
        arrayNode.add(dataOut);
        arrayNode.add(dataOut1);
        return arrayNode;
    }

    /**
     * Three sensor records with ids 1 to 3; sensorType and status are numbers, while the reading
     * and thresholds are display strings with units or the text N/A.
     */
    public ArrayNode getItSensorInfos(int equipId) {
        ArrayNode arrayNode = JsonUtil.createArrayNode();
        ObjectNode dataOut = JsonUtil.createObjectNode();
        dataOut.put("id", 1);
        dataOut.put("equipId", equipId);
        dataOut.put("sensorType", 1);
        dataOut.put("name", "CPU0_Temp");
        dataOut.put("status", 0);
        dataOut.put("value", "27 degrees C");
        // Thresholds come as low and up groups of three fields each; only the voltage record fills
        // all six.
        dataOut.put("lowNrt", "N/A");
        dataOut.put("lowCt", "N/A");
        dataOut.put("lowNct", "N/A");
        dataOut.put("upNct", "88°C");
        dataOut.put("upCt", "90°C");
        dataOut.put("upNrt", "N/A");

        ObjectNode dataOut1 = JsonUtil.createObjectNode();
        dataOut1.put("id", 2);
        dataOut1.put("equipId", equipId);
        dataOut1.put("sensorType", 1);
        dataOut1.put("name", "CPU1_Temp");
        dataOut1.put("status", 2);
        dataOut1.put("value", "27 degrees C");
        dataOut1.put("lowNrt", "N/A");
        dataOut1.put("lowCt", "N/A");
        dataOut1.put("lowNct", "N/A");
        dataOut1.put("upNct", "88°C");
        dataOut1.put("upCt", "90°C");
        dataOut1.put("upNrt", "N/A");

        ObjectNode dataOut2 = JsonUtil.createObjectNode();
        dataOut2.put("id", 3);
        dataOut2.put("equipId", equipId);
        dataOut2.put("sensorType", 2);
        dataOut2.put("name", "SYS_VCCIO");
        dataOut2.put("status", 1);
        dataOut2.put("value", "0.96Volts");
        dataOut2.put("lowNrt", "0.69Volts");
        dataOut2.put("lowCt", "0.77Volts");
        dataOut2.put("lowNct", "0.85Volts");
        dataOut2.put("upNct", "1.17Volts");
        dataOut2.put("upCt", "1.25Volts");
        dataOut2.put("upNrt", "1.33Volts");

        // Records are appended in id order, so each array index equals the id minus one.
        arrayNode.add(dataOut);
        arrayNode.add(dataOut1);
        arrayNode.add(dataOut2);

        return arrayNode;
    }

}
