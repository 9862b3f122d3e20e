/*
 * Stand-in for the MTP platform's host: builds the plugin's Spring context with the file-backed domain services,
 * makes each OnExecuteCollectionAction bean a collection action of the plugin's service under its bean name,
 * runs each OnPluginStart bean, then answers lines "<service>/<action> <json body>" read from standard input.
 * Usage: PluginHost <plugin service name> <data folder>
 */
package com.valtarex.mtp.host;

import com.valtarex.mtp.commons.json.JsonUtil;
import com.valtarex.mtp.core.generic.handlers.OnExecuteCollectionAction;
import com.valtarex.mtp.core.generic.handlers.OnPluginStart;
import com.valtarex.mtp.core.generic.service.DomainService;
import com.valtarex.mtp.core.generic.service.DomainServiceFactory;
import com.valtarex.mtp.core.model.exception.MtpRuntimeException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class PluginHost implements AutoCloseable {

    private static final String PLUGIN_PACKAGE = "com.valtarex.taf.plugin";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final DomainServiceFactory factory;
    private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();

    public PluginHost(String serviceName, Path dataFolder) throws IOException {
        factory = new DomainServiceFactory(Files.createDirectories(dataFolder));
        context.registerBean(DomainServiceFactory.class, () -> factory);
        context.scan(PLUGIN_PACKAGE);
        context.refresh();
        DomainService service = factory.get(serviceName);
        context.getBeansOfType(OnExecuteCollectionAction.class).forEach(service::addCollectionAction);
        JsonNode plugin = JsonUtil.createObjectNode().put("name", serviceName);
        context.getBeansOfType(OnPluginStart.class).values().forEach(handler -> handler.onPluginStart(plugin));
    }

    /** Answers one line "<service>/<action> <json body>" with one line of JSON, or the status and message. */
    public String answer(String line) throws IOException {
        String[] parts = line.trim().split("\\s+", 2);
        String[] path = parts[0].split("/", 2);
        JsonNode body = MAPPER.readTree(parts.length > 1 ? parts[1] : "{}");
        try {
            return MAPPER.writeValueAsString(factory.get(path[0]).executeCollectionAction(path[1], body));
        } catch (MtpRuntimeException e) {
            return e.getStatus().value() + " " + e.getMessage();
        }
    }

    @Override
    public void close() {
        context.close();
    }

    public static void main(String[] args) throws IOException {
        try (PluginHost host = new PluginHost(args[0], Path.of(args[1]));
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isBlank()) {
                    try {
                        System.out.println(host.answer(line));
                    } catch (IOException | RuntimeException e) {
                        System.out.println("error: " + e.getMessage());
                    }
                }
            }
        }
    }
}
