/*
 * Fetches a single item by _id from a domain service chosen by name. It applies the same
 * availability check, query filter and properties projection as the list query. It hands the
 * result to ModelHandler.embedded keyed by the service path.
 */
package com.valtarex.taf.plugin.portalprovider.action;

import com.valtarex.mtp.core.generic.data.repository.Filter;
import com.valtarex.mtp.core.generic.handlers.OnExecuteCollectionAction;
import com.valtarex.mtp.core.generic.service.DomainService;
import com.valtarex.mtp.core.generic.service.DomainServiceFactory;
import com.valtarex.mtp.core.model.exception.MtpRuntimeException;
import com.valtarex.taf.plugin.portalprovider.handler.ModelHandler;
import com.fasterxml.jackson.databind.JsonNode;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class QueryByIdAction implements OnExecuteCollectionAction {

    @Autowired
    private DomainServiceFactory factory;

    @Override
    public JsonNode onExecuteCollectionAction(final JsonNode dataIn) {
        final JsonNode parameterNode = dataIn.path("parameter");
        // A missing _id becomes empty text and is still passed to getById.
        final String id = parameterNode.path("_id").asText();
        final String servicePath = parameterNode.path("servicePath").asText();
        // Validation happens after the id is read but before any service lookup, so an unknown
        // path yields 400 whatever the id is.
        if (!factory.isAvailable(servicePath)) {
            throw new MtpRuntimeException(null, HttpStatus.BAD_REQUEST, "service path not exists");
        }
        final DomainService service = factory.get(servicePath);
        // The query node is serialized to JSON text and parsed into a Filter that is applied
        // together with the id lookup.
        final String query = parameterNode.path("query").toString();
        final Filter filter = Filter.create(query);
        String properties = parameterNode.path("properties").toString();
        if (StringUtils.isEmpty(properties)) {
            properties = "{}";
        }
        filter.setPropertyNames(properties);
        // servicePath serves both to choose the service and as the key for wrapping the single
        // result.
        return ModelHandler.embedded(servicePath, service.getById(id, filter));
    }
}
