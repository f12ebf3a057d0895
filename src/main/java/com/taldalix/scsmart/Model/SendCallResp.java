package com.taldalix.scsmart.Model;

public class SendCallResp {
}
