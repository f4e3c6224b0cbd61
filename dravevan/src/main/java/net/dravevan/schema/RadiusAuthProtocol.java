package net.dravevan.schema;

/**
 * Authentication protocol used towards the RADIUS server. CHAP is the default.
 */
public enum RadiusAuthProtocol {
    PAP,
    CHAP
}
