package core

/** The suggestion sheet's settings holder (kept by the sheet, read by nothing). */
class Settings
