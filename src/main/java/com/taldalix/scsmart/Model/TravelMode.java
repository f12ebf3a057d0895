package com.taldalix.scsmart.Model;

public class TravelMode {
}
