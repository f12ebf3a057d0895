package com.taldalix.scsmart.Model;

public class ToDoStatus {
    public String status_name, todo_status_id;
}
