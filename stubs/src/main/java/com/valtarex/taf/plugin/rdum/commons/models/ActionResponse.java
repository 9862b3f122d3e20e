/* Stand-in for the shared library's answer of an action that returns no data. */
package com.valtarex.taf.plugin.rdum.commons.models;

import com.valtarex.mtp.commons.json.JsonUtil;
import com.fasterxml.jackson.databind.node.ObjectNode;

public final class ActionResponse {

    private final boolean success;

    private ActionResponse(boolean success) {
        this.success = success;
    }

    public static ActionResponse successResponse() {
        return new ActionResponse(true);
    }

    public ObjectNode toObjectNode() {
        return JsonUtil.createObjectNode().put("success", success);
    }
}
