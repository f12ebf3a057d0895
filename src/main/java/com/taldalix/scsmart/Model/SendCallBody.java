package com.taldalix.scsmart.Model;

import com.taldalix.scsmart.bean.CallInfo;

import java.util.List;

/**
 * The calls kept on the device, sent in one request.
 */
public class SendCallBody {
    public String company_id, user_id;
    public List<CallInfo> call_log;
}
