/*
 * Twelve public string filter fields with no methods; any field left unset stays null.
 */
package com.taldalix.scsmart.Model;

public class UserListBody {
    public String S_user_id,S_FromDate,S_ToDate,search_grid,S_created_user_id;
    public String login_user_id,S_client_id,S_title_comment,todo_type_id,S_todo_priority_id,todo_status_id,S_todo_mode_id;

}
