package com.taldalix.scsmart.Model;

public class TravelType {
}
