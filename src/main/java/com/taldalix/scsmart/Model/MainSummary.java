package com.taldalix.scsmart.Model;

public class MainSummary {
    public String HEADING, COUNT, AMOUNT;
}
