package com.taldalix.scsmart.Model;

public class TargetResp {
    public String target_type_id, q1_target, q1_achiv, q1_A, q1_B, q1_C, q2_target, q2_achiv, q2_A, q2_B, q2_C,
    q3_target, q3_achiv, q3_A, q3_B, q3_C, q4_target, q4_achiv, q4_A, q4_B, q4_C;
}
