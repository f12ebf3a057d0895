package com.taldalix.scsmart.Model;

import com.taldalix.scsmart.Enquiry.EnquiryListBody;

/**
 * The order list filters: the enquiry list's, and the invoice.
 */
public class OrderListBody extends EnquiryListBody {
    public String S_Invoice;
}
