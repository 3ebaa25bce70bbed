package com.garlevel.IPRSManager;

/**
 * The holder of an alien card, as IPRS returns them.
 */
public class HumanInfoFromAlienCard extends HumanInfo {
}
