/*
 * Carries the IPRS fingerprint verdict alongside the inherited error fields. Its type description
 * lists all four elements, ErrorCode through Matched, so Axis maps each one onto the matching bean
 * property in the data-contract namespace.
 */
package com.garlevel.IPRSManager;

import org.apache.axis.description.TypeDesc;

/**
 * IPRS's answer to a fingerprint verification: whether the prints matched the holder's.
 */
public class FingerprintVerificationResult extends ServiceReply {
    private static final TypeDesc typeDesc = describe(FingerprintVerificationResult.class,
            "ErrorCode", "ErrorMessage", "ErrorOcurred", "Matched");

    private Boolean matched;

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    public Boolean getMatched() {
        return matched;
    }

    public void setMatched(Boolean matched) {
        this.matched = matched;
    }
}
