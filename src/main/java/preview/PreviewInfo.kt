package preview

/** A captured file the preview screen owns and deletes when its view goes (nothing sets one yet). */
class PreviewInfo(val path: String)
