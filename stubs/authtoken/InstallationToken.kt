// Stand-in for an installation auth token (Firebase installations, not served).
package authtoken

class InstallationToken(@JvmField val token: String)
