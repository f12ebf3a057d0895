package com.taldalix.scsmart.Model;

public class ToDoClient {
}
