/*
 * Client detail payload: a to-do count, a list of extra contacts, and client, enquiry and product
 * data held as loosely typed objects.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class ClientData {

    /**
     * The count is a string and must be parsed before it is used as a number.
     */
    public String todo_list_count;

    public List<MultipleContact> multiple_contact;

    /**
     * Typed as Object, so its structure is not fixed by this class.
     */
    public Object clients;

    public List<Object> enquiry;

    public List<Object> products;

    /**
     * Non-static inner class, so creating one in Java code needs an enclosing ClientData instance.
     */
    public class MultipleContact{

        public String mulclient_id;
        public String mulclient_name;
        public String mulclient_mobile;
        public String mulclient_email;
        public String mulclient_designation;
        public String designation_name;
        public String created_user_id;
        public String status_id;
        public String mulclient_influvence;
        public String client_master_id;
        public String company_id;
        public String whatsapp_linked;

    }

}
