// Stand-in for an in-app message (Firebase in-app messaging, not served).
package inapp

class InAppMessage(@JvmField val campaignId: String?)
