package com.taldalix.scsmart.Model;

import java.util.List;

/**
 * A page of to-dos with the counts by type and by assigned user.
 */
public class ToDoListResp {
    public List<CList> list;
    public List<TypeSummery> todo_type_summery;
    public List<GroupWise> Group_wise;

    public static class CList {
        public String todo_master_id, created_user_id, client_id, client_name, todo_status_id, title, type_name,
        todo_datetime, status_name, comments, mode_name, cre_full_name, priority_name, full_name, todo_type_id,
        prority_id, todo_mode_id, assigned_user_id, company_id, status_id, created_date, updated_user_id,
        updated_date;
        public boolean isChecked;
    }

    public static class TypeSummery {
        public String open_count, Todays_count, pending_count, All_count;
    }

    public static class GroupWise {
        public List<Group_wise_user> Group_wise_user;
    }

    public static class Group_wise_user {
        public String full_name, grp_count, assigned_user_id;
    }
}
