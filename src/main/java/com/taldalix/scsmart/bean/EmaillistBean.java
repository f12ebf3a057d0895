/*
 * Holds one email list entry: sender name, subject and date, all Strings set by the constructor
 * and replaceable through setters.
 */
package com.taldalix.scsmart.bean;

public class EmaillistBean {
    String emailsendername;
    String emailsubject;
    String emaildate;

    /**
     * The arguments follow the field order. emaildate is stored as given, with no date parsing or
     * format check.
     */
    public EmaillistBean(String emailsendername, String emailsubject, String emaildate) {
        this.emailsendername = emailsendername;
        this.emailsubject = emailsubject;
        this.emaildate = emaildate;
    }


    public String getEmailsendername() {
        return emailsendername;
    }

    public void setEmailsendername(String emailsendername) {
        this.emailsendername = emailsendername;
    }

    public String getEmailsubject() {
        return emailsubject;
    }

    public void setEmailsubject(String emailsubject) {
        this.emailsubject = emailsubject;
    }

    public String getEmaildate() {
        return emaildate;
    }

    public void setEmaildate(String emaildate) {
        this.emaildate = emaildate;
    }
}
