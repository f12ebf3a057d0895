/*
 * Groups eight lists, dd1 to dd8, each with its own inner class. The eight classes carry the same
 * eight String fields and differ only in the name of their ID field, dynamic_dd_service1_id
 * through dynamic_dd_service8_id. Because the types are distinct, an entry from one list cannot be
 * used as another without copying it field by field. Each class is a non-static inner class, so
 * building one in Java code needs an enclosing Dropdownlistresp instance.
 */
package com.taldalix.scsmart.services.bean;

import java.util.List;

public class Dropdownlistresp {

    /**
     * None of the eight lists has an initializer, so any list stays null until something assigns
     * it.
     */
    public List<DD1> dd1;
    public List<DD2> dd2;
    public List<DD3> dd3;
    public List<DD4> dd4;
    public List<DD5> dd5;
    public List<DD6> dd6;
    public List<DD7> dd7;
    public List<DD8> dd8;

    /**
     * The classes are declared from DD8 down to DD1; declaration order has no effect on how they
     * behave.
     */
    public class DD8{
        public String company_id;
        /**
         * This is the only field whose name differs between the eight classes; every other field,
         * dates included, is plain text with the same name in each.
         */
        public String dynamic_dd_service8_id;
        public String name;
        public String status_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
    }

    public class DD7{
        public String company_id;
        public String dynamic_dd_service7_id;
        public String name;
        public String status_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
    }

    public class DD6{
        public String company_id;
        public String dynamic_dd_service6_id;
        public String name;
        public String status_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
    }

    public class DD5{
        public String company_id;
        public String dynamic_dd_service5_id;
        public String name;
        public String status_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
    }

    public class DD4{
        public String company_id;
        public String dynamic_dd_service4_id;
        public String name;
        public String status_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
    }

    public class DD3{
        public String company_id;
        public String dynamic_dd_service3_id;
        public String name;
        public String status_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
    }

    public class DD2{
        public String company_id;
        public String dynamic_dd_service2_id;
        public String name;
        public String status_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
    }

    public class DD1{
        public String company_id;
        public String dynamic_dd_service1_id;
        public String name;
        public String status_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
    }
}
