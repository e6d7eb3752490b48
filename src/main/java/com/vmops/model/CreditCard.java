/*
 * Card details plus a billing address, passed between the JSON that register receives and the
 * payment gateway. There is no persistence mapping; the fields travel as bean properties.
 */
package com.vmops.model;

public class CreditCard {

    private String creditCardType;

    private String creditCardNumber;

    /**
     * No range check; a card parsed from JSON without this key keeps 0, and so does the year.
     */
    private int expirationMonth;

    private int expirationYear;

    /**
     * May be null: the test tenant's card is built without one.
     */
    private String securityCode;

    private String nameOnCard;

    private Address address;

    /**
     * Needed by JSONObject.toBean, which instantiates the class and then fills it through setters.
     */
    public CreditCard() {
    }

    /**
     * Stores the address reference as given, so the card and the caller share one Address; the
     * tests pass their shared static address this way.
     */
    public CreditCard(String creditCardType, String creditCardNumber, int expirationMonth, int expirationYear,
            String securityCode, String nameOnCard, Address address) {
        this.creditCardType = creditCardType;
        this.creditCardNumber = creditCardNumber;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.securityCode = securityCode;
        this.nameOnCard = nameOnCard;
        this.address = address;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
