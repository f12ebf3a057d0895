package com.taldalix.scsmart.Model;

public class SignUpResp {
    public String result;
    public String message;
}
