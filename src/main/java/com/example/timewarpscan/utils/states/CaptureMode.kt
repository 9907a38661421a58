package com.example.timewarpscan.utils.states

/** What the camera captures. */
enum class CaptureMode { PHOTO, VIDEO }
