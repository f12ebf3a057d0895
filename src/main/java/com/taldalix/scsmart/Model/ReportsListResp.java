package com.taldalix.scsmart.Model;

public class ReportsListResp {
    public String full_name, clientCount, EnquiryCount, NewOrderCount, Payment_sum, UserVisit, todoCloses,
    PendingTodo, total_distance, total_fare, CallLogToday;
}
