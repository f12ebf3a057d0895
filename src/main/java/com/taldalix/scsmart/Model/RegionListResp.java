package com.taldalix.scsmart.Model;

import com.taldalix.scsmart.services.bean.ServiceRegionListResp;

/**
 * A company region row: the same row as ServiceRegionListResp.
 */
public class RegionListResp extends ServiceRegionListResp {
}
