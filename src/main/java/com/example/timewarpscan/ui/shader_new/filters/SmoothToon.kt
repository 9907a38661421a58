/*
 * Puts a GaussianBlur and a Toon taking threshold together in one GlFilterGroup.
 */
package com.example.timewarpscan.ui.shader_new.filters

class SmoothToon(threshold: Float = 0.2f) : GlFilterGroup(GaussianBlur(), Toon(threshold))
