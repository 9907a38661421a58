// Stand-in for the Datatransport payload encoding name (Firebase, not served).
package encoding

class Encoding(@JvmField val name: String)
