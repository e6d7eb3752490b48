/*
 * Stores and finds phone type audits through the JPA entity manager.
 */
package com.vmops.persistence;

import com.vmops.model.PhoneVerificationAudit;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PhoneVerificationAuditDAO {

    @PersistenceContext
    private EntityManager entityManager;

    public void save(PhoneVerificationAudit audit) {
        // merge inserts a new audit or updates a stored one, but the passed object itself stays
        // unmanaged.
        entityManager.merge(audit);
    }

    public PhoneVerificationAudit findByPhoneNumber(String countryCode, String phoneNumber) {
        List<PhoneVerificationAudit> audits = entityManager
                .createQuery("from PhoneVerificationAudit where countryCode = ?1 and phoneNumber = ?2",
                        PhoneVerificationAudit.class)
                .setParameter(1, countryCode).setParameter(2, phoneNumber).getResultList();
        // Several rows for one number are possible, so the first in result order is used; no rows
        // give null.
        return audits.isEmpty() ? null : audits.get(0);
    }
}
