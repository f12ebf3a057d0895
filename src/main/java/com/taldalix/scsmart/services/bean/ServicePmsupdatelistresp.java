/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.taldalix.scsmart.services.bean;

public class ServicePmsupdatelistresp {
}
