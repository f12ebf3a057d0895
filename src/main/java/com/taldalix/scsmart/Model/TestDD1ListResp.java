package com.taldalix.scsmart.Model;

public class TestDD1ListResp {
    public String name;
}
