package com.taldalix.scsmart.bean;

public class ClientlistsearchBean {
    private String clientid, clientname, clientlocation, clientnumber, clientemail;

    public ClientlistsearchBean(String clientid, String clientname, String clientlocation, String clientnumber,
                                String clientemail) {
        this.clientid = clientid;
        this.clientname = clientname;
        this.clientlocation = clientlocation;
        this.clientnumber = clientnumber;
        this.clientemail = clientemail;
    }

    public String getClientid() {
        return clientid;
    }

    public String getClientname() {
        return clientname;
    }

    public String getClientlocation() {
        return clientlocation;
    }

    public String getClientnumber() {
        return clientnumber;
    }

    public String getClientemail() {
        return clientemail;
    }
}
