/*
 * Holds one public string field, null until other code assigns it; no methods.
 */
package com.taldalix.scsmart.Model;

public class UpdateCheckInResp {
    public String credencial;
}
