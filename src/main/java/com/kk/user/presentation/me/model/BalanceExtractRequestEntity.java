/*
 * Request that bundles a withdrawal's bank, branch, account number, holder name, phone and amount
 * with the base request's url, method and listener. Every field is set once in the constructor and
 * exposed only through getters, so an instance cannot change after it is built.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 余额提现
 */

public class BalanceExtractRequestEntity extends BaseRequest {

    private String bank;
    private String children_bank;
    private String bank_no;
    private String name;
    private String tele;
    private double money;

    /**
     * The six values after listener are assigned by position. Swapping two String arguments still
     * compiles but fills the wrong fields.
     */
    public BalanceExtractRequestEntity(String url, int method, HttpDataListener listener, String bank, String children_bank, String  bank_no, String name, String tele, double money) {
        super(url, method, listener);

        this.bank = bank;
        this.children_bank = children_bank;
        this.bank_no = bank_no;
        this.name = name;
        this.tele = tele;
        this.money = money;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getChildren_bank() {
        return children_bank;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getTele() {
        return tele;
    }
}
