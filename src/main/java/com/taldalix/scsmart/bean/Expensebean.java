/*
 * Holds one expense entry: a mode, the expense text, a file extension name, an allowance id and an
 * allowance amount, all Strings. The only constructor needs all five values, and each field can
 * then be read or replaced.
 */
package com.taldalix.scsmart.bean;

public class Expensebean {
    private String mode;
    private String expense;
    /**
     * These values are stored as given. allowanceamount is not parsed, and nothing here checks
     * allowanceid against any list.
     */
    private String fileextensionname,allowanceid,allowanceamount;

    public Expensebean(String mode, String expense, String fileextensionname, String allowanceid, String allowanceamount) {
        this.mode = mode;
        this.expense = expense;
        this.fileextensionname = fileextensionname;
        this.allowanceid = allowanceid;
        this.allowanceamount = allowanceamount;
    }

    public String getAllowanceid() {
        return allowanceid;
    }

    public String getAllowanceamount() {
        return allowanceamount;
    }

    public void setAllowanceamount(String allowanceamount) {
        this.allowanceamount = allowanceamount;
    }

    public void setAllowanceid(String allowanceid) {
        this.allowanceid = allowanceid;
    }

    public String getFileextensionname() {
        return fileextensionname;
    }

    public void setFileextensionname(String fileextensionname) {
        this.fileextensionname = fileextensionname;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
