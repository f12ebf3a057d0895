/*
 * Holds a single distance value as a string.
 */
package com.taldalix.scsmart.Model;

public class DistanceResp {

    public String distance;
}
