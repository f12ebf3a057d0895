/*
 * Holds one history entry: creator name, creation date, id, a JSON text and a type name, all
 * Strings stored as given. The full constructor sets all five fields. The no-argument constructor
 * leaves them null for the setters to fill.
 */
package com.taldalix.scsmart.bean;

public class ClientHistoryBean {
    String createduser_name;
    String created_date;
    String history_id;
    /**
     * The JSON is kept as raw text; nothing in this class parses it.
     */
    String historyjson;
    String history_type_name;

    public ClientHistoryBean(String createduser_name, String created_date, String history_id, String historyjson, String history_type_name) {
        this.createduser_name = createduser_name;
        this.created_date = created_date;
        this.history_id = history_id;
        this.historyjson = historyjson;
        this.history_type_name = history_type_name;
    }

    public ClientHistoryBean() {
    }

    public void setHistory_type_name(String history_type_name) {
        this.history_type_name = history_type_name;
    }
    public String getHistory_type_name() {
        return history_type_name;
    }

    public String getHistoryjson() {
        return historyjson;
    }

    public void setHistoryjson(String historyjson) {
        this.historyjson = historyjson;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    public String getHistory_id() {
        return history_id;
    }

    /**
     * These accessors use names other than their fields. setcreatedusername and getcreatedusername
     * work on createduser_name, while setcreateduserdate and getcreateduserdate work on
     * created_date.
     */
    public void setcreatedusername(String createduser_name) {
        this.createduser_name= createduser_name;
    }
    public String getcreatedusername() {
        return createduser_name;
    }

    public void setcreateduserdate(String created_date) {
        this.created_date= created_date;
    }

    public String getcreateduserdate() {
        return created_date;
    }
}
