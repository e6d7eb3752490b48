/*
 * Reads account types by name.
 */
package com.vmops.persistence;

import com.vmops.model.AccountType;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AccountTypeDAO {

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * getSingleResult throws NoResultException when no row is named ON_DEMAND_POSTPAID, and
     * NonUniqueResultException when several are.
     */
    public AccountType getOnDemandPostPaidAccountType() {
        return entityManager.createQuery("from AccountType where name = ?1", AccountType.class)
                .setParameter(1, "ON_DEMAND_POSTPAID").getSingleResult();
    }
}
