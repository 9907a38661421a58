package com.example.timewarpscan.utils.states

/** Capture delay of the camera timer. */
enum class Timer { OFF, THREE, FIVE, SEVEN }
