/*
 * Data holder for a history record: flat string fields for the record, plus a Content of nested
 * lists in which each entry is a list of Root key, old and value triples that the adapters read by
 * position.
 */
package com.taldalix.scsmart.History.Model;

import java.util.List;

public class NewHistoryMainResponse {
    public String enquiry_id,lastupdate_date,history_type_name,type_name,company_id,client_name,lastfollow_up_date
            ,user_logo, created_user_name,history_type_id,status_id,client_id,created_user_id,history_id,branch_id
            ,closed_enq,grand_total,advance,product_id,region_id,total_enq,created_date;
    public Content content;
    /**
     * Left untyped, so its contents have no fixed structure here.
     */
    public Object todo_master;
    public class Audio{
        public String type,audio_id,Duration;
    }
    public class Content{
        public  List<List<Root>> mul;
        public  List<Call> call;
        public  List<Upload> file;

        public List<List<Audio>> audio;
        public  List<List<Root>>  table;
        public  List<List<Root>>  list;
    }
    public class Call{
        public String Number,Duration,User,Contact,Type,call_date;
    }
    public class Upload{
        public String name,type,upload_file_type,Type;
    }
    /**
     * The adapters read only value, taking columns by each entry's index in its list.
     */
    public class Root{
        public String key,old,value;
    }

}
