package com.taldalix.scsmart.Model;

public class ToDoMode {
    public String mode_name, mode_id;
}
