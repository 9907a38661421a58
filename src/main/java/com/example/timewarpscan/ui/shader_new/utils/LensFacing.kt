/*
 * Selects the back or front camera lens.
 */
package com.example.timewarpscan.ui.shader_new.utils

enum class LensFacing { BACK, FRONT }
