package common

/** Type of LocalFragment's injected dataManager field, which the page never reads. */
class DataManager
