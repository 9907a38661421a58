// Stand-in for the shrunk metadata decoder factory type media/MediaCompatHelper is (its decoder
// lookups are plain members there).
package app.metadata

interface DecoderFactory
