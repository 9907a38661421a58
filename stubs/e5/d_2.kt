// Stand-in for a shrunk loader source app/compat/CompatWrapper kind 23 builds around itself.
package e5

class d_2(@JvmField val factory: Any?, @JvmField val kind: Int)
