/* Stand-in for the MTP platform's handler of a service's collection action. */
package com.valtarex.mtp.core.generic.handlers;

import com.fasterxml.jackson.databind.JsonNode;

public interface OnExecuteCollectionAction {

    JsonNode onExecuteCollectionAction(JsonNode dataIn);
}
