/*
 * Carries one product line of an enquiry: product identity, price, quantity, a float total, tax
 * details and a status code. The fourteen-argument constructor fills every field except status_id.
 * The one-argument constructor sets only status_id and leaves the rest at Java defaults. No
 * arithmetic happens here, so totalprize, taxamount and taxexclusiveamount hold whatever the
 * caller computed.
 */
package com.taldalix.scsmart.bean;

public class AdditemBean {
    private String productname;
    /**
     * Price and quantity are Strings, not numbers, so a caller that totals them must parse them
     * itself.
     */
    private String defaultprize;
    private String quantity;
    private String enquiryid;
    private String enquiryproductsid;
    /**
     * Starts as "1"; the single-argument constructor and setStatus_id change it.
     */
    private String status_id = "1";
    /**
     * This is the only numeric field. It is not derived from defaultprize and quantity in this
     * class, so changing either of those through its setter does not update it.
     */
    private float totalprize;
    private String productid;

    /**
     * The tax details are kept as raw Strings. taxincludedexcluded, taxpercentage, taxamount and
     * taxexclusiveamount are stored independently, with no check that they agree.
     */
    private String taxvalueid,taxincludedexcluded,shortdescription,longdescription,taxpercentage,
            taxamount,taxexclusiveamount;

    /**
     * The arguments start with enquiryid and enquiryproductsid, unlike the field order, and
     * productid and the tax values follow totalprize. Every argument except totalprize is a
     * String, so order mistakes compile. status_id keeps its starting value "1".
     */
    public AdditemBean(String enquiryid, String enquiryproductsid, String productname,
                       String defaultprize, String quantity, float totalprize, String productid, String taxvalueid,
                       String taxincludedexcluded, String shortdescription, String longdescription, String taxpercentage,
                       String taxamount, String taxexclusiveamount) {
        this.enquiryid = enquiryid;
        this.enquiryproductsid = enquiryproductsid;
        this.productname = productname;
        this.defaultprize = defaultprize;
        this.quantity = quantity;
        this.totalprize = totalprize;
        this.productid = productid;
        this.taxvalueid = taxvalueid;
        this.taxincludedexcluded = taxincludedexcluded;
        this.shortdescription = shortdescription;
        this.longdescription = longdescription;
        this.taxpercentage = taxpercentage;
        this.taxamount = taxamount;
        this.taxexclusiveamount = taxexclusiveamount;
    }

    /**
     * Every other String stays null and totalprize stays 0.0f, so an object built this way carries
     * only a status.
     */
    public AdditemBean(String status_id) {
        this.status_id = status_id;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }


    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getDefaultprize() {
        return defaultprize;
    }

    public void setDefaultprize(String defaultprize) {
        this.defaultprize = defaultprize;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public float getTotalprize() {
        return totalprize;
    }

    public void setTotalprize(float totalprize) {
        this.totalprize = totalprize;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getEnquiryid() {
        return enquiryid;
    }

    public void setEnquiryid(String enquiryid) {
        this.enquiryid = enquiryid;
    }

    public String getEnquiryproductsid() {
        return enquiryproductsid;
    }

    public void setEnquiryproductsid(String enquiryproductsid) {
        this.enquiryproductsid = enquiryproductsid;
    }

    public String getTaxvalueid() {
        return taxvalueid;
    }

    public void setTaxvalueid(String taxvalueid) {
        this.taxvalueid = taxvalueid;
    }

    public String getTaxincludedexcluded() {
        return taxincludedexcluded;
    }

    public void setTaxincludedexcluded(String taxincludedexcluded) {
        this.taxincludedexcluded = taxincludedexcluded;
    }

    public String getShortdescription() {
        return shortdescription;
    }

    public void setShortdescription(String shortdescription) {
        this.shortdescription = shortdescription;
    }

    public String getLongdescription() {
        return longdescription;
    }

    public void setLongdescription(String longdescription) {
        this.longdescription = longdescription;
    }

    public String getTaxpercentage() {
        return taxpercentage;
    }

    public void setTaxpercentage(String taxpercentage) {
        this.taxpercentage = taxpercentage;
    }

    public String getTaxamount() {
        return taxamount;
    }

    public void setTaxamount(String taxamount) {
        this.taxamount = taxamount;
    }

    public String getTaxexclusiveamount() {
        return taxexclusiveamount;
    }

    public void setTaxexclusiveamount(String taxexclusiveamount) {
        this.taxexclusiveamount = taxexclusiveamount;
    }
}
