package com.taldalix.scsmart.Model;

public class SubToDo {
    public String title, todo_datetime;
}
