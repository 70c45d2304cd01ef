/*
 * Declares an account-id getter and setter pair that implementers must provide.
 */
package com.jalnedex.augmont.model;

public interface UserTransactions {

    String getBiUserAccountId();
    void setBiUserAccountId(String biUserAccountId);

}
