/* Stand-in for the shared library's domain service helpers. */
package com.valtarex.taf.plugin.rdum.commons.utils;

import com.valtarex.mtp.core.generic.data.repository.Filter;
import com.valtarex.mtp.core.generic.service.DomainService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

public final class DomainServiceHelper {

    private DomainServiceHelper() {
    }

    public static List<JsonNode> getAll(DomainService service) {
        List<JsonNode> all = new ArrayList<>();
        service.forEach(Filter.create(""), all::add);
        return all;
    }
}
