package com.taldalix.scsmart.Model;

public class ToDoType {
    public String type_name, todo_type_id;
}
