package com.taldalix.scsmart.Enquiry;

import java.util.List;

/**
 * A page of enquiries or orders, with the counts shown above the list.
 */
public class EnquiryListResp {
    public List<Datum> data;
    public List<Summary> summary;
    public String followups, upcoming, pending;

    public static class Datum {
        public String enquiry_id, client_id, full_name, grand_total, balance, client_name, enquiry_status_name,
        created_date, last_updated_date, follow_up_date, client_mobile_number;
    }

    public static class Summary {
        public String summary;
    }
}
