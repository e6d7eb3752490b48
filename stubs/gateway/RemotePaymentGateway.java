/*
 * Keeps cards and addresses in memory under issued UUID ids; authorize and refund only check that
 * the account exists and return a fresh UUID, moving no money.
 */
package gateway;

import com.vmops.model.Address;
import com.vmops.model.CreditCard;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the remote payment gateway, the merchant's card processor, which can't be had here.
 * It keeps accounts in memory under ids it issues and processes what it is sent; it is no check of
 * whether anyone has paid for this software.
 */
public class RemotePaymentGateway {

    private final Map<String, CreditCard> cards = new HashMap<String, CreditCard>();

    private final Map<String, Address> addresses = new HashMap<String, Address>();

    public RemotePaymentGateway(String... accountIds) {
        for (String accountId : accountIds) {
            cards.put(accountId, new CreditCard());
        }
    }

    public String openAccount(CreditCard card) {
        String accountId = UUID.randomUUID().toString();
        cards.put(accountId, card);
        addresses.put(accountId, card.getAddress());
        return accountId;
    }

    public boolean exists(String accountId) {
        return cards.containsKey(accountId);
    }

    public CreditCard getCreditCard(String accountId) {
        CreditCard card = account(accountId);
        return new CreditCard(card.getCreditCardType(), card.getCreditCardNumber().replaceAll(".(?=.{4})", "*"),
                card.getExpirationMonth(), card.getExpirationYear(), null, card.getNameOnCard(), card.getAddress());
    }

    public Address getAddress(String accountId) {
        account(accountId);
        return addresses.get(accountId);
    }

    public void updateCreditCard(String accountId, CreditCard card) {
        account(accountId);
        cards.put(accountId, card);
    }

    public String updateAddress(String accountId, Address address) {
        account(accountId);
        addresses.put(accountId, address);
        return accountId;
    }

    public void close(String accountId) {
        account(accountId);
        cards.remove(accountId);
        addresses.remove(accountId);
    }

    public String authorize(String accountId, BigDecimal amount) {
        account(accountId);
        return UUID.randomUUID().toString();
    }

    public String refund(String accountId, String transactionId, BigDecimal amount) {
        account(accountId);
        return UUID.randomUUID().toString();
    }

    private CreditCard account(String accountId) {
        CreditCard card = cards.get(accountId);
        if (card == null) {
            throw new IllegalArgumentException("No account " + accountId);
        }
        return card;
    }
}
