/*
 * Carries one product search result as strings that the constructor sets in one call: price, image
 * path, tax settings, descriptions and ids. The tax amount, tax-exclusive amount and tax
 * percentage are stored as given rather than computed here, so any relation between them and
 * unitprize depends on whoever builds the object.
 */
package com.taldalix.scsmart.bean;

public class ProductlistsearchBean {
    /**
     * sku is the only public field, and neither the constructor nor any accessor touches it, so it
     * stays null unless a caller assigns it directly.
     */
    public String sku;
    /**
     * These fields have package access, so code outside the bean package reaches them only through
     * the getters and setters.
     */
    String productid, productname,unitprize,path,taxid,taxinclude_excluded,product_uuid,shortdescription,longdescription,taxpercentage,taxamount,taxexclusiveamount;

    public String getTaxid() {
        return taxid;
    }

    /**
     * The setter for taxid is named setTax, not setTaxid; it replaces the value that getTaxid
     * returns.
     */
    public void setTax(String tax) {
        this.taxid = tax;
    }

    public String getTaxinclude_excluded() {
        return taxinclude_excluded;
    }

    public void setTaxinclude_excluded(String taxinclude_excluded) {
        this.taxinclude_excluded = taxinclude_excluded;
    }

    public String getProduct_uuid() {
        return product_uuid;
    }

    public void setProduct_uuid(String product_uuid) {
        this.product_uuid = product_uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getUnitprize() {
        return unitprize;
    }

    public void setUnitprize(String unitprize) {
        this.unitprize = unitprize;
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

    /**
     * The arguments follow the field list, without sku; since all twelve are strings, two swapped
     * arguments still compile (for example a tax percentage passed where taxid belongs), so keep
     * this order exactly.
     */
    public ProductlistsearchBean(String productid, String productname,String unitprize,String path,String taxid,String taxinclude_excluded,String product_uuid,
                                 String shortdescription,String longdescription,String taxpercentage,String taxamount,String taxexclusiveamount) {
        this.productid = productid;
        this.productname = productname;
        this.unitprize = unitprize;
        this.path = path;
        this.taxid = taxid;
        this.taxinclude_excluded = taxinclude_excluded;
        this.product_uuid = product_uuid;
        this.shortdescription = shortdescription;
        this.longdescription = longdescription;
        this.taxpercentage = taxpercentage;
        this.taxamount = taxamount;
        this.taxexclusiveamount = taxexclusiveamount;
    }
}
