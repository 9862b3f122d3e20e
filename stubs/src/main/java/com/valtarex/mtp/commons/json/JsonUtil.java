/* Stand-in for the MTP platform's JSON helpers. */
package com.valtarex.mtp.commons.json;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

public final class JsonUtil {

    private JsonUtil() {
    }

    public static ObjectNode createObjectNode() {
        return JsonNodeFactory.instance.objectNode();
    }

    public static ArrayNode createArrayNode() {
        return JsonNodeFactory.instance.arrayNode();
    }
}
