/*
 * Reply to the all-accounts query: the AuthCode fields plus a list of accounts, each with id, name
 * and balance, the first id feeding the records query.
 */
package com.jalvadex.lib.data;

import java.util.List;

public class UserAccount extends AuthCode {

    private List<Account> accounts;

    public List<Account> getAccounts() {
        return accounts;
    }

    public static class Account {
        private String id;
        private String name;
        private double balance;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getBalance() {
            return balance;
        }
    }

}
