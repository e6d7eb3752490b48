/*
 * Saves channels with Hibernate's saveOrUpdate, which makes the passed instance managed and gives
 * it an id, so a tenant can then reference it.
 */
package com.vmops.service;

import com.vmops.model.Channel;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class ChannelService {

    @PersistenceContext
    private EntityManager entityManager;

    public void updateChannel(Channel channel) {
        entityManager.unwrap(Session.class).saveOrUpdate(channel);
    }
}
