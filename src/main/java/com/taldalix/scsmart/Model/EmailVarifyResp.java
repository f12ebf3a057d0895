/*
 * Declares no fields, so an instance carries no data from a response.
 */
package com.taldalix.scsmart.Model;

public class EmailVarifyResp {
}
