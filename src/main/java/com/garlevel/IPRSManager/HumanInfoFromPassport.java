package com.garlevel.IPRSManager;

/**
 * The holder of a passport, as IPRS returns them.
 */
public class HumanInfoFromPassport extends HumanInfo {
}
