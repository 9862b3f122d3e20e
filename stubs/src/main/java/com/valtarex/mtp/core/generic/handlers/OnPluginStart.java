/* Stand-in for the MTP platform's handler that runs once when the plugin starts. */
package com.valtarex.mtp.core.generic.handlers;

import com.fasterxml.jackson.databind.JsonNode;

public interface OnPluginStart {

    JsonNode onPluginStart(JsonNode plugin);
}
