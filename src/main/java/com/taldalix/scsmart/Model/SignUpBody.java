package com.taldalix.scsmart.Model;

public class SignUpBody {
    public String company_full_name, location_details, primary_contact, primary_email, Password, contact_name;
}
