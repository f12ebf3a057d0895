package com.taldalix.scsmart.Charts.Models;

public class ChartResp {
}
