package com.iab.omid.library.corpmailru.adsession;

/**
 * Stand-in for the Open Measurement SDK's creative types (bundled inside the not-served myTarget
 * AAR).
 */
public enum CreativeType {
    DEFINED_BY_JAVASCRIPT,
    HTML_DISPLAY,
    NATIVE_DISPLAY,
    VIDEO,
    AUDIO
}
