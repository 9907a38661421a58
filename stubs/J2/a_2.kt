// Stand-in for the shrunk URL model loader app/compat/CompatWrapper builds over its model cache.
package J2

class a_2(@JvmField val cache: h2.f_2) : I2.x_2
