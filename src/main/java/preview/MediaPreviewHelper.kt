package preview

import app.preview.coroutines.MediaPreviewFragment

/** Preview playback helper bound to one MediaPreviewFragment. */
class MediaPreviewHelper(val fragment: MediaPreviewFragment)
