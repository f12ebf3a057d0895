/*
 * Holds one client contact: name, number, designation, emails, related ids, two WhatsApp int flags
 * and a status. The two constructors fill different subsets of these fields. Each getter and
 * setter then reads or replaces one field, with setid and getid serving the id field.
 */
package com.taldalix.scsmart.bean;

public class NewClientContactBean {
    String contactname;
    String contactnumber;
    String contactdesignation;

    /**
     * All emails sit in one String; nothing here splits it into separate addresses.
     */
    String multiemail;
    String id,contactdesignationid,clientmasterid,influenceid;
    /**
     * These are two separate int flags. The second constructor sets multiwhatsappchecked and the
     * first sets ismultiwhatsapplinked, and each constructor leaves the other flag at 0.
     */
    int multiwhatsappchecked;
    int ismultiwhatsapplinked;
    /**
     * status_id is a String, unlike the int flags, and has no default value. It stays null unless
     * the first constructor or setStatus_id sets it.
     */
    String status_id;

    /**
     * Fills every field except multiwhatsappchecked, which stays 0. The int flag is the eighth
     * argument, between influenceid and multiemail, and the nine String arguments can be swapped
     * without a compile error.
     */
    public NewClientContactBean(String id,String contactname, String contactnumber,
                                String contactdesignation,String contactdesignationid,String clientmasterid,
                                String influenceid,int ismultiwhatsapplinked,String multiemail,String status_id) {
        this.id =id;
        this.contactname = contactname;
        this.contactnumber = contactnumber;
        this.contactdesignation = contactdesignation;
        this.contactdesignationid=contactdesignationid;
        this.clientmasterid=clientmasterid;
        this.influenceid=influenceid;
        this.multiemail=multiemail;
        this.ismultiwhatsapplinked=ismultiwhatsapplinked;
        this.status_id=status_id;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public int getMultiwhatsappchecked() {
        return multiwhatsappchecked;
    }

    public void setMultiwhatsappchecked(int multiwhatsappchecked) {
        this.multiwhatsappchecked = multiwhatsappchecked;
    }

    public String getMultiemail() {
        return multiemail;
    }

    public void setMultiemail(String multiemail) {
        this.multiemail = multiemail;
    }

    public int getIsmultiwhatsapplinked() {
        return ismultiwhatsapplinked;
    }

    public void setIsmultiwhatsapplinked(int ismultiwhatsapplinked) {
        this.ismultiwhatsapplinked = ismultiwhatsapplinked;
    }

    public String getContactdesignationid() {
        return contactdesignationid;
    }

    public void setContactdesignationid(String contactdesignationid) {
        this.contactdesignationid = contactdesignationid;
    }

    public String getClientmasterid() {
        return clientmasterid;
    }

    public void setClientmasterid(String clientmasterid) {
        this.clientmasterid = clientmasterid;
    }

    public String getInfluenceid() {
        return influenceid;
    }

    public void setInfluenceid(String influenceid) {
        this.influenceid = influenceid;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getid() {
        return id;
    }
    /**
     * Sets only name, number, designation, emails and multiwhatsappchecked. id,
     * contactdesignationid, clientmasterid, influenceid and status_id stay null, and
     * ismultiwhatsapplinked stays 0, so getid returns null until setid is called.
     */
    public NewClientContactBean(String contactname, String contactnumber, String contactdesignation,
                                String multiemail,int multiwhatsappchecked) {
        this.contactname = contactname;
        this.contactnumber = contactnumber;
        this.contactdesignation = contactdesignation;
         this.multiemail=multiemail;
         this.multiwhatsappchecked=multiwhatsappchecked;
    }

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getContactdesignation() {
        return contactdesignation;
    }

    public void setContactdesignation(String contactdesignation) {
        this.contactdesignation = contactdesignation;
    }


}
