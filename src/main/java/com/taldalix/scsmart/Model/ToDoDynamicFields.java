package com.taldalix.scsmart.Model;

import com.taldalix.scsmart.services.bean.CompanyFieldsResp;

/**
 * A row of getCompanyDynamicFields, the same reply as CompanyFieldsResp.
 */
public class ToDoDynamicFields extends CompanyFieldsResp {
}
