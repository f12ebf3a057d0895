package com.taldalix.scsmart.Model;

import com.taldalix.scsmart.services.bean.Dropdownlistresp;

/**
 * The to-do drop-down lists dd1..dd3, shaped as the service drop-down lists.
 */
public class ToDoDynamicDropDown extends Dropdownlistresp {
}
