package com.taldalix.scsmart.Model;

import java.util.List;

/**
 * The choices of the enquiry/order search filters.
 */
public class OrderAdvancedSearch {
    public List<User> users;
    public List<ClientRegion> client_region;
    public List<EnqStatus> enq_status;
    public List<SaveSearchSort> save_search_sort;

    public static class User {
        public String full_name, user_id;
    }

    public static class ClientRegion {
        public String region_name, region_master_id;
    }

    public static class EnqStatus {
        public String enquiry_status_name, enquiry_status_id;
    }

    public static class SaveSearchSort {
        public String save_search_sort_name, save_search_sort_code, advanced_search_code;
    }
}
