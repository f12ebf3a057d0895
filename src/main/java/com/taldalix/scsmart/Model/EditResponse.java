/*
 * Full to-do record for editing: its mode, priority, type, assignee, targets, custom dropdown and
 * text fields, client, status and audit data, plus lists of sub to-dos, attachments and audio
 * files.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class EditResponse {
    public String todo_master_id;
    public String comments;
    public String status_id;
    public String todo_mode_id;
    public String mode_name;
    public String prority_id;
    public String priority_name;
    public String todo_type_id;
    public String type_name;
    public String assigned_user_id;
    public String full_name;
    /**
     * target and target_achieved are strings, so any progress ratio needs both parsed first.
     */
    public String target;
    public String target_achieved;
    public String todo_dd_1;
    public String todo_dd_2;
    public String todo_dd_3;
    public String title;
    public String created_user_id;
    public String todo_text_box_1;
    public String todo_text_box_2;
    public String todo_text_box_3;
    public String client_id;
    public String client_name;
    public String client_location;
    public String todo_datetime;
    public String todo_status_id;
    public String status_name;
    public String company_id;
    public String cre_full_name;
    public String created_date;
    public String updated_date;
    public String updated_user_id;
    /**
     * Uses the SubToDo model; attach is an untyped Object list.
     */
    public List<SubToDo> subtodo;
    public List<Object> attach;
    /**
     * The field shares its name with the inner class below, which Java allows; the field's type
     * resolves to that inner Audio class.
     */
    public List<Audio> Audio;

    /**
     * One uploaded audio file: names, duration, size and extension are all strings, and it is a
     * non-static inner class.
     */
    public class Audio {

        public String todo_id;
        public String created_user_id;
        public String created_date;
        public String last_updated_user_id;
        public String last_updated_date;
        public String company_id;
        public String orginal_fname;
        public String saved_file_name;
        public String duration;
        public String upload_type_id;
        public String order_id;
        public String upload_file_name;
        public String document_types_id;
        public String enquiry_id;
        public String file_type;
        public String status_id;
        public String file_size;
        public String file_extension;
        public String client_id;
    }
}
