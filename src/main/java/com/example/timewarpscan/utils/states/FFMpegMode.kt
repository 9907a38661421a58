package com.example.timewarpscan.utils.states

/** State of the current FFmpeg/export operation. */
enum class FFMpegMode { EMPTY, LOADING, SUCCESS, CANCEL, ERROR }
