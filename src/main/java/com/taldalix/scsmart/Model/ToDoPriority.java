package com.taldalix.scsmart.Model;

public class ToDoPriority {
    public String priority_name, priority_id;
}
