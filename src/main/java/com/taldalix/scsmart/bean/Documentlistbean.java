/*
 * Holds one uploaded document entry as three Strings: an id, the value in attachpodocuuid, and the
 * upload date in uploadedadte.
 */
package com.taldalix.scsmart.bean;

public class Documentlistbean {

        String attachpodocid;
        String attachpodocuuid;
        String uploadedadte;

    public String getAttachpodocid() {
        return attachpodocid;
    }

    public String getAttachpodocuuid() {
        return attachpodocuuid;
    }

    public String getUploadedadte() {
        return uploadedadte;
    }

    /**
     * Sets all three fields. There is no no-argument constructor, so every instance starts with
     * the values passed here, which may be null.
     */
    public Documentlistbean( String attachpodocid, String attachpodocuuid, String uploadedadte) {

        this.attachpodocid = attachpodocid;
        this.attachpodocuuid = attachpodocuuid;
        this.uploadedadte = uploadedadte;
    }

    public void setAttachpodocid(String attachpodocid) {
        this.attachpodocid = attachpodocid;
    }

    public void setAttachpodocuuid(String attachpodocuuid) {
        this.attachpodocuuid = attachpodocuuid;
    }

    public void setUploadedadte(String uploadedadte) {
        this.uploadedadte = uploadedadte;
    }
}
