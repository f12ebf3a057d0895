package com.taldalix.scsmart.Model;

import java.util.List;

public class MainSummaryResp {
    public List<Count> count;
    public List<PendingEnqs> pending_enqs;
    public List<ClosedOrder> closed_order;
    public List<NewsClents> news_clents;
    public List<NewsOrder> news_order;
    public List<PaymentCollected> payment_collected;

    public static class Count {
        public String open, open_sum;
    }

    public static class PendingEnqs {
        public String pending, pending_sum;
    }

    public static class ClosedOrder {
        public String order_closed, closed_order_count;
    }

    public static class NewsClents {
        public String client_new, news_clents_count;
    }

    public static class NewsOrder {
        public String order_new, news_order_count;
    }

    public static class PaymentCollected {
        public String payment_count, paid_amount;
    }
}
