package B4

/** Parameter type of MyTargetLog.animateTo, which nothing implements; its origin is not known. */
class t_2
