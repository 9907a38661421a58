package n5

/** Type of MyTargetLog.logger, which nothing sets; its origin is not known. */
class c_2
