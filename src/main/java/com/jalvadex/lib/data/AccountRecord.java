/*
 * Holds one page of deal records as rows, each Deal carrying its time text, amount and remark,
 * which AccountDetailActivity writes one per line.
 */
package com.jalvadex.lib.data;

import java.util.List;

/**
 * A page of one account's deal records.
 */
public class AccountRecord {

    private List<Deal> rows;

    public List<Deal> getRows() {
        return rows;
    }

    public static class Deal {
        private String time;
        private double amount;
        private String remark;

        public String getTime() {
            return time;
        }

        public double getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }
    }

}
