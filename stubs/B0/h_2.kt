// Stand-in for the shrunk source type app/compat/CompatWrapper's kind-11 constructor takes.
package B0

class h_2
