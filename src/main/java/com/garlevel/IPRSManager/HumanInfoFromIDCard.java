package com.garlevel.IPRSManager;

/**
 * The holder of an ID card, as IPRS returns them.
 */
public class HumanInfoFromIDCard extends HumanInfo {
}
