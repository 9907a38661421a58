// Stand-in for a shrunk AppLovin value type (not served).
package com.applovin.impl

class tl
