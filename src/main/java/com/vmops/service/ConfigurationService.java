/*
 * Reads settings by name and writes them back.
 */
package com.vmops.service;

import com.vmops.model.Configuration;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;

@Service
public class ConfigurationService {

    @PersistenceContext
    private EntityManager entityManager;

    public Configuration locateConfigurationByName(String name) {
        // Looks up by primary key; a name with no row gives null.
        return entityManager.find(Configuration.class, name);
    }

    public void update(Configuration configuration) {
        // merge copies the state onto the stored row, inserting it when none exists.
        entityManager.merge(configuration);
    }
}
