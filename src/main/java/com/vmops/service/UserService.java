/*
 * Saves users with Hibernate's saveOrUpdate, inserting a new user or reattaching a detached one
 * under the same instance.
 */
package com.vmops.service;

import com.vmops.model.User;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class UserService {

    @PersistenceContext
    private EntityManager entityManager;

    public void update(User user) {
        entityManager.unwrap(Session.class).saveOrUpdate(user);
    }
}
