package com.taldalix.scsmart.Model;

public class LoginValidateResponse {
    public String auth;
    public Credencial credencial;

    public static class Credencial {
        public String user_id, company_id, company_full_name, full_name, email;
    }
}
