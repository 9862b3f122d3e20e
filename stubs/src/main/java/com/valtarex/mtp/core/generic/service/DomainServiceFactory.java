/*
 * Stand-in for the MTP platform's factory of domain services: each service keeps its records in
 * <data folder>/<service>.json. A service is available once it has such a file or has been got.
 */
package com.valtarex.mtp.core.generic.service;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DomainServiceFactory {

    private final Path dataFolder;
    private final Map<String, DomainService> services = new ConcurrentHashMap<>();

    public DomainServiceFactory(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    public boolean isAvailable(String name) {
        return services.containsKey(name) || Files.isRegularFile(file(name));
    }

    public DomainService get(String name) {
        return services.computeIfAbsent(name, n -> new DomainService(file(n)));
    }

    private Path file(String name) {
        return dataFolder.resolve(name + ".json");
    }
}
